/*
 * Runs a single navigation stack in its own activity. The start intent carries one of two things.
 * A Parceler-wrapped DestinationScreen is pushed directly. An ActionModelAction is handed to the
 * ItemModel view model, whose resolved destinations are pushed as they arrive and whose error
 * messages show as toasts. The stack's top entry drives fragmentNavigator, which fills the
 * container. Back pops the stack, and the activity finishes once nothing is left to pop or the
 * stack reports it was cleared. Fragments reach this one stack through getNavigatorProvider,
 * whatever tab they ask for.
 */
package com.zennetec.mobilesky.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.database.app.ActionModelAction;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack;
import com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentNavigator;
import com.zennetec.mobilesky.ui.dynamic_menu.core.NavigationEntry;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.SecurityPolicy;

import org.parceler.Parcels;

import javax.inject.Provider;

import app.activity.FragmentStackManagerProvider;
import app.databinding.CoordinatorBinding;
import dagger.android.support.DaggerAppCompatActivity;
import menu.viewmodel.ItemModel;

/**
 * One screen stack outside the tab bar, for a link, a notification or a feature opened from
 * outside the app: it starts from the destination it is given (or the one a notification action
 * resolves to) and closes when its last screen is left.
 */
public class SingleTabActivity extends DaggerAppCompatActivity implements FragmentStackManagerProvider {

    private static final String DESTINATION_EXTRA = "destination_extra";
    private static final String ACTION_EXTRA = "action_extra";

    // region Injected
    ViewModelProvider.Factory viewModelFactory;
    FragmentNavigator fragmentNavigator;
    SecurityPolicy securityPolicy;
    // endregion Injected

    private ItemModel viewModel;

    /**
     * The destination is wrapped with Parceler so it can travel as a Parcelable extra; onCreate
     * unwraps it.
     */
    public static Intent createIntent(Context context, DestinationScreen destination) {
        return new Intent(context, SingleTabActivity.class)
                .putExtra(DESTINATION_EXTRA, Parcels.wrap(destination));
    }

    /**
     * Opens the screen a notification action leads to, once the action is resolved.
     */
    public static Intent createActionIntent(Context context, ActionModelAction action) {
        return new Intent(context, SingleTabActivity.class).putExtra(ACTION_EXTRA, action);
    }

    public static void launch(Context context, DestinationScreen destination) {
        Intent intent = createIntent(context, destination);
        // Starting an activity from a context that is not an activity, such as the application,
        // requires NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        securityPolicy.applyToWindow(getWindow());
        CoordinatorBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_single_tab);
        binding.setLifecycleOwner(this);
        // The view model outlives configuration changes, so the stack it holds survives rotation,
        // while the observers below are registered afresh on each creation.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ItemModel.class);
        binding.setItem(viewModel);

        DestinationStack navigation = viewModel.getNavigation();
        // LiveData replays its latest value to a new observer, so after recreation the current top
        // entry is shown again without pushing anything.
        navigation.getTopEntry().observe(this, this::showEntry);
        // The stack signals once its last screen is gone.
        navigation.getClearSignal().observe(this, cleared -> finish());
        viewModel.getDestinations().observe(this, destination -> {
            if (destination != null) {
                navigation.push(destination);
            }
        });
        viewModel.getErrorMessage().observe(this, message -> {
            if (message != null) {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        });

        // Only a fresh start reads the extras; after recreation the view model's stack already
        // holds the first screen, and pushing it again would add it a second time.
        if (savedInstanceState == null) {
            Parcelable destination = getIntent().getParcelableExtra(DESTINATION_EXTRA);
            ActionModelAction action = getIntent().getParcelableExtra(ACTION_EXTRA);
            if (destination != null) {
                navigation.push(Parcels.unwrap(destination));
            } else if (action != null) {
                viewModel.openAction(action);
            } else {
                // With neither extra there is nothing to show, so the activity closes at once.
                finish();
            }
        }
    }

    private void showEntry(@Nullable NavigationEntry entry) {
        // A null entry or a finishing activity leads to no navigation.
        if (entry == null || isFinishing()) {
            return;
        }
        fragmentNavigator.navigate(entry, this, viewModel.getNavigation().getEntryIds(), R.id.container);
    }

    @Override
    public void onBackPressed() {
        // When pop reports that it removed nothing, back closes the activity instead.
        if (!viewModel.getNavigation().pop()) {
            finish();
        }
    }

    @Override
    @NonNull
    public Provider<DestinationStack> getNavigatorProvider() {
        // The provider reads the view model on every get, so it must not be called before onCreate
        // has set viewModel.
        return () -> viewModel.getNavigation();
    }

    @Override
    @NonNull
    public Provider<DestinationStack> getNavigatorProviderFor(@NonNull String tabId) {
        // There is only one stack here, so every tab id maps to it.
        return getNavigatorProvider();
    }
}
