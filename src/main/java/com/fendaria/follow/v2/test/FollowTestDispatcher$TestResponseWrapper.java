package com.fendaria.follow.v2.test;

class FollowTestDispatcher$TestResponseWrapper
{
    /**
     * The field name must stay "response" to match the prefix written by TestDispatchResponse.
     */
    public FollowTestDispatcher$TestDispatchResponse response;
}
