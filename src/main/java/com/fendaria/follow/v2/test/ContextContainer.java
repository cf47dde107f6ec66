/*
 * Holds the application-qualified Context that Dagger injects through the constructor, and returns
 * it unchanged from get().
 */
package com.fendaria.follow.v2.test;

import android.content.Context;

import com.fendaria.follow.v2.dagger.ForApplication;

import javax.inject.Inject;

public final class ContextContainer
{
    private final Context m_appContext;

    @Inject
    public ContextContainer(@ForApplication Context appContext)
    {
        m_appContext = appContext;
    }

    public final Context get()
    {
        return m_appContext;
    }
}
