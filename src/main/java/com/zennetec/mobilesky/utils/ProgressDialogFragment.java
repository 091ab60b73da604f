/*
 * Shows a blocking, full-screen progress dialog using the dialog_progress layout.
 */
package com.zennetec.mobilesky.utils;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.databinding.UploadProgressBindingBase;

import com.zennetec.requestor.mam.blackberry.R;

import java.util.Objects;

public class ProgressDialogFragment extends DialogFragment {

    public static final String TAG = ProgressDialogFragment.class.getSimpleName();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The base dialog is built first, so the layout and window settings below are applied on
        // top of it.
        Dialog result = super.onCreateDialog(savedInstanceState);
        // The user cannot dismiss the dialog with back or an outside tap; only code can close it.
        setCancelable(false);
        // Inflated with no parent and not attached, because the dialog window becomes the parent
        // through setContentView.
        UploadProgressBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()),
                R.layout.dialog_progress, null, false);
        result.setContentView(binding.getRoot());
        Window window = result.getWindow();
        // Fails with NullPointerException and this message if the dialog has no window, before any
        // window calls are made.
        Objects.requireNonNull(window, "Dialog without Window");
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Colour 0 is fully transparent, so only the inflated layout is visible over the screen.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Removing the dim flag leaves the content behind the dialog at normal brightness.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return result;
    }
}
