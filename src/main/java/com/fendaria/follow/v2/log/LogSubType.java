package com.fendaria.follow.v2.log;

/**
 * None is the only value. Every row FendariaLogger writes uses it.
 */
public enum LogSubType {

    None
}
