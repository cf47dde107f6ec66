package com.fendaria.follow.v2.test;

/**
 * Renaming a field here or in TestResponse breaks the round trip.
 */
class FollowTestDispatcher$TestDispatchResponse                      // field names match the JSON keys exactly
{
    public String status;
    public String data;
    public String stack_trace;
}
