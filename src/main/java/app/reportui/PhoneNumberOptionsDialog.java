/*
 * Bottom sheet offering actions for one phone number: dialing it or sending an SMS. newInstance
 * stores the phone, wrapped as a Parcelable, and a primary color in the arguments; onCreateDialog
 * inflates a menu tinted with that color and hides the SMS entry for landlines. A menu tap is
 * mapped to a PhoneOption, reported to the listener found in onAttach, and the sheet is dismissed.
 */
package app.reportui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MenuItem;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.databinding.DrawerNavigationBinding;
import app.document.BaseBottomSheetDialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.general.Phone;

import logging.Logger;

import org.parceler.Parcels;

/**
 * Action dialog containing the options associated with a given Phone object.
 */
public class PhoneNumberOptionsDialog extends BaseBottomSheetDialogFragment implements NavigationView.OnNavigationItemSelectedListener {
    public static final String TAG = PhoneNumberOptionsDialog.class.getSimpleName();

    public enum PhoneOption {
        DIAL_NUMBER,
        SEND_SMS,
    }

    public interface PhoneNumberOptionListener {
        void onOptionSelected(PhoneOption option, Phone phone);
    }

    private static final String KEY_PRIMARY_COLOR = "KEY_PRIMARY_COLOR";
    private PhoneNumberOptionListener listener;

    public static PhoneNumberOptionsDialog newInstance(Phone phone, @ColorInt int primaryColor) {
        PhoneNumberOptionsDialog dialog = new PhoneNumberOptionsDialog();
        Bundle args = new Bundle();
        // Arguments survive recreation; the "phone_number" key must match the one read in
        // getPhone.
        args.putParcelable("phone_number", Parcels.wrap(phone));
        args.putInt(KEY_PRIMARY_COLOR, primaryColor);
        dialog.setArguments(args);
        return dialog;
    }

    private Phone getPhone() {
        Parcelable rawParcelable = requireArguments().getParcelable("phone_number");
        return Parcels.unwrap(rawParcelable);
    }

    private int getPrimaryColor() {
        return requireArguments().getInt(KEY_PRIMARY_COLOR);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        PhoneOption selected;
        final int itemId = item.getItemId();
        if (itemId == R.id.option_dial_number) {
            selected = PhoneOption.DIAL_NUMBER;
        } else if (itemId == R.id.option_send_sms) {
            selected = PhoneOption.SEND_SMS;
        } else {
            // An unknown menu id reaches the listener as a null option.
            selected = null;
        }

        if (listener != null) {
            listener.onOptionSelected(selected, getPhone());
        }
        // The sheet closes even when no listener was found.
        dismiss();
        return true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The parent fragment is checked before the host; if neither implements the listener it is
        // only logged, and taps then go unreported.
        Fragment rawTarget = getParentFragment();
        if (rawTarget instanceof PhoneNumberOptionListener) {
            listener = (PhoneNumberOptionListener) rawTarget;
        } else if (context instanceof PhoneNumberOptionListener) {
            listener = (PhoneNumberOptionListener) context;
        } else {
            Logger.d(TAG, "PhoneNumberOptionListener not found!");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final DrawerNavigationBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_phone_number_options, null, false);

        // Primary color for the binding and the menu icon tint
        final int primaryColor = getPrimaryColor();
        binding.setPosition(primaryColor);
        // One empty state set matches every view state, so the icons get the primary color in all
        // states.
        int[][] states = {new int[0]};
        int[] colors = {primaryColor};
        ColorStateList iconTint = new ColorStateList(states, colors);
        binding.navigationView.setItemIconTintList(iconTint);

        if (getPhone().getType() == Phone.Type.LANDLINE) {
            // The SMS entry is found by the ordinal of SEND_SMS, 1, so the menu's second item must
            // be the SMS option.
            MenuItem smsLineItem = binding.navigationView.getMenu().getItem(PhoneOption.SEND_SMS.ordinal());
            smsLineItem.setVisible(false);
        }

        binding.navigationView.setNavigationItemSelectedListener(this);
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        dialog.setContentView(binding.getRoot());
        configureDialog(dialog);
        return dialog;
    }
}
