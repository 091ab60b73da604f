/*
 * Static helpers assign three dependencies straight into the fragment's fields: a view-model
 * factory, bottom-sheet state and a performance trace logger. Each one writes a single field with
 * no null check. Because the fragment lives in another package, those fields must stay public, so
 * the field declarations and these setters change together.
 */
package app.search.suggest;

import androidx.lifecycle.ViewModelProvider;

import app.performance.PerformanceTraceLogger;

import com.zennetec.mobilesky.ui.search.autocomplete.GlobalSearchAutoCompleteFragment;

import custommap.BottomSheetState;

public abstract class GlobalSearchAutoCompleteFragmentMembersInjector implements dagger.MembersInjector<GlobalSearchAutoCompleteFragment> {
    public static void injectViewModelFactory(GlobalSearchAutoCompleteFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectBottomSheetState(GlobalSearchAutoCompleteFragment instance, BottomSheetState bottomSheetState) {
        instance.bottomSheetState = bottomSheetState;
    }

    public static void injectPerformanceTraceLogger(GlobalSearchAutoCompleteFragment instance, PerformanceTraceLogger performanceTraceLogger) {
        instance.performanceTraceLogger = performanceTraceLogger;
    }
}
