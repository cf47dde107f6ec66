/*
 * Checks that ErrorLog writes a wrapped cause before the exception that wrapped it, numbering the
 * thrown one 0 and its cause 1.
 */
package com.fendaria.follow.v2.log;

import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.Test;

public class ErrorLogTest {

    @Test
    public void deepestCauseComesFirst() {
        String trace = new ErrorLog(new RuntimeException("outer", new IOException("inner"))).get_stackTrace();

        int cause = trace.indexOf("Exception 1: class java.io.IOException: ");
        int thrown = trace.indexOf("Exception 0: class java.lang.RuntimeException: ");
        assertTrue(trace, cause >= 0 && thrown > cause);
    }
}
