package com.fendaria.follow.v2.model;

/**
 * Whether a publisher is sharing readings at the moment.
 */
public enum ConnectionStatus {
    Connected,
    Disconnected
}
