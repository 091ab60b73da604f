/*
 * Carries one state value to one listener when run; the listener is called only if IccManager
 * still accepts it in checkStateListener at run time, so a listener dropped after the task was
 * created receives no update.
 */
package com.solmetro.gt.ndkproxy.icc;

import com.solmetro.gt.icc.IccManagerState;
import com.solmetro.gt.icc.IccManagerStateListener;
import com.solmetro.gt.ndkproxy.util.GTLog;

/**
 * The {@code IccManagerStateUpdateTask} is a simple utility class for delivering state change events to a listener.
 *
 */
final class IccManagerStateUpdateTask implements Runnable {

    IccManagerState state;

    IccManagerStateListener listener;

    IccManagerStateUpdateTask( IccManagerStateListener listener, IccManagerState state ) {
        this.state = state;
        this.listener = listener;
    }

    @Override
    public void run() {
        GTLog.DBGPRINTF( 16, "IccManagerStateUpdateTask", "run() IN\n" );
        if( IccManager.getInstance().checkStateListener(this.listener) ) {
            this.listener.onStateUpdate(this.state);
        }
        GTLog.DBGPRINTF( 16, "IccManagerStateUpdateTask", "run() OUT\n" );
    }
}
