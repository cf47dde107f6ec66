package com.fendaria.follow.v2.test;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Turns an asynchronous call into a blocking one. The runnable starts the work, and the result
 * comes back through setResponse() or setErrorResponse(), usually from another thread.
 */
class BlockingCall<T>
{
    private final Lock m_lock = new ReentrantLock();
    private final Condition m_lockCondition = m_lock.newCondition();
    private final Runnable m_runnable;
    private T m_responseContainer = null;
    private String m_errorResponse = null;

    public BlockingCall(Runnable runnable)
    {
        m_runnable = runnable;
    }

//*************************************************************************************************
// Public Methods
//*************************************************************************************************

    /**
     * Executes the runnables method and returns the expected response type.
     *
     * timeoutMs If times out, returns whatever response was set, or null if none was set.
     */
    public T runAndWait(long timeoutMs) throws InterruptedException
    {
        m_lock.lock();
        try
        {
            // initialize before running runnable
            m_responseContainer = null;
            m_errorResponse = null;

            m_runnable.run();                                // This method must call setResponse(), setErrorResponse(), or fail/time-out
            // await releases the lock while waiting, which lets the setters acquire it and signal.
            // It waits only while nothing is set, so a value set during run() or a spurious wakeup
            // is seen; a timeout returns null unless a value was set.
            long remainingNs = TimeUnit.MILLISECONDS.toNanos(timeoutMs);
            while (m_responseContainer == null && m_errorResponse == null && remainingNs > 0)
            {
                remainingNs = m_lockCondition.awaitNanos(remainingNs);         // blocks until signalled or timed out.
            }
        }
        finally
        {
            m_lock.unlock();
        }

        // An error takes precedence, even when a response was also set.
        if (m_errorResponse != null)
        {
            throw new RuntimeException(m_errorResponse);
        }

        return m_responseContainer;
    }

//*************************************************************************************************
// Protected Methods
//*************************************************************************************************

    @SuppressWarnings("unused")
    protected void setResponse(T resp)
    {
        m_lock.lock();
        try
        {
            m_responseContainer = resp;
            m_lockCondition.signalAll();
        }
        finally
        {
            m_lock.unlock();
        }
    }

    @SuppressWarnings("unused")
    protected void setErrorResponse(String resp)
    {
        m_lock.lock();
        try
        {
            m_errorResponse = resp;
            m_lockCondition.signalAll();
        }
        finally
        {
            m_lock.unlock();
        }
    }
}
