/*
 * Two static setters write a view-model factory and an API version into the debug fragment's
 * fields. Each is a single assignment with no checks, so a null argument leaves the field null.
 */
package prilavio;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.ui.debug.DebugDrawerExpandedTraceFragment;
import com.zennetec.sdk.ApiVersion;

import dagger.MembersInjector;

public abstract class DebugDrawerExpandedTraceFragmentMembersInjector implements MembersInjector<DebugDrawerExpandedTraceFragment> {
    public static void injectViewModelFactory(DebugDrawerExpandedTraceFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectApiVersion(DebugDrawerExpandedTraceFragment instance, ApiVersion apiVersion) {
        instance.apiVersion = apiVersion;
    }
}
