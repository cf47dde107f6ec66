/*
 * Lifecycle points a screen can report; the names appear verbatim in logged JSON.
 */
package com.fendaria.follow.v2.log;

public enum ScreenEventType
{
    None,
    onResume,
    onPause,
    onBackPressed
}
