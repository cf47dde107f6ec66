/*
 * Pairs a screen id with a lifecycle event type; Gson writes the enum as its constant name, such
 * as onResume.
 */
package com.fendaria.follow.v2.log;

import com.google.gson.Gson;

public class ScreenEventLog {

    private String m_screenId;
    private ScreenEventType m_eventType;

    public ScreenEventLog (String screenId, ScreenEventType eventType) {
        m_screenId = screenId;
        m_eventType = eventType;
    }

    public String getScreenId() {
        return m_screenId;
    }

    public ScreenEventType getEventType() {
        return m_eventType;
    }

    public String serialize(){
        return new Gson().toJson(this);
    }
}
