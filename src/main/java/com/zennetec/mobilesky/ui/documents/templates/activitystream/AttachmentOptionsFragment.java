/*
 * Presents a list of AttachmentOption values as items of a NavigationView inside a bottom sheet
 * dialog and reports the chosen item's id, or a cancel, to a listener. newInstance stores the
 * options as a Parceler wrapper in the arguments; onAttach injects the colour scheme and finds the
 * listener in the parent fragment or else the host context; onCreateDialog reads the options back
 * and builds one menu item per option. Selecting any item notifies the listener and dismisses the
 * sheet.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.requestor.mam.blackberry.R;

import app.databinding.FragmentAttachmentOptionsBinding;

import app.document.BaseBottomSheetDialogFragment;

import java.util.List;

import org.parceler.Parcels;

import app.theme.ColorScheme;

/**
 * Bottom sheet listing the attachment options and reporting the selected one to its listener.
 */
public class AttachmentOptionsFragment extends BaseBottomSheetDialogFragment
        implements NavigationView.OnNavigationItemSelectedListener {

    public static final String TAG = AttachmentOptionsFragment.class.getSimpleName();

    /**
     * Its id becomes the menu item id that onOptionSelected receives, dialogText is used as the
     * item's title resource, and iconCode is passed to createIconDrawable.
     */
    public static class AttachmentOption {
        public AttachmentOption(int id, int dialogText, String iconCode) {
            this.id = id;
            this.dialogText = dialogText;
            this.iconCode = iconCode;
        }
        int id;
        int dialogText;
        String iconCode;

        public int getId() {
            return id;
        }
    }

    public interface AttachmentOptionListener {

        void onOptionSelected(int option);

        /**
         * Empty by default so listeners can ignore a cancel.
         */
        default void onCancelled() {

        }
    }

    private static final String EXTRA_OPTIONS = "EXTRA_OPTIONS";

    private AttachmentOptionListener listener;

    ColorScheme colorScheme;

    /**
     * Provides a fragment instance with the supplied arguments provided as a bundle
     * @return {@link AttachmentOptionsFragment}
     */
    public static AttachmentOptionsFragment newInstance(List<AttachmentOption> options) {

        Bundle args = new Bundle();
        args.putParcelable(EXTRA_OPTIONS, Parcels.wrap(options));
        AttachmentOptionsFragment fragment = new AttachmentOptionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (listener != null) {
            listener.onOptionSelected(item.getItemId());
        }
        dismiss();
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        ((SkyNowApp) context.getApplicationContext())
                .createAppComponent()
                .inject(this);


        // A parent fragment that implements the listener takes precedence over the host context;
        // when neither does, attaching fails with a RuntimeException.
        final Fragment targetFragment = getParentFragment();

        if (targetFragment instanceof AttachmentOptionListener) {
            listener = (AttachmentOptionListener) targetFragment;
        } else if (context instanceof AttachmentOptionListener) {
            listener = (AttachmentOptionListener) context;
        } else {
            throw new RuntimeException("AttachmentOptionsListener not found!");
        }

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Reached when the sheet is cancelled, not when it is dismissed after a selection.
        if (listener != null) {
            listener.onCancelled();
        }
        super.onCancel(dialog);
    }

    @Override
    public Dialog onCreateDialog(android.os.Bundle savedInstanceState) {

        // Inflating the layout for this dialog
        final FragmentAttachmentOptionsBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()), R.layout.fragment_attachment_options, null, false);

        binding.setViewModel(colorScheme);


        List<AttachmentOption> options = Parcels.unwrap(requireArguments().getParcelable(EXTRA_OPTIONS));
        // Without the options argument an empty plain Dialog is returned, with no menu and no
        // listener hookup.
        if (options == null) {
            return new Dialog(requireContext());
        }

        //add the menu programmatically
        final Menu menu = binding.navigationView.getMenu();
        // Clearing first drops any items already in the menu, so only the passed options appear.
        menu.clear();

        int position = 0;
        for (AttachmentOption option : options) {
            // The loop counter is the item order, so items appear in list order; for example
            // options A and B get orders 0 and 1.
            MenuItem item = menu.add(Menu.NONE, option.id, position, option.dialogText);
            item.setIcon(createIconDrawable(option.iconCode, colorScheme));
            position++;
        }

        binding.navigationView.setNavigationItemSelectedListener(this);

        final BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        dialog.setContentView(binding.getRoot());
        configureDialog(dialog);

        return dialog;
    }
}
