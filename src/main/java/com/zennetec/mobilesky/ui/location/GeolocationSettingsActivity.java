/*
 * Lets the user switch geolocation tracking on or off and choose how long it lasts, backed by
 * GeolocationSettingsViewModel. onCreate obtains the view model, applies the security policy to
 * the window, inflates the binding and fills the duration spinner. onResume then attaches the
 * LiveData observers and widget listeners. Whether the permission is held decides which of the
 * switch or the grant button is shown, and each permission result makes the view model check that
 * state again.
 */
package com.zennetec.mobilesky.ui.location;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.SecurityPolicy;

import dagger.android.support.DaggerAppCompatActivity;

import app.databinding.FormBindingBase;

import app.theme.ColorScheme;

/**
 * A simple Activity that gives the user the ability to enable/disable the geolocation tracking feature in the app.
 */
public class GeolocationSettingsActivity extends DaggerAppCompatActivity {

  ViewModelProvider.Factory viewModelFactory;

  SecurityPolicy securityPolicy;

  ColorScheme themeProvider;

  ThemedActivityHelper themeHelper;

  private GeolocationSettingsViewModel viewModel;

  protected FormBindingBase binding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // DaggerAppCompatActivity performs injection inside this call, so the injected fields must not
    // be used before it returns.
    super.onCreate(savedInstanceState);

    viewModel = new ViewModelProvider(this, viewModelFactory).get(GeolocationSettingsViewModel.class);

    securityPolicy.applyToWindow(getWindow());
    binding = DataBindingUtil.setContentView(this, R.layout.activity_geolocation_settings);
    binding.setViewModel(themeProvider);
    binding.setLifecycleOwner(this);
    setupToolbar();

    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
        R.array.geolocation_track_for, R.layout.geolocation_track_for_item);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    binding.typeSpinner.setAdapter(adapter);
  }

  private void observeViewModel() {
    // observeViewModel runs on every onResume, so earlier observers are removed first. Without
    // this, each resume would add another observer and every change would be handled several
    // times.
    viewModel.getTrackingEnabled().removeObservers(this);
    viewModel.getPermissionGranted().removeObservers(this);
    viewModel.getTrackingEnabled()
        .observe(this, enabled -> onTrackingEnabledChanged(enabled));
    viewModel.getPermissionGranted()
        .observe(this, granted -> showEnabledState(granted));

    // Listeners are attached after the observers. Programmatic changes that reach them, such as
    // setSelection below or setChecked in onTrackingEnabledChanged, pass the stored value back to
    // the view model, and its setters return early when nothing has changed.
    binding.typeSpinner.setOnItemSelectedListener(durationListener);
    binding.submitButton.setOnClickListener(this::onEnableClicked);
    binding.enableSwitch.setOnCheckedChangeListener(this::handleEnabledSwitchToggled);
    // Set the selection initially
    binding.typeSpinner.setSelection(viewModel.getTrackingDuration());
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    observeViewModel();
  }

  /**
   * Any request code triggers a recheck, because the view model reads the current permission
   * directly and ignores the grant results.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    viewModel.refreshPermissionState();
  }

  private void handleEnabledSwitchToggled(CompoundButton switchView, boolean isChecked) {
    timber.log.Timber.d("Geolocation handleEnabledSwitchToggled: %s", isChecked);
    viewModel.setTrackingEnabled(isChecked);
    binding.rootLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
  }

  /**
   * A null value is ignored here; otherwise it would be unboxed when passed to setChecked.
   */
  private void onTrackingEnabledChanged(Boolean enabled) {
    if (enabled == null) {
      return;
    }

    timber.log.Timber.d("Geolocation user enabled preference change: %s", enabled);
    binding.enableSwitch.setChecked(enabled);
    binding.rootLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
  }

  private void onEnableClicked(View view) {
    viewModel.requestLocationPermission(this);
  }

  /**
   * Exactly one of the two controls is visible: the switch once the permission is held, and
   * otherwise the button that asks for it.
   */
  private void showEnabledState(boolean enabled) {
    binding.enableSwitch.setVisibility(enabled ? View.VISIBLE : View.GONE);
    binding.submitButton.setVisibility(enabled ? View.GONE : View.VISIBLE);
  }

  private void setupToolbar() {
    setSupportActionBar(binding.toolbar.toolbar);
    binding.toolbar.title.setText(R.string.geolocation);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  /**
   * The selected position index is stored directly as the tracking duration, so the order of the
   * geolocation_track_for array defines what each stored number means.
   */
  private AdapterView.OnItemSelectedListener durationListener = new AdapterView.OnItemSelectedListener() {
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
      timber.log.Timber.d("Geolocation tracking duration setting changed to: %s", i);
      viewModel.setTrackingDuration(i);

      // Set last selection color to theme color
      View child = adapterView.getChildAt(0);
      if (!(child instanceof TextView)) {
        return;
      }

      ((TextView) child).setTextColor(themeProvider.getThemeColor());
    }
    // -1 marks that nothing is selected. setTrackingDuration treats it as no change, so the stored
    // duration is kept.
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
      viewModel.setTrackingDuration(-1);
    }
  };
}
