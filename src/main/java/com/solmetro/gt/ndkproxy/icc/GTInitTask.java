package com.solmetro.gt.ndkproxy.icc;

import com.solmetro.gt.ndkproxy.GTInit;
import com.solmetro.gt.ndkproxy.util.GTLog;

/**
 * Internal class to execute initialization of GT in a separate task
 */
final class GTInitTask implements Runnable {

    @Override
    public void run() {
        GTLog.DBGPRINTF( 16, "GTInitTask", "run() IN\n" );
        // This runs initialization on whatever thread executes the task, and nothing here guards
        // against running it twice.
        GTInit.initialize();
        GTLog.DBGPRINTF( 16, "GTInitTask", "run() OUT\n" );
    }
}
