/*
 * Wraps one server-call message for Gson; a null message serializes as {}.
 */
package com.fendaria.follow.v2.log;

import com.google.gson.Gson;

public class ServerCallLog {

    private String m_message;

    public ServerCallLog(String message){
        m_message = message;
    }

    public String getMessage() {
        return m_message;
    }

    public String serialize(){
        return new Gson().toJson(this);
    }
}
