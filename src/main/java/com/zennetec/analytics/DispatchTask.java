/*
 * An Action that, when executed, hands the argument fixed at construction to the stored callback.
 */
package com.zennetec.analytics;

import com.zennetec.analytics.internal.utils.functional.ValueConsumer;

final class DispatchTask extends Action {
    final ValueConsumer callback;
    final Object argument;

    DispatchTask(ValueConsumer callback, Object argument) {
        this.callback = callback;
        this.argument = argument;
    }

    @Override
    public void execute() {
        callback.accept(argument);
    }
}
