package com.fendaria.follow.v2.events;

/**
 * An event the trend screen receives and ignores.
 */
public class ExtraEvent {
}
