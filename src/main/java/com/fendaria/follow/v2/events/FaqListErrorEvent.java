package com.fendaria.follow.v2.events;

/**
 * Loading the FAQ headings failed.
 */
public class FaqListErrorEvent {
}
