package com.fendaria.follow.v2.session;

/**
 * One visit of a screen: TrendScreenActivity makes a new one each time it resumes and drops it
 * when it pauses.
 */
public class ScreenSession {
}
