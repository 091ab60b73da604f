/*
 * Bottom sheet where the user either draws a signature or submits a typed name. The name is
 * received back from NameSignatureDialogFragment through the arguments bundle. onAttach injects
 * storage, server properties and colors, then resolves a ParamValueSelectListener. onCreateView
 * wires the buttons and sets their enabled state from the name and any saved state. On submit, a
 * typed name is sent as a StringParamValue. Otherwise the drawn bitmap is scaled and saved as a
 * PNG off the main thread, then delivered as an ImageParamValue on the main thread.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.params.ParamValueSelectListener;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.sdk.rest.models.application.report.params.values.ImageParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ImageParamValue.ImageData;
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue;
import com.zennetec.sdk.rest.models.general.signature.Signature;
import com.zennetec.storage.FileStorage;

import app.databinding.SignSheetBinding;
import app.screen.ExpandedBottomSheetDialogFragment;
import app.theme.ColorScheme;

import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import org.parceler.Parcels;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * Wrapper around the signature view to enable submission of a drawn signature or a typed name.
 */
public class SignDialogFragment extends ExpandedBottomSheetDialogFragment {

  @Inject FileStorage fileVault;
  @Inject Provider<ServerPropertiesPreferences> serverPropertiesProvider;
  @Inject ColorScheme colorScheme;

  private SignSheetBinding binding;
  private ParamValueSelectListener listener;
  /**
   * File names are timestamps to the second, a 14-digit string. Locale.US keeps the digits ASCII
   * whatever the device locale.
   */
  private DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

  /**************
   * UI
   */

  private void clearName() {
    binding.signHint.setVisibility(View.GONE);
    Bundle args = getArguments();
    // Overwriting the stored name with null makes getName return null, so the next submit sends
    // the drawn image instead of the name.
    if (args != null && args.containsKey(ARG_NAME)) {
      args.putParcelable(ARG_NAME, null);
    }
  }

  /**************
   * Data
   */

  private String formatTimestamp() {
    return dateFormat.format(new Date());
  }

  /**************
   * Listeners
   */

  private void onClearClicked(View view) {
    // Clear the signature view.
    binding.signatureView.clear();
    // Clear the name (hint).
    clearName();
    // Disable the submit button.
    binding.headerBinding.button.setEnabled(false);
  }

  private void onSubmitClicked(View view) {
    submitName();
  }

  private void onNameClicked(View view) {
    openNameDialog();
  }

  private void onSignatureChanged(boolean isModified) {
    // Any change to the drawing hides the typed-name hint.
    binding.signHint.setVisibility(View.GONE);
    binding.headerBinding.button.setEnabled(!isModified);
    binding.closeButton.setEnabled(!isModified);
  }

  /**************
   * Arguments
   */

  private static String ARG_SIGNATURE = "signature";
  private static String ARG_NAME = "name";

  private Signature getSignature() {
    Bundle args = getArguments();
    if (args != null && args.containsKey(ARG_SIGNATURE)) {
      return Parcels.unwrap(args.getParcelable(ARG_SIGNATURE));
    } else {
      return null;
    }
  }

  private String getName() {
    Bundle args = getArguments();
    if (args != null && args.containsKey(ARG_NAME)) {
      // The name is stored as a Parceler-wrapped String, so it is unwrapped and cast rather than
      // read with getString.
      return (String) Parcels.unwrap(args.getParcelable(ARG_NAME));
    } else {
      return null;
    }
  }

  public static Bundle createArguments(Signature signature) {
    Bundle arguments = new Bundle();
    arguments.putParcelable(ARG_SIGNATURE, Parcels.wrap(signature));

    return arguments;
  }

  public static Bundle createArgumentsWithName(Signature signature, String name) {
    // Whitespace-only names are turned into null, for example "  " becomes null. The key is still
    // written, so getName returns null.
    if (name != null && name.trim().isEmpty()) {
      name = null;
    }

    Bundle arguments = new Bundle();
    arguments.putParcelable(ARG_SIGNATURE, Parcels.wrap(signature));
    arguments.putParcelable(ARG_NAME, Parcels.wrap(name));

    return arguments;
  }

  public static void show(FragmentManager fragmentManager, Signature signature) {
    SignDialogFragment fragment = new SignDialogFragment();
    fragment.setArguments(createArguments(signature));
    fragment.show(fragmentManager, SignDialogFragment.class.getSimpleName());
  }

  public static void showWithName(FragmentManager fragmentManager, Signature signature,
    String name) {
    SignDialogFragment fragment = new SignDialogFragment();
    fragment.setArguments(createArgumentsWithName(signature, name));
    fragment.show(fragmentManager, SignDialogFragment.class.getSimpleName());
  }

  /**************
   * Submit
   */

  private ImageParamValue createSignatureImage(Signature signature) throws Exception {
    // Save signature.
    String fileName = formatTimestamp();
    // The PNG is written to file storage under the timestamp name. Try-with-resources closes the
    // stream even if scaling or compression throws.
    try(OutputStream os = fileVault.openOutputStream(fileName);) {
      // Scale the image to a width of 400 pixels, keeping its aspect ratio.
      Bitmap bitmap = binding.signatureView.getBitmap();
      int scaledWidth = 400;
      // The height keeps the aspect ratio. For example, an 800x300 bitmap gives 400 / 800 * 300 =
      // 150 pixels, rounded to the nearest integer.
      int scaledHeight = Math.round(scaledWidth * 1.0f / bitmap.getWidth() * bitmap.getHeight());
      Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false);
      scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
    }

