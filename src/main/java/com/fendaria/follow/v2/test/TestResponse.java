/*
 * Builds the JSON result of a test action. Static factories fill in status, data and stack_trace,
 * and toString serializes the object with Gson. The success factories and error from a message
 * leave stack_trace empty. error from a Throwable uses its message as data and its printed stack
 * trace as stack_trace.
 */
package com.fendaria.follow.v2.test;

import com.google.gson.Gson;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Formats a standard response to our tests.
 * Example: {"data":"","stack_trace":"","status":"Success"}
 * Error example: {"data":"message","stack_trace":"full stack trace","status":"Error"}
 */
class TestResponse
{
    private String data;
    private String stack_trace;
    private Status status;

    private TestResponse()
    {
        // private constructor creates this through a static function
    }

//*************************************************************************************************
// Public Methods
//*************************************************************************************************

    public static TestResponse success()
    {
        TestResponse response = new TestResponse();
        response.status = Status.Success;
        // Empty strings rather than null keep both keys in the JSON, because Gson leaves out null
        // fields by default.
        response.data   = "";
        response.stack_trace = "";

        return response;
    }

    public static TestResponse success(String jsonData)
    {
        TestResponse response = new TestResponse();
        response.status = Status.Success;
        response.data = jsonData;
        response.stack_trace = "";

        return response;
    }

    public static TestResponse error(String userFriendlyMessage)
    {
        TestResponse response = new TestResponse();
        response.status = Status.Error;
        response.data = userFriendlyMessage;
        response.stack_trace = "";

        return response;
    }

    public static TestResponse error(Throwable exception)
    {
        TestResponse response = new TestResponse();
        response.status = Status.Error;
        // getMessage() can return null, and then Gson leaves the data key out of the output.
        response.data   = exception.getMessage();
        response.stack_trace = getStackTraceAsString(exception);

        return response;
    }

    @Override
    public String toString()
    {
        // Gson writes the private fields under their own names, so renaming a field changes its
        // JSON key.
        return createJsonString(this);
    }

//*************************************************************************************************
// Private Methods
//*************************************************************************************************

    private static String createJsonString(TestResponse response)
    {
        return (new Gson()).toJson(response);
    }

    private static String getStackTraceAsString(Throwable exception)
    {
        StringWriter stringWriter = new StringWriter();

        // printStackTrace writes the trace, including any causes, into the in-memory writer, and
        // that text is returned.
        exception.printStackTrace(new PrintWriter(stringWriter));
        return stringWriter.toString();
    }

//*************************************************************************************************
// Public Methods
//*************************************************************************************************

    public Status getStatus()
    {
        return this.status;
    }

    public String getData()
    {
        return data;
    }

    public String getStackTrace()
    {
        return stack_trace;
    }

    /**
     * Gson writes the constant's name, so Error must keep the spelling of the status string
     * FollowTestDispatcher checks for.
     */
    public enum Status                      // names are serialized as-is
    {
        Success,
        Error
    }
}
