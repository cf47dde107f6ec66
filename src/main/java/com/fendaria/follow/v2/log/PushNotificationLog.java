/*
 * Holds a push notification's extras and additional info as two strings, serialized by Gson under
 * the m_ field names.
 */
package com.fendaria.follow.v2.log;

import com.google.gson.Gson;

public class PushNotificationLog {

    private String m_extras;
    private String m_additionalInfo;

    public PushNotificationLog(String extras, String additionalInfo) {
        m_extras = extras;
        m_additionalInfo = additionalInfo;
    }

    public String getExtras() {
        return m_extras;
    }

    public String getAdditionalInfo() {
        return m_additionalInfo;
    }

    public String serialize() {
        return new Gson().toJson(this);
    }
}
