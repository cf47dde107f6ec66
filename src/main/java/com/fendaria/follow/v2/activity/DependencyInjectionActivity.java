/*
 * Injects each subclass's @Inject fields through the application right after super.onCreate, so
 * subclasses may use them once their own super.onCreate returns.
 */
package com.fendaria.follow.v2.activity;

import android.os.Bundle;

import com.fendaria.follow.v2.application.FollowApplication;

@SuppressWarnings("WeakerAccess")
public abstract class DependencyInjectionActivity extends ProgressActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((FollowApplication) getApplication()).inject(this);
    }
}
