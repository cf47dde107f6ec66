/*
 * Snapshot of the trend screen: a display string, units, an int trend arrow code and a name,
 * serialized by Gson. The name is stored as m_displayName, so that is its JSON key. trendArrow is
 * a primitive and always appears, while null strings are left out.
 */
package com.fendaria.follow.v2.log;

import com.google.gson.Gson;

public class TrendScreenLog {

    private String m_egvDisplayString;
    private String m_bgUnits;
    private int m_trendArrow;
    private String m_displayName;

    public TrendScreenLog(String egvDisplayString, String bgUnits, int trendArrow, String name){
        m_egvDisplayString = egvDisplayString;
        m_bgUnits = bgUnits;
        m_trendArrow = trendArrow;
        m_displayName = name;
    }

    public String serialize() {
        return new Gson().toJson(this);
    }

    public String get_egvDisplayString() {
        return m_egvDisplayString;
    }

    public String get_bgUnits() {
        return m_bgUnits;
    }

    public int get_trendArrow() {
        return m_trendArrow;
    }

    public String get_displayName() {
        return m_displayName;
    }
}
