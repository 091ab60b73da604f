/*
 * Lets the user edit one report parameter as text or a number and saves it through the
 * ParamsViewModel shared with the host activity. The parameter edited is the view model's pending
 * one, or its current one when none is pending, and each field lookup reads it again. The done
 * button and the home button both close the screen. An empty value for a mandatory field is never
 * saved, and the done button hides while the field is in that state.
 */
package app.params.input;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.InputFieldBinding;
import app.screen.ActionBarUtils;
import app.support.AccessibilityHelper;
import app.theme.ColorScheme;

import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.mobilesky.ui.params.ParamActionListener;
import com.zennetec.mobilesky.ui.params.ParamsViewModel;
import com.zennetec.mobilesky.utils.KeyboardAndScreenUtils;
import com.zennetec.mobilesky.utils.TextChangeWatcher;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue;

import dagger.android.support.DaggerFragment;

import javax.inject.Inject;

import com.zennetec.nowchat.viewmodel.ViewModelFactory;

public class ParamEditTextFragment extends DaggerFragment {

    public static final String TAG = ParamEditTextFragment.class.getSimpleName();

    private InputFieldBinding binding;
    @Inject protected ColorScheme colorScheme;

    @Inject protected ViewModelFactory viewModelFactory;

    private ParamsViewModel paramViewModel;

    /**
     * Read fresh on every call, so a pending param set in the shared view model takes over from
     * the current one at once.
     */
    private Param getActiveParam() {
        Param pendingParam = paramViewModel.getPendingParam();
        if (pendingParam != null) {
            return pendingParam;
        }
        return paramViewModel.getCurrentParam();
    }

    @Nullable
    private ParamFieldModel getParamField3() {
        return getActiveParam() != null ? getActiveParam().getParamField() : null;
    }

    /**
     * Returns null when there is no active param or its value is of another ParamValue type, which
     * leaves the text field empty.
     */
    private StringParamValue getStringParamValue() {
        Param param = getActiveParam();

        if (param != null && param.getParamValue() instanceof StringParamValue) {
            return (StringParamValue) param.getParamValue();
        }

        return null;
    }

    private void setupToolbar() {
        FragmentActivity activity = getActivity();
        // Without an AppCompatActivity host no toolbar is installed and the title stays unset.
        if (!(activity instanceof AppCompatActivity)) {
            return;
        }

        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        appCompatActivity.setSupportActionBar(binding.toolbar.toolbar);

        ParamFieldModel paramField = getParamField3();

        binding.toolbar.title.setText(paramField != null ? paramField.getName() : null);

        ActionBar supportActionBar = appCompatActivity.getSupportActionBar();
        if (supportActionBar != null) {
            ActionBarUtils.setBackButtonDescription(getContext(), supportActionBar, binding.toolbar.title.getText().toString());
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void onDoneClicked(View view) {
        saveAndClose();
    }

    private void updateDoneButton(String value) {
        ParamFieldModel paramField = getParamField3();
        // Same test as saveAndClose, so the button hides exactly when pressing it would save
        // nothing; for example an empty string on a mandatory field hides it, while a single space
        // shows it, because only length zero counts as empty.
        if (TextUtils.isEmpty(value) && paramField != null && paramField.isMandatory()) {
            binding.fab.hide();
        } else {
            binding.fab.show();
        }
    }

    public static ParamEditTextFragment newInstance(){
        return new ParamEditTextFragment();
    }

    private void setAdjustResizeMode() {
        if (getActivity().getWindow() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    private void saveAndClose() {
        KeyboardAndScreenUtils.hideKeyboard(binding.editText);

        String value = binding.editText.getText().toString(); // no trim here!

        ParamFieldModel paramField = getParamField3();
        // Example: an empty value on a mandatory field goes back without saving, while on an
        // optional field the empty string is saved. With no param field at all neither branch runs
        // and the screen stays open.
        if (TextUtils.isEmpty(value) && paramField != null && paramField.isMandatory()) {
            paramViewModel.onBackPressed();
        } else if (paramField != null) {
            StringParamValue paramValue = new StringParamValue(paramField, value);
            paramViewModel.saveParamValue(paramValue);

            // Text inputs report completion to a host implementing ParamActionListener and do
            // nothing further if the host does not; other inputs go back.
            if(paramViewModel.isTextInput()) {
                FragmentActivity activity = getActivity();
                if(activity instanceof ParamActionListener) {
                    ((ParamActionListener) activity).onDone();
                }
            } else {
                paramViewModel.onBackPressed();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_param_input_edit_text, container, false);
        binding.setParameter(colorScheme);

        // Scoped to the activity, so this fragment shares params state with the activity's other
        // screens; it must be set before setupToolbar, which reads the active param through it.
        paramViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(ParamsViewModel.class);

        // Needed for onOptionsItemSelected to receive the toolbar's home button.
        setHasOptionsMenu(true);

        setAdjustResizeMode();
        setupToolbar();

        ParamFieldModel paramField = getParamField3();

        // Without a param field the type is UNSUPPORTED, which falls to the multi-line text case
        // below.
        ParamFieldModel.ParamType paramType = paramField != null ? paramField.getParamType() : ParamFieldModel.ParamType.UNSUPPORTED;

        if (AccessibilityHelper.helper.isAccessibilityServiceEnabled(requireContext())) {
            String contentDescription = paramField != null ? paramField.getName() : "Parameter with no name";
            binding.editText.setContentDescription(contentDescription);
        }

        switch (paramType) {
            case NUMERIC:
                binding.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;

            case DECIMAL:
                binding.editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;

            default:
                // TYPE_TEXT_FLAG_MULTI_LINE is set with the text class flag; setSingleLine(false)
                // keeps the field multi-line.
                binding.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                binding.editText.setSingleLine(false);
                break;
        }

        ParamValue value = getStringParamValue();
        if (value != null) {
            binding.editText.setText(value.toString());
            // Places the cursor after the prefilled text.
            binding.editText.setSelection(binding.editText.length());
        }

        binding.fab.setOnClickListener(this::onDoneClicked);
        // Added after the prefill, so the setText above does not call updateDoneButton; the button
        // first changes state on the first edit.
        binding.editText.addTextChangedListener(new TextChangeWatcher(this::updateDoneButton));

        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button is handled here; other items go to the superclass.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }

        KeyboardAndScreenUtils.hideKeyboard(binding.editText);

        // This path never calls saveParamValue, so the typed text is not stored.
        paramViewModel.onBackPressed();
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The keyboard is requested as soon as the view exists, so the field is ready for typing.
        KeyboardAndScreenUtils.showKeyboard(requireActivity(), binding.editText);
        super.onViewCreated(view, savedInstanceState);
    }
}
