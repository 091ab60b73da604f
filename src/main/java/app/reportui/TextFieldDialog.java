/*
 * Bottom sheet with one text field for entering a string parameter. newInstance puts the field id,
 * texts and flags into the arguments, which the getters read back. onAttach resolves the
 * ParamValueSelectListener from the parent fragment or host, and onCreateView binds a
 * TextFieldConfig to the layout. When an editor action is triggered, the trimmed text is checked
 * against the mandatory flag, then sent as a StringParamValue and the sheet is dismissed.
 */
package app.reportui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.databinding.SearchInputBinding;
import app.screen.ExpandedBottomSheetDialogFragment;

import com.zennetec.mobilesky.ui.params.ParamValueSelectListener;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue;

/**
 * Bottom sheet dialog with a single text field for a string parameter.
 */
public class TextFieldDialog extends ExpandedBottomSheetDialogFragment {
    public static TextFieldDialog newInstance(String paramFieldId, String titleString, String hintString, String defaultValue, boolean mandatory, boolean singleLine) {
        TextFieldDialog dialog = new TextFieldDialog();
        Bundle args = new Bundle();
        args.putString("param_field_id", paramFieldId);
        args.putString("title", titleString);
        args.putString("hint", hintString);
        args.putString("default_value", defaultValue);
        args.putBoolean("is_mandatory", mandatory);
        args.putBoolean("is_single_line", singleLine);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Every getter reads the arguments again, so the values stay available after recreation.
     */
    private Bundle getArgs() {
        return requireArguments();
    }

    private String getParamFieldId() {
        return getArgs().getString("param_field_id");
    }

    private String getTitle() {
        return getArgs().getString("title");
    }

    private String getHint() {
        return getArgs().getString("hint");
    }

    private String getDefaultValue() {
        return getArgs().getString("default_value");
    }

    private boolean isMandatory() {
        return getArgs().getBoolean("is_mandatory");
    }

    private boolean isSingleLine() {
        return getArgs().getBoolean("is_single_line");
    }

    private ParamValueSelectListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment rawTarget = getParentFragment();
        if (rawTarget instanceof ParamValueSelectListener) {
            listener = (ParamValueSelectListener) rawTarget;
        } else if (context instanceof ParamValueSelectListener) {
            listener = (ParamValueSelectListener) context;
        } else {
            // Unlike a missing listener being ignored, attaching without one fails at once.
            throw new RuntimeException(ParamValueSelectListener.class.getSimpleName() + " not found!");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is created.
        setStyle(STYLE_NORMAL, com.zennetec.requestor.mam.blackberry.R.style.KeyboardFriendlyAdjustBottomSheet);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final SearchInputBinding binding = DataBindingUtil.inflate(inflater, com.zennetec.requestor.mam.blackberry.R.layout.dialog_modal_text_field, container, false);

        final TextFieldConfig config = new TextFieldConfig(getTitle(), getHint(), getDefaultValue(), isSingleLine());
        binding.setViewModel(config);
        final boolean isMandatory = isMandatory();
        final String mandatoryMessage = getString(R.string.err_mandatory_field);
        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Any real IME action submits: Done is 6, and 6 masked with 0xff is non-zero; an event
            // with action id 0 returns false and is left to default handling.
            if ((actionId & EditorInfo.IME_MASK_ACTION) != 0) {
                final String inputText = v.getText().toString().trim();
                // Input is trimmed first, so "   " counts as empty; returning true keeps the sheet
                // open with the error shown.
                if (inputText.isEmpty() && isMandatory) {
                    binding.searchInput.setError(mandatoryMessage);
                    return true;
                }

                if (listener != null) {
                    listener.onValueSelected(new StringParamValue(getParamFieldId(), inputText));
                }
                dismiss();
                return true;
            } else {
                return false;
            }
        });

        if (config.defaultValue != null) {
            // Pending bindings run now so the field holds its bound text before the cursor is
            // moved; a default of "abc" puts the cursor at index 3.
            binding.executePendingBindings();
            binding.searchInput.setSelection(config.defaultValue.length());
        }

        return binding.getRoot();
    }

    /**
     * Values the layout binds to: title, hint, starting text and whether the field is single-line.
     */
    public static class TextFieldConfig {
        public final String title;
        public final String hint;
        public final String defaultValue;
        public final boolean singleLine;

        TextFieldConfig(String title, String hint, String defaultValue, boolean singleLine) {
            this.title = title;
            this.hint = hint;
            this.defaultValue = defaultValue;
            this.singleLine = singleLine;
        }
    }
}
