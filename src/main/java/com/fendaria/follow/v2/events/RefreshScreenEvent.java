package com.fendaria.follow.v2.events;

/**
 * The current screen should redraw itself.
 */
public class RefreshScreenEvent {
}
