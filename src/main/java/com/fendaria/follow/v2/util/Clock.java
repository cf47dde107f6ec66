package com.fendaria.follow.v2.util;

/**
 * The app's clock. It follows System.currentTimeMillis() until the test hooks set, stop, start or
 * speed it up. App time is counted from an anchor: the app time and the real time at the last
 * change, plus the real time passed since then at the current rate.
 */
public final class Clock {

    /**
     * App milliseconds that pass in one real second when the clock runs at normal speed.
     */
    private static final long NORMAL_RATE = 1000L;

    private static long anchorTime;
    private static long anchorRealTime;
    private static long rate;
    private static boolean running;

    static {
        reset();
    }

    private Clock() {}

    public static long realTime() {
        return System.currentTimeMillis();
    }

    public static synchronized long now() {
        return timeAt(realTime());
    }

    /**
     * Called once when the application starts, so app time starts out as real time.
     */
    public static synchronized void init() {
        reset();
    }

    /**
     * Back to real time at normal speed, running.
     */
    public static synchronized void reset() {
        anchorRealTime = realTime();
        anchorTime = anchorRealTime;
        rate = NORMAL_RATE;
        running = true;
    }

    /**
     * Holds app time at the value it had at the given real time, until start is called.
     */
    public static synchronized void stop(long realTime) {
        anchor(timeAt(realTime), realTime);
        running = false;
    }

    /**
     * Lets a stopped clock run again from the given real time on. A running clock is left as it
     * is.
     */
    public static synchronized void start(long realTime) {
        if (!running) {
            anchorRealTime = realTime;
            running = true;
        }
    }

    /**
     * Sets app time; a running clock goes on from there, a stopped one stays there.
     */
    public static synchronized void setTime(long millis) {
        anchor(millis, realTime());
    }

    /**
     * From now on app time passes millisPerSecond milliseconds for each real second (1000 is
     * normal speed).
     */
    public static synchronized void accelerate(long millisPerSecond) {
        long realTime = realTime();
        anchor(timeAt(realTime), realTime);
        rate = millisPerSecond;
    }

    private static void anchor(long time, long realTime) {
        anchorTime = time;
        anchorRealTime = realTime;
    }

    private static long timeAt(long realTime) {
        if (!running) {
            return anchorTime;
        }
        return anchorTime + (realTime - anchorRealTime) * rate / NORMAL_RATE;
    }
}
