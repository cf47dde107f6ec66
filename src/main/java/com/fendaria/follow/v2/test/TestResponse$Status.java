package com.fendaria.follow.v2.test;

public enum TestResponse$Status                      // names are serialized as-is
{
    Success,
    /**
     * FollowTestDispatcher compares against the literal "Error", so renaming this constant stops
     * failures from being detected.
     */
    Error
}
