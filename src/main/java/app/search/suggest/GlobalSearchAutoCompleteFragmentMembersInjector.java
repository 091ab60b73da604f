package app.search.suggest;

import androidx.lifecycle.ViewModelProvider;

import app.performance.PerformanceTraceLogger;

import com.zennetec.mobilesky.ui.search.autocomplete.GlobalSearchAutoCompleteFragment;

import custommap.BottomSheetState;

/**
 * Method names do not match the injected fields; the parameter type shows what is set.
 */
public abstract class GlobalSearchAutoCompleteFragmentMembersInjector implements dagger.MembersInjector<GlobalSearchAutoCompleteFragment> {
    public static void injectViewModelFactory(GlobalSearchAutoCompleteFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * Sets bottomSheetState, not a dispatcher.
     */
    public static void injectDispatcher(GlobalSearchAutoCompleteFragment instance, BottomSheetState bottomSheetState) {
        instance.bottomSheetState = bottomSheetState;
    }

    /**
     * Sets performanceTraceLogger, not a repository.
     */
    public static void injectRepository(GlobalSearchAutoCompleteFragment instance, PerformanceTraceLogger performanceTraceLogger) {
        instance.performanceTraceLogger = performanceTraceLogger;
    }
}
