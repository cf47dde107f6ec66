package com.fendaria.follow.v2.activity;

/**
 * The states of the alert settings screen: showing the settings, editing them, and saving them.
 */
enum AlertMode
{
    Edit,
    ReadOnly,
    Save
}
