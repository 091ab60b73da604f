/*
 * Lets the user draw a signature, shows one saved before when the screen first opens, and saves
 * the drawing. Save writes a scaled PNG under a time-based name to the file vault, then stores an
 * image value that points to that file through the activity-scoped ParamsViewModel. After that,
 * the activity is told the input is done or the form is shown again. SignatureViewModel is fed by
 * the pad's listener so the layout can react to whether anything is drawn.
 */
package com.zennetec.mobilesky.ui.params.input.image;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.SignatureBinding;
import app.theme.ColorScheme;

import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.mobilesky.ui.params.ParamActionListener;
import com.zennetec.mobilesky.ui.params.ParamsViewModel;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.params.values.ImageParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ImageParamValue.ImageData;
import com.zennetec.storage.FileStorage;

import dagger.android.support.DaggerFragment;

import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Full-screen signature pad for an image param with a signature input. The drawing is saved as a
 * PNG in the file vault, as the signature dialog does, and becomes the param's image value.
 */
public class SignatureInputFragment extends DaggerFragment {
    public static final String TAG = SignatureInputFragment.class.getSimpleName();

    @Inject ColorScheme themeColors;

    @Inject ViewModelProvider.Factory viewModelFactory;

    @Inject FileStorage fileVault;

    /**
     * Gives file names of fourteen digits, year through second. A fixed locale keeps the digits
     * Western whatever the device's language is.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

    private SignatureBinding binding;
    private ParamsViewModel paramViewModel;
    private SignatureViewModel signatureModel;

    public static SignatureInputFragment newInstance() {
        return new SignatureInputFragment();
    }

    /**
     * A pending param takes priority over the current one, as in the text input screen.
     */
    @Nullable
    private Param getParam() {
        Param pendingParam = paramViewModel.getPendingParam();
        return pendingParam != null ? pendingParam : paramViewModel.getCurrentParam();
    }

    private void setupToolbar(@Nullable Param param) {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof AppCompatActivity)) {
            return;
        }
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        appCompatActivity.setSupportActionBar(binding.bannerInclude.toolbar);
        // The title is the field's name, unlike the multi-entry screen, which uses the
        // visualization title.
        binding.bannerInclude.title.setText(param != null ? param.getParamField().getName() : null);
        ActionBar actionBar = appCompatActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Shows the signature already saved for the param, if any.
     */
    private void showSavedSignature(@Nullable Param param) {
        if (param == null || !(param.getParamValue() instanceof ImageParamValue)) {
            return;
        }
        List<ImageData> images = ((ImageParamValue) param.getParamValue()).getImageData();
        // Only the first image's file key is used, and only when it is not null.
        if (images != null && !images.isEmpty() && images.get(0).getFileKey() != null) {
            binding.signatureView.setSignature(images.get(0).getFileKey());
        }
    }

    private ImageParamValue createSignatureImage(Param param) throws Exception {
        // The same formatted name is later stored as the image's file key, so the value points at
        // the file just written.
        String fileName = dateFormat.format(new Date());
        try (OutputStream os = fileVault.openOutputStream(fileName)) {
            // Scaled to a width of 400 pixels, keeping the aspect ratio, as the signature dialog
            // saves it.
            Bitmap bitmap = binding.signatureView.getBitmap();
            int scaledWidth = 400;
            // The height keeps the drawn aspect ratio. For example, an 800 by 300 pad gives 400 /
            // 800 * 300 = 150 pixels, and 1000 by 500 gives 200.
            int scaledHeight = Math.round(scaledWidth * 1.0f / bitmap.getWidth() * bitmap.getHeight());
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        // The value is built only after the stream has been closed. If writing fails, the
        // exception leaves before any value exists.
        ImageParamValue value = new ImageParamValue(param.getId());
        ArrayList<ImageData> images = new ArrayList<>();
        images.add(new ImageData(fileName, "image/png"));
        value.setImagesData(images);
        return value;
    }

    private void onSaveClicked(View view) {
        Param param = getParam();
        // Nothing drawn, or no param to save into: the screen stays open.
        if (param == null || binding.signatureView.isEmpty()) {
            return;
        }
        try {
            // Any failure while writing or saving is only logged, and the screen stays open with
            // the drawing kept.
            paramViewModel.saveParamValue(createSignatureImage(param));
        } catch (Exception e) {
            Timber.e(e);
            return;
        }
        // A form made of this signature alone is done; otherwise the form is shown again.
        if (paramViewModel.isSignatureInput()) {
            FragmentActivity activity = getActivity();
            // If the activity does not implement ParamActionListener, nothing happens after the
            // save.
            if (activity instanceof ParamActionListener) {
                ((ParamActionListener) activity).onDone();
            }
        } else {
            paramViewModel.onBackPressed();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_param_input_signature, container, false);
        // Scoped to the activity, so the saved value reaches the form shared with the other param
        // screens.
        paramViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(ParamsViewModel.class);
        // Created without the injected factory, since SignatureViewModel needs no dependencies.
        signatureModel = new ViewModelProvider(this).get(SignatureViewModel.class);

        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(themeColors);
        binding.setSignatureModel(signatureModel);

        Param param = getParam();
        setupToolbar(param);

        // Set before showSavedSignature, which hands the pad a file key to load.
        binding.signatureView.setFileVault(fileVault);
        // Keeps isEmpty in step with the pad, so the layout can tell whether anything is drawn.
        binding.signatureView.setSignatureViewListener(signatureModel::setEmpty);
        // The saved signature is loaded only on first creation. After recreation it is not loaded
        // again from the vault.
        if (savedInstanceState == null) {
            showSavedSignature(param);
        }
        binding.saveButton.setOnClickListener(this::onSaveClicked);
        return binding.getRoot();
    }
}
