/*
 * Turns each touch into a TouchEventRecord around a copy of the event, hands it to the
 * TouchDetector at once, and posts a main-thread task that flags it dispatched and hands the same
 * record over again.
 */
package com.zennetec.analytics.internal.legacy.internal.detectors;

import android.view.MotionEvent;

import com.zennetec.analytics.internal.legacy.MainThreadRunner;
import com.zennetec.analytics.internal.legacy.internal.detectors.base.DetectorBase;

final class TouchEventForwarder extends DetectorBase {
    final TouchDetector detector;

    TouchEventForwarder(TouchDetector detector) {
        this.detector = detector;
    }

    private void markDispatched(TouchEventRecord record) {
        record.dispatched = true;
        detector.dispatchRecord(record);
    }

    @Override
    public void onTouch(MotionEvent event, boolean passive) {
        // dispatch a copy now, and again on the main thread once marked dispatched
        MotionEvent copy = MotionEvent.obtain(event);
        TouchEventRecord record = new TouchEventRecord(copy, passive);
        detector.dispatchRecord(record);
        MainThreadRunner.post(()-> markDispatched(record));
    }
}
