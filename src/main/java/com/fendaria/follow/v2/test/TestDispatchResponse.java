package com.fendaria.follow.v2.test;

/**
 * This class generates responses from the tests, either success or failure.
 *
 * Our test response starts at the front with response=.
 */
class TestDispatchResponse
{
    /**
     * FollowTestDispatcher wraps this prefix and the JSON in braces before parsing.
     */
    private static final String RESPONSE_PREFIX = "response=";

    private TestDispatchResponse()
    {
        /**
         * Purpose of this class is to make a prefixed response of generic Success true/false and then JSON data response.
         * We are not instantiating, just using statically.
         */
    }

//*************************************************************************************************
// Public Methods
//*************************************************************************************************

    public static String success()
    {
        return RESPONSE_PREFIX + TestResponse.success().toString();
    }

    public static String success(String data)
    {
        // For example, success("x") gives
        // response={"data":"x","stack_trace":"","status":"Success"}.
        return RESPONSE_PREFIX + TestResponse.success(data).toString();
    }

    public static String error(String data)
    {
        return RESPONSE_PREFIX + TestResponse.error(data).toString();
    }

    public static String error(Throwable exception)
    {
        return RESPONSE_PREFIX + TestResponse.error(exception).toString();
    }
}
