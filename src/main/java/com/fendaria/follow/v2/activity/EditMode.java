package com.fendaria.follow.v2.activity;

/**
 * The dashboard list's mode: ReadOnly opens a person's trend screen on a tap, Editing shows each
 * row's remove toggle, Removing also shows the Remove button of the chosen row.
 */
public enum EditMode {
    ReadOnly,
    Editing,
    Removing
}
