/*
 * Title, message and notification extras of an alert dialog, turned into JSON by Gson. The
 * m_-prefixed field names become the JSON keys, so renaming a field changes the stored format.
 */
package com.fendaria.follow.v2.log;

import com.google.gson.Gson;

public class AlertDialogLog {

    private String m_title;
    private String m_message;
    private String m_notificationExtras;

    public AlertDialogLog(String title, String message, String notificationExtras) {
        m_title = title;
        m_message = message;
        m_notificationExtras = notificationExtras;
    }

    public String getTitle() {
        return m_title;
    }

    public String getMessage() {
        return m_message;
    }

    public String getExtras() {
        return m_notificationExtras;
    }

    public String serialize() {
        return new Gson().toJson(this);
    }
}
