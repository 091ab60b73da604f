/*
 * Executor that runs each task on the Android main thread by posting it to a Handler bound to the
 * main looper.
 */
package com.zennetec.mobilesky.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadExecutor  implements Executor {

    private Handler handler = new Handler(Looper.getMainLooper());

    public MainThreadExecutor() {
    }

    @Override
    public void execute(Runnable command) {
        // The task is queued rather than run inline, even when execute is called from the main
        // thread.
        handler.post(command);
    }
}
