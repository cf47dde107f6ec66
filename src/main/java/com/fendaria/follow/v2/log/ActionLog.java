/*
 * One stored log record: a type, a subtype, a details string (JSON from a log class, or empty) and
 * a timestamp taken from Clock.now() when the object is built, not when it is inserted.
 */
package com.fendaria.follow.v2.log;

import com.fendaria.follow.v2.util.Clock;

public class ActionLog {

    private LogType m_type;
    private LogSubType m_subType;
    private String m_details;
    private long m_timestamp;

    public ActionLog(LogType type, LogSubType subType, String details){
        m_type = type;
        m_subType = subType;
        m_details = details;
        m_timestamp = Clock.now();
    }

    public LogType getType() {
        return m_type;
    }

    public LogSubType getSubType() {
        return m_subType;
    }

    public String getDetails() {
        return m_details;
    }

    public long getTimestamp() {
        return m_timestamp;
    }
}
