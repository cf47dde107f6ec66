package com.fendaria.follow.v2.events;

/**
 * No network is available.
 */
public class NoInternetEvent {
}
