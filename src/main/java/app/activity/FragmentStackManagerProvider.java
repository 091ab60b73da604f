/*
 * Lets fragments reach a tab's DestinationStack through the host activity without holding the
 * stack; AlertsFragment casts its activity to this and pushes onto the selected stack.
 */
package app.activity;

import androidx.annotation.NonNull;

import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack;

import javax.inject.Provider;

/**
 * Gives access to the destination stacks of the tabs; usually the host activity.
 */
public interface FragmentStackManagerProvider {
    /** The stack of the selected tab, looked up on each get. */
    @NonNull
    Provider<DestinationStack> getNavigatorProvider();

    @NonNull
    Provider<DestinationStack> getNavigatorProviderFor(@NonNull String tabId);
}
