/*
 * Bus event holding one boolean flag, marked with SINGLE stickiness, whose text form is the class
 * name, a separator and the flag value.
 */
package com.zennetec.analytics.internal.layers.detection.broadcasts;

import com.zennetec.analytics.internal.layers.common.BaseComponent;
import com.zennetec.analytics.internal.utils.broadcasts.BusEvent;
import com.zennetec.analytics.internal.utils.broadcasts.Stickiness;
import com.zennetec.analytics.internal.utils.broadcasts.Subscribe;

@Subscribe
public final class FlagBroadcast extends BusEvent {
    public static final Stickiness STICKINESS = Stickiness.SINGLE;
    /**
     * Set only by the constructor; the class has no setter.
     */
    private boolean flag;

    public FlagBroadcast(boolean flag) {
        this.flag = flag;
    }

    @Override
    public String toString() {
        return new StringBuilder().insert(0, FlagBroadcast.class.getSimpleName()).append(BaseComponent.unscramble(""))
                .append(flag).toString();
    }

    public boolean isFlag() {
        return flag;
    }
}
