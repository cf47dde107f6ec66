/*
 * Turns a JSON string of test extras into an Android Bundle, copying only a subscription GUID
 * under its extra key.
 */
package com.fendaria.follow.v2.test;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

class TestBundleExtraction
{
    private TestBundleExtraction()
    {
        // public access is not allowed, this ensures the class is not instantiated.
    }

    public static Bundle extractBundle(String bundleContents)
    {
        // The field accepts either the full extra key or the short name subscriptionGuid, and Gson
        // ignores other keys, so {"subscriptionGuid":"g"} puts g in the Bundle.
        TestBundle testBundle = (new Gson()).fromJson(bundleContents, TestBundle.class);
        Bundle bundle = new Bundle();

        // With null input Gson returns null, and the Bundle is returned empty instead of failing.
        if (testBundle != null)
        {
            if (testBundle.subscriptionGuid != null)
            {
                bundle.putString("com.fendaria.follow.subscriptionGuid", testBundle.subscriptionGuid);
            }
        }

        return bundle;
    }

    private static class TestBundle
    {
        @SerializedName(value = "com.fendaria.follow.subscriptionGuid", alternate = "subscriptionGuid")
        String subscriptionGuid;

        private TestBundle()
        {
        }
    }
}
