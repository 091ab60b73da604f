/*
 * Static helpers that assign the three dependencies directly to an AddEnvironmentFragment's
 * package-private fields, which is why those fields are not private.
 */
package com.zennetec.mobilesky.ui.environments;

import androidx.lifecycle.ViewModelProvider;

import app.errors.ErrorDialogHelper;

import app.performance.PerformanceTraceLogger;

import dagger.MembersInjector;

public abstract class AddEnvironmentFragment_MembersInjector implements MembersInjector<AddEnvironmentFragment> {
    public static void injectViewModelFactory(AddEnvironmentFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectErrorDialogHelper(AddEnvironmentFragment instance, ErrorDialogHelper errorDialogHelper) {
        instance.errorDialogHelper = errorDialogHelper;
    }

    public static void injectPerformanceTraceLogger(AddEnvironmentFragment instance, PerformanceTraceLogger performanceTraceLogger) {
        instance.performanceTraceLogger = performanceTraceLogger;
    }
}
