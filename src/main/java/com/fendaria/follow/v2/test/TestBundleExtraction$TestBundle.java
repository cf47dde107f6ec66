package com.fendaria.follow.v2.test;

import com.google.gson.annotations.SerializedName;

class TestBundleExtraction$TestBundle
{
    @SerializedName(value = "com.fendaria.follow.subscriptionGuid", alternate = "subscriptionGuid")
    String subscriptionGuid;

    /**
     * Gson can still build this through the private no-argument constructor.
     */
    private TestBundleExtraction$TestBundle()
    {
    }
}
