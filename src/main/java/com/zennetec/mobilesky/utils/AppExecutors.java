/*
 * Holds three process-wide executors, each created once when the class loads: an unbounded cached
 * thread pool for parallel work, a single-thread executor that runs tasks one at a time in the
 * order they are submitted, and a MainThreadExecutor.
 */
package com.zennetec.mobilesky.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Global executor pools for the whole application.
 */
public class AppExecutors {

    private static Executor cachedPool = Executors.newCachedThreadPool();
    private static Executor singleThread = Executors.newSingleThreadExecutor();
    private static Executor mainThread = new MainThreadExecutor();

    public static Executor getCachedPool(){
        return cachedPool;
    }

    public static Executor getSingleThread(){
        return singleThread;
    }

    public static Executor getMainThread() {
        return mainThread;
    }

}
