/*
 * Captures a throwable's message and a text trace covering it and every cause, then serializes
 * both as JSON.
 */
package com.fendaria.follow.v2.log;

import com.google.gson.Gson;

public class ErrorLog {
    private String m_message;
    private String m_stackTrace;

    public ErrorLog(Throwable t) {
        m_message = t.getMessage();
        m_stackTrace = getStackTrace(t, 0);
    }

    /**
     * Recurses into the cause first, so the deepest cause prints first and the outer exception
     * last, with the level counting up from 0 at the outer one. Example: an exception with one
     * cause yields a newline, "Exception 1: class X: " plus its frames, then a newline, "Exception
     * 0: …". Each frame reads "(i) Class.method:line".
     */
    private String getStackTrace(Throwable t, int exceptionLevel)
    {
        String previousException = "";
        if (t.getCause() != null)
        {
            previousException = getStackTrace(t.getCause(), exceptionLevel + 1);
        }

        StackTraceElement[] stack = t.getStackTrace();

        StringBuilder stackStringBuilder = new StringBuilder();
        stackStringBuilder.append("Exception " + exceptionLevel + ": ");
        stackStringBuilder.append(t.getClass() + ": ");
        for (int i = 0; i< stack.length; i++) {
            stackStringBuilder.append("(" +i + ") " + stack[i].getClassName() + "." + stack[i].getMethodName() + ":" + stack[i].getLineNumber() + "\n");
        }
        return previousException + "\n" + stackStringBuilder.toString();
    }

    public String serialize() {
        return new Gson().toJson(this);
    }

    public String get_message() {
        return m_message;
    }

    public String get_stackTrace() {
        return m_stackTrace;
    }
}
