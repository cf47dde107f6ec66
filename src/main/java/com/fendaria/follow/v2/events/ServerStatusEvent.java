package com.fendaria.follow.v2.events;

/**
 * The share server's status was checked.
 */
public class ServerStatusEvent {
}