    // Build an ImageParamValue.
    ImageParamValue value = new ImageParamValue(signature != null ? signature.getSignatureFieldId() : null);
    // The image value points to the saved file by name with a PNG MIME type. Its field id is null
    // when no signature was passed.
    ArrayList<ImageData> images = new ArrayList<>();
    images.add(new ImageData(fileName, "image/png"));
    value.setImagesData(images);

    return value;
  }

  private void deliverValue(ImageParamValue value) throws Throwable {
    // This runs on the main thread because of observeOn, and the listener gets the value before
    // the sheet is dismissed.
    if (listener != null) {
      listener.onValueSelected(value);
    }
    dismiss();
  }

  private void openNameDialog() {
    // Control passes to the typed-name sheet, which later reopens this fragment through show or
    // showWithName.
    NameSignatureDialogFragment.show(getFragmentManager(), getSignature());
    dismiss();
  }

  @SuppressLint("CheckResult")
  private void submitSignatureImage() {
    Signature signature = getSignature();
    if (signature == null) {
      dismiss();
    }

    // The image is built on the scheduler from Schedulers.io() and delivered on the one from
    // AndroidSchedulers.mainThread(). Errors go to timber.log.Timber.e.
    Single.fromCallable(() -> createSignatureImage(signature))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(this::deliverValue, timber.log.Timber::e);
  }

  private void submit() {
    Signature signature = getSignature();
    // For the typed-name path, nothing happens unless there is a signature, a listener and a
    // non-empty name.
    if (signature == null || listener == null || TextUtils.isEmpty(getName())) {
      return;
    }

    // The name is sent to the signature's typed-name field, not its image field.
    StringParamValue value = new StringParamValue(signature.getTypedNameFieldId(), getName());
    listener.onValueSelected(value);
    dismiss();
  }

  private void submitName() {
    // This chooses the submit path. With no typed name, the drawn image is saved and sent;
    // otherwise the name is sent as text.
    if (TextUtils.isEmpty(getName())) {
      submitSignatureImage();
    } else {
      submit();
    }
  }

  /**************
   * Lifecycle
   */

  @Override
  public void onAttach(Context context) {
    // Injection must finish before onCreateView, which reads fileVault, serverPropertiesProvider and
    // colorScheme.
    super.onAttach(context);
    ((SkyNowApp) context.getApplicationContext()).createAppComponent().injectSignDialog(this);

    // Look for the listener, parent first, then activity.
    Fragment parent = getParentFragment();
    if (parent instanceof ParamValueSelectListener) {
      listener = (ParamValueSelectListener) parent;
    } else if (context instanceof ParamValueSelectListener) {
      listener = (ParamValueSelectListener) context;
    } else {
      // Attaching fails with a RuntimeException when neither the parent fragment nor the activity
      // implements ParamValueSelectListener.
      throw new RuntimeException("SingleParamListener not found!");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {
    binding = (SignSheetBinding) DataBindingUtil.inflate(inflater,
      R.layout.dialog_sign_bottom_sheet, container, false);
    binding.setTemplate(colorScheme);

    // The provider is queried twice, and the submit label is replaced only when the first call
    // returns non-null preferences.
    if (serverPropertiesProvider.get() != null) {
      binding.headerBinding.button.setText(serverPropertiesProvider.get().getUiWritebackSubmitLabel());
    }
    // Submit and clear start disabled. They are enabled below when a typed name exists or when
    // saved state says so.
    binding.headerBinding.button.setEnabled(false);
    binding.closeButton.setOnClickListener(this::onClearClicked);
    binding.closeButton.setEnabled(false);
    binding.headerBinding.button.setOnClickListener(this::onSubmitClicked);
    binding.clearButton.setOnClickListener(this::onNameClicked);
    binding.signatureView.setFileVault(fileVault);
    binding.signatureView.setSignatureViewListener(this::onSignatureChanged);

    // A typed name from the name sheet is shown as a hint and enables both buttons without any
    // drawing.
    if (getName() != null) {
      binding.signHint.setVisibility(View.VISIBLE);
      binding.signHint.setText(getName());
      binding.closeButton.setEnabled(true);
      binding.headerBinding.button.setEnabled(true);
    }

    // Saved button states override the defaults above because they are applied last.
    if (savedInstanceState != null) {
      binding.headerBinding.button.setEnabled(savedInstanceState.getBoolean("is_submit_enabled"));
      binding.closeButton.setEnabled(savedInstanceState.getBoolean("is_clear_enabled"));
    }

    return binding.getRoot();
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    // These keys must match the ones read back in onCreateView.
    outState.putBoolean("is_submit_enabled", binding.headerBinding.button.isEnabled());
    outState.putBoolean("is_clear_enabled", binding.closeButton.isEnabled());

    super.onSaveInstanceState(outState);
  }
}
