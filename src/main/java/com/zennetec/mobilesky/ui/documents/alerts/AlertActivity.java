/*
 * Hosts the alerts screen: start packs a list of AlertModel objects and a previous document id
 * into the intent, and onCreate applies the security policy to the window, sets the layout, then
 * shows a fragment built from those extras. The list travels as a Parceler wrapper and is
 * unwrapped again in getAlerts.
 */
package com.zennetec.mobilesky.ui.documents.alerts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import alerts.AlertsFragment;

import com.solmetro.gd.R;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.rest.models.actions.AlertModel;

import dagger.android.support.DaggerAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import app.screen.ScreenFragmentFactory;

public class AlertActivity extends DaggerAppCompatActivity {

    /**
     * Package-private so AlertActivityMembersInjector can assign it, as with securityPolicy below.
     */
    ScreenFragmentFactory screenFragmentFactory;

    SecurityPolicy securityPolicy;

    private Fragment fragment;

    private void showAlertsFragment() {
        // Reuse the fragment already attached under the tag, if any
        final String tag = AlertsFragment.TAG;
        // After a recreation the fragment manager may already hold the fragment under this tag, so
        // it is reused instead of rebuilt from the intent extras.
        fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = ScreenFragmentFactory.createStaticFragment(DestinationScreen.create(StaticDestinationScreen.StaticScreenType.ALERTS,
                    AlertsFragment.createArguments(getAlerts(), getPreviousDocumentId())));
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, tag)
                .commit();
    }

    public static void start(Context context, List<AlertModel> alerts, String previousDocumentId) {
        final Intent alertsIntent = new Intent(context, AlertActivity.class);
        // Copying into an ArrayList gives Parceler a concrete list to wrap, whatever List
        // implementation the caller passed.
        alertsIntent.putExtra("alerts", Parcels.wrap(new ArrayList<>(alerts)));
        alertsIntent.putExtra("previous_document_id", previousDocumentId);
        // Starting an activity from a context that is not an Activity, such as the application,
        // requires a new task.
        if (!(context instanceof Activity)) {
            alertsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(alertsIntent);
    }

    public List<AlertModel> getAlerts() {
        return Parcels.unwrap(getIntent().getParcelableExtra("alerts"));
    }

    public String getPreviousDocumentId() {
        return getIntent().getStringExtra("previous_document_id");
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the content view is set, so the window is configured before the layout is
        // attached.
        securityPolicy.applyToWindow(getWindow());
        DataBindingUtil.setContentView(this, com.zennetec.requestor.mam.blackberry.R.layout.activity_alerts);
        showAlertsFragment();
    }

}
