/*
 * Carries one copied touch event and its passive flag, plus a dispatched flag that starts false
 * and is set from TouchEventForwarder; toString joins decoded text with the flag and the event.
 */
package com.zennetec.analytics.internal.legacy.internal.detectors;

import android.view.MotionEvent;

import com.zennetec.analytics.Labels;
import com.zennetec.analytics.TextCatalogA;

public final class TouchEventRecord extends DetectionEventBase {
    /**
     * Package-private so same-package code can set it without a setter.
     */
    boolean dispatched = false;

    private final MotionEvent event ;
    private final boolean passive;

    TouchEventRecord(MotionEvent event, boolean passive){
        this.event = event;
        this.passive= passive;
    }


    public MotionEvent getEvent(){
        return this.event ;
    }


    public boolean isPassive(){
        return this.passive;
    }

    public boolean isDispatched() {
        return this.dispatched;
    }

    @Override
    public String toString() {
        return  Labels.decode("") +
                this.dispatched +
                TextCatalogA.decode("") + this.event +
                '}';
    }
}
