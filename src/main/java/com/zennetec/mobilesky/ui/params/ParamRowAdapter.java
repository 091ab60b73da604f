/*
 * Shows a form's parameters as RecyclerView rows, choosing a layout and view holder per row from
 * the parameter's input type, with multi-entry parameters on their own view type. Taps on
 * picker-style rows go to the select listener, position first and then the parameter. Checkbox and
 * inline text edits pass through storeParamValue, which swaps the matching Param's value and tells
 * the value listener. QR rows pass through updateParamValue, which tells the focus listener
 * instead. The holders read the adapter's shared state (params, enabled, inputStyle,
 * focusedPosition, readOnly, theme) at bind time, so changing it only takes effect on rows that
 * are rebound.
 */
package com.zennetec.mobilesky.ui.params;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.account.GlideUtils;
import app.databinding.ImageParamInputBaseBinding;
import app.databinding.ParamBinding;
import app.databinding.ParamEditBinding;
import app.databinding.ParamInputBinding;
import app.databinding.ParamItemBinding;
import app.databinding.RowParamTextBinding;
import app.databinding.RowParamDateBinding;
import app.databinding.ParamSwitchBinding;
import app.databinding.SignatureRowBinding;
import app.diff.CardDiffCallback;
import logging.Logger;
import app.screen.DecimalInputFilter;
import app.screen.LongInputFilter;
import app.support.DisplayValueUtils;
import app.theme.ColorScheme;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.utils.ActivityResolver;
import com.zennetec.mobilesky.utils.KeyboardAndScreenUtils;
import com.zennetec.mobilesky.utils.TextChangeWatcher;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.params.field.Input;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.BooleanParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.DateParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.DecimalParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ImageParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.IntegerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.MultiEntryParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValueWrapper;
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue;
import com.zennetec.storage.FileStorage;

import java.io.InputStream;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class ParamRowAdapter extends RecyclerView.Adapter {
    /**
     * One filter instance per array, shared by every inline NUMERIC row of every adapter through
     * setFilters.
     */
    private static final InputFilter[] numericFilters = new InputFilter[]{new LongInputFilter()};
    /**
     * Same sharing as above, for inline DECIMAL rows.
     */
    private static final InputFilter[] decimalFilters = new InputFilter[]{new DecimalInputFilter()};
    /**
     * Given to each ImageViewHolder when it is created; the holder's clear icon calls clearImage
     * on it whatever row it is showing.
     */
    private final ImageInputController imageMediator;
    /**
     * The adapter's own list; setParams replaces its contents and getParams hands out a copy, but
     * the Param objects themselves are shared and get their values replaced in place by edits.
     */
    private final List<Param> params = new ArrayList<>();
    /**
     * Fixed at construction from the offline controller; in ListViewHolder a true value together
     * with a field that has no list greys the row out and makes it unclickable.
     */
    private final boolean showHints;
    private final FileStorage fileVault;
    private ParamChangeListener changeListener;
    private ParamItemListener focusListener;
    private ParamSelectListener paramListener;
    private ParamValueChangeListener valueListener;
    /**
     * Changed only by disableInputs and enableInputs; of the holders, only QrViewHolder reads it.
     */
    private boolean enabled = true;
    /**
     * Selects how QR rows report text (MULTI, GROUPED or SINGLE); read when a QR holder is created
     * and again on every bind.
     */
    private SelectionMode inputStyle = SelectionMode.SINGLE;
    private boolean readOnly;
    /**
     * Starts at 0, so before any setFocusedPosition call the QR row at position 0 is the one that
     * takes focus when bound.
     */
    private int focusedPosition;
    /**
     * Only ever set to true, so the inline-row keyboard auto-show in onBindViewHolder happens at
     * most once per adapter.
     */
    private boolean autoFocusDone;
    private ColorScheme theme;
    /**
     * -1 means no row waits for focus; the row bound at this index requests focus and gets an
     * accessibility announcement.
     */
    private int pendingFocusPosition = -1;

    public ParamRowAdapter(OfflineModeController offlineModeController, ColorScheme theme, ImageInputController imageMediator, FileStorage fileVault) {
        // Read once, so a later change of offline mode does not reach list rows until a new
        // adapter is built.
        this.showHints = offlineModeController.isOfflineValue();
        this.theme = theme;
        this.imageMediator = imageMediator;
        this.fileVault = fileVault;
    }

    /**
     * The click handlers for text box, list, signature, sub-form, multi-entry and date rows all
     * work the same way: nothing happens without a select listener, and onPositionSelected always
     * comes before onParamSelected.
     */
    private void onTextBoxClick(int position, Param param, View view) {
        if (paramListener != null) {
            paramListener.onPositionSelected(position);
            paramListener.onParamSelected(param);
        }
    }

    private void onListClick(int position, Param param, View view) {
        if (paramListener != null) {
            paramListener.onPositionSelected(position);
            paramListener.onParamSelected(param);
        }
    }

    private void onSignatureClick(int position, Param param, View view) {
        if (paramListener != null) {
            paramListener.onPositionSelected(position);
            paramListener.onParamSelected(param);
        }
    }

    private void onSubFormClick(int position, Param param, View view) {
        if (paramListener != null) {
            paramListener.onPositionSelected(position);
            paramListener.onParamSelected(param);
        }
    }

    public void setPendingFocusPosition(int position) {
        this.pendingFocusPosition = position;
    }

    /**
     * Notifies both the old and the new position so the old QR row rebinds and clears focus while
     * the new one requests it in requestFocusIfNeeded. Example: moving from 2 to 5 rebinds rows 2
     * and 5; setting 5 again rebinds nothing.
     */
    public void setFocusedPosition(int position) {
        if (focusedPosition != position) {
            int currentPosition = focusedPosition;
            focusedPosition = position;
            notifyItemChanged(currentPosition);
            notifyItemChanged(focusedPosition);
        }
    }

    void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    void setParamListener(ParamSelectListener listener) {
        this.paramListener = listener;
    }

    void setChangeListener(ParamChangeListener listener) {
        this.changeListener = listener;
    }

    public void setParams(List<Param> params) {
        // The callback gets this.params itself, so the diff has to be computed before the list is
        // cleared; otherwise it would compare the new list with itself.
        CardDiffCallback diffCallback = new CardDiffCallback(this.params, params);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
        this.params.clear();
        this.params.addAll(params);
        diffResult.dispatchUpdatesTo(this);
    }

    void setFocusListener(ParamItemListener listener) {
        this.focusListener = listener;
    }

    public void setInputStyle(SelectionMode inputStyle) {
        this.inputStyle = inputStyle;
    }

    public void setTheme(ColorScheme theme) {
        this.theme = theme;
    }

    void setValueListener(ParamValueChangeListener listener) {
        this.valueListener = listener;
    }

    /**
     * Only the first Param with the same id gets the value. The position is the one captured when
     * the row was bound, not looked up again. If no id matches, the focus listener is not called.
     */
    private void updateParamValue(ParamValue paramValue, int position, boolean send) {
        Param param = null;
        for (Param p : params) {
            if (p.getId().equals(paramValue.getId())) {
                p.setParamValue(paramValue);
                param = p;
                break;
            }
        }
        if (focusListener != null && param != null) {
            focusListener.onToggle(param, position, send);
        }
    }

    /**
     * Copies the encryption table, field and context from the current value onto the new one, so
     * an edit keeps these settings. The value listener fires even when no Param has a matching id.
     */
    private void storeParamValue(ParamValue paramValue) {
        for (Param param : params) {
            if (param.getId().equals(paramValue.getId())) {
                if (param.getParamValue() != null) {
                    ParamValue oldParamValue = param.getParamValue();
                    paramValue.setEncryptionTable(oldParamValue.getEncryptionTable());
                    paramValue.setEncryptionField(oldParamValue.getEncryptionField());
                    paramValue.setEncryptionContext(oldParamValue.getEncryptionContext());
                }
                param.setParamValue(paramValue);
                break;
            }
        }
        if (valueListener != null) {
            valueListener.onValueChanged(paramValue);
        }
    }

    /**
     * Focus moves at once, but the accessibility focus event is posted 1.5 seconds later on the
     * looper of the calling thread, which is the main thread during binding.
     */
    private void requestFocusDelayed(View view) {
        view.requestFocus();
        new Handler().postDelayed(() -> announceFocus(view), 1500);
    }

    private static void announceFocus(View view) {
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    private Input.InputType getInputType2(int index) {
        Param param = params.get(index);
        return resolveInputType(param.getParamField());
    }

    /**
     * The null Input check comes first, so a BOOLEAN field without an Input still resolves to
     * UNSUPPORTED. Every BOOLEAN field that has an Input is shown as a checkbox, whatever input
     * type it declares.
     */
    private Input.InputType resolveInputType(ParamFieldModel paramField) {
        if (paramField.getInput() == null) {
            return Input.InputType.UNSUPPORTED;
        }
        // A field with no Input becomes UNSUPPORTED, a type that neither switch handles, so the
        // row is an empty view with nothing bound.
        switch (paramField.getParamType()) {
            case BOOLEAN:
                return Input.InputType.CHECK_BOX;
            default:
                return paramField.getInput().getInputType();
        }
    }

    @Override
    public int getItemViewType(int index) {
        // Multi-entry rows use a view type outside the InputType ordinals
        if (params.get(index).getParamField().isMultiEntry()) {
            return 999;
        }
        // onCreateViewHolder turns this ordinal back into the enum with values(), so the returned
        // number must stay a valid ordinal and 999 must never equal one.
        return getInputType2(index).ordinal();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        // Each click lambda captures the index and Param at bind time; a row that moves without
        // being rebound keeps reporting its old index.
        Param param = params.get(index);
        // Multi-entry is checked before the input type, so a multi-entry field uses the
        // multi-entry holder whatever its input type is. Because of the early return it also skips
        // the pending-focus check below.
        if (getItemViewType(index) == 999) {
            MultiEntryViewHolder multiEntryHolder = (MultiEntryViewHolder) holder;
            multiEntryHolder.bind(param);
            holder.itemView.setOnClickListener(view -> onMultiEntryClick(index, param, view));
            return;
        }

        Input.InputType inputType = getInputType2(index);
        switch (inputType) {
            case CHECK_BOX:
                ((CheckBoxViewHolder) holder).bind(param);
                break;

            case LIST_PICKER:
            case SEARCH_LIST_PICKER:
                ((ListViewHolder) holder).bind(param, showHints);
                // Only enabled list rows get a click listener; ListViewHolder.bind has already set
                // a disabled row's listener to null, which clears any listener left from an
                // earlier bind of a recycled holder.
                if (holder.itemView.isEnabled()) {
                    holder.itemView.setOnClickListener(view -> onListClick(index, param, view));
                }
                break;

            case IMAGE_PICKER:
                ((ImageViewHolder) holder).bind(param, fileVault);
                break;

            case QR:
                ((QrViewHolder) holder).bind(param, index);
                break;

            case SIGNATURE_PICKER:
                ((SignatureViewHolder) holder).bind(param);
                holder.itemView.setOnClickListener(view -> onSignatureClick(index, param, view));
                break;

            case SUB_FORM:
                ((MultiEntryViewHolder) holder).bind(param);
                holder.itemView.setOnClickListener(view -> onSubFormClick(index, param, view));
                break;

            case TEXT_BOX:
                ((TextViewHolder) holder).bind(param);
                holder.itemView.setOnClickListener(view -> onTextBoxClick(index, param, view));
                break;

            case INLINE_DATE_PICKER:
            case INLINE_DATE_TIME_PICKER:
                ((DateViewHolder) holder).bind(param);
                holder.itemView.setOnClickListener(view -> onDateClick(index, param, view));
                break;

            case INLINE_TEXT_FIELD:
            case INLINE_TEXT_VIEW:
                InlineTextViewHolder viewHolder = (InlineTextViewHolder) holder;
                // viewHolder.param still holds the Param from the holder's previous bind, so the
                // keyboard only pops up when a holder is rebound to the same Param object it
                // showed before, and only the first time this happens.
                if (!autoFocusDone && param == viewHolder.param) {
                    autoFocusDone = true;
                    Context context = holder.itemView.getContext();
                    KeyboardAndScreenUtils.showKeyboard(context, viewHolder.binding.input);
                }
                viewHolder.bind(param);
                break;
        }
        // Runs after the row has been bound, so focus lands on a row that already shows its
        // current data.
        if (index == pendingFocusPosition) {
            requestFocusDelayed(holder.itemView);
        }
    }

    private void onMultiEntryClick(int index, Param param, View view) {
        if (paramListener != null) {
            paramListener.onPositionSelected(index);
            paramListener.onParamSelected(param);
        }
    }

    private void onDateClick(int index, Param param, View view) {
        if (paramListener != null) {
            paramListener.onPositionSelected(index);
            paramListener.onParamSelected(param);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Multi-entry rows and SUB_FORM rows use the same layout and holder.
        if (viewType == 999) {
            ParamItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_param_multi_entry, parent, false);
            return new ParamRowAdapter.MultiEntryViewHolder(binding);
        }

        // Throws for a view type that is neither 999 nor a valid ordinal; getItemViewType returns
        // nothing else.
        Input.InputType inputType = Input.InputType.values()[viewType];
        switch (inputType) {
            case CHECK_BOX:
                ParamSwitchBinding checkBoxBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_param_boolean, parent, false);
                return new CheckBoxViewHolder(checkBoxBinding);

            case QR:
                ParamInputBinding inputBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_param_qr_code, parent, false);
                return new QrViewHolder(inputBinding);

            case IMAGE_PICKER:
                ImageParamInputBaseBinding paramBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_param_image, parent, false);
                return new ImageViewHolder(paramBinding, imageMediator);

            case LIST_PICKER:
            case SEARCH_LIST_PICKER:
                ParamBinding parameterBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_param_list, parent, false);
                return new ListViewHolder(parameterBinding);

            case SIGNATURE_PICKER:
                SignatureRowBinding signatureBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_param_signature, parent, false);
                return new SignatureViewHolder(signatureBinding, fileVault);

            case SUB_FORM:
                ParamItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_param_multi_entry, parent, false);
                return new ParamRowAdapter.MultiEntryViewHolder(itemBinding);

            case TEXT_BOX:
                RowParamTextBinding binding4 = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_param_text, parent, false);
                return new TextViewHolder(binding4);
            case INLINE_DATE_PICKER:
            case INLINE_DATE_TIME_PICKER:
                RowParamDateBinding binding5 = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_param_date, parent, false);
                return new DateViewHolder(binding5, theme);

            case INLINE_TEXT_FIELD:
            case INLINE_TEXT_VIEW:
                ParamEditBinding binding6 = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_param_text_inline, parent, false);
                return new InlineTextViewHolder(binding6);
        }
        // Any type not listed above, UNSUPPORTED included, gets a plain empty View.
        return new EmptyViewHolder(new View(parent.getContext()));
    }

    /**
     * Does nothing if inputs are already disabled; otherwise it rebinds every row so QR rows pick
     * up the new state.
     */
    public void disableInputs() {
        if (!enabled) {
            return;
        }
        enabled = false;
        notifyDataSetChanged();
    }

    /**
     * Mirror of disableInputs: it rebinds all rows only when the state actually changes.
     */
    public void enableInputs() {
        if (enabled) {
            return;
        }
        enabled = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return params.size();
    }

    public List<Param> getParams() {
        // A new list, so callers cannot change the adapter's rows without going through setParams.
        return new ArrayList<>(params);
    }

    /**
     * A non-static inner class so it can reach storeParamValue and the adapter's current theme.
     */
    private class CheckBoxViewHolder extends RecyclerView.ViewHolder {
        private final ParamSwitchBinding binding;
        private String checkedParamId = null;

        CheckBoxViewHolder(ParamSwitchBinding b) {
            super(b.getRoot());
            this.binding = b;
            // Registered once for the holder's lifetime; checkedParamId decides which parameter,
            // if any, a toggle writes to.
            binding.toggle.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckedChanged(buttonView, isChecked));
        }

        private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (checkedParamId != null) {
                ParamValue paramValue = new BooleanParamValue(checkedParamId, isChecked);
                storeParamValue(paramValue);
            }
        }

        public void bind(Param param) {
            // Cleared while the binding applies the new Param, so a checked change fired by that
            // update is ignored instead of writing a value under the old or new id.
            checkedParamId = null;
            this.binding.setParam(param);
            this.binding.setViewModel(theme);
            checkedParamId = param.getId();
        }
    }

    /**
     * Static, so it uses the theme captured when it was created; a later setTheme does not recolor
     * date rows that already exist.
     */
    private static class DateViewHolder extends RecyclerView.ViewHolder {
        private final RowParamDateBinding binding;
        private final ColorScheme colorTheme;

        DateViewHolder(RowParamDateBinding b, ColorScheme theme) {
            super(b.getRoot());
            this.binding = b;
            this.colorTheme = theme;
        }

        public void bind(Param param) {
            this.binding.setParam(param);
            int iconId;
            // Date-time rows show the param's text. Date-only rows show the UTC date of their
            // DateParamValue, or no text while no value is set.
            if (param.getParamField().getInput().getInputType() == Input.InputType.INLINE_DATE_TIME_PICKER) {
                iconId = R.drawable.ic_date_and_time;
                this.binding.titleView.setText(param.toString());

            } else {
                iconId = R.drawable.ic_calendar_outline;
                // The date-only branch expects a DateParamValue or null; a null value shows no
                // text.
                DateParamValue paramValue = (DateParamValue) param.getParamValue();
                this.binding.titleView.setText(paramValue != null ? paramValue.getDateInUTC() : null);
            }
            Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), iconId);
            // Tints the calendar or date-time icon with the primary color of the captured theme,
            // not the drawable's own color.
            drawable.setColorFilter(colorTheme.getPrimaryColor(), PorterDuff.Mode.SRC_IN);
            binding.leadingIcon.setImageDrawable(drawable);
        }
    }

    /**
     * Inner class so its watchers can reach storeParamValue, the params list and the adapter's
     * current theme.
     */
    private class InlineTextViewHolder extends RecyclerView.ViewHolder {
        private final ParamEditBinding binding;
        private TextWatcher textWatcher;
        private String paramId = null;
        /**
         * Kept for updateStyle's empty-field hint and read by onBindViewHolder before bind
         * replaces it.
         */
        private Param param;

        InlineTextViewHolder(ParamEditBinding b) {
            super(b.getRoot());
            this.binding = b;
        }

        private Context getContext() {
            return itemView.getContext();
        }

        private void onTextChanged(String newValue) {
            updateStyle();
        }

        /**
         * Every focus change, gained or lost, reports the param to the change listener and then
         * shows or hides the keyboard to match.
         */
        private void onFocusChanged(Param param, View label, boolean hasFocus) {
            if (changeListener != null) {
                changeListener.onParamChanged(param);
            }
            if (hasFocus) {
                Context context = getContext();
                KeyboardAndScreenUtils.showKeyboard(context, binding.input);
            } else {
                KeyboardAndScreenUtils.hideKeyboard(binding.input);
            }
            updateStyle();
        }

        public void bind(Param param) {
            this.param = param;
            // Removes the type-specific watcher from the previous bind, and clears paramId so text
            // the binding sets for the new param is not stored as an edit.
            binding.input.removeTextChangedListener(textWatcher);
            paramId = null;
            ParamFieldModel paramField = param.getParamField();

            this.binding.setParam(param);
            updateStyle();

            // This watcher only restyles the row and is added on every bind, separate from the
            // value watcher set up below.
            binding.input.addTextChangedListener(new TextChangeWatcher(newValue -> onTextChanged(newValue)));

            binding.input.setOnFocusChangeListener((view, focused) -> onFocusChanged(param, view, focused));

            // The param type sets the keyboard, the filter and which parser turns text into a
            // value; every type other than NUMERIC and DECIMAL is stored as a string.
            switch (paramField.getParamType()) {
                case NUMERIC:
                    binding.input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                    binding.input.setFilters(numericFilters);
                    textWatcher = new TextChangeWatcher(newValue -> onIntegerChanged(newValue));
                    break;

                case DECIMAL:
                    binding.input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                    binding.input.setFilters(decimalFilters);
                    textWatcher = new TextChangeWatcher(newValue -> onDecimalChanged(newValue));
                    break;

                default:
                    textWatcher = new TextChangeWatcher(newValue -> onStringChanged(newValue));
                    break;
            }

            binding.input.setSingleLine(false);
            binding.input.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            // Set only after all setup is done and right before the value watcher is added, so
            // only user edits from here on reach storeParamValue.
            paramId = param.getId();
            binding.input.addTextChangedListener(textWatcher);

            String name = param.getParamField().getName();
            binding.input.setContentDescription(name);

            // Pushes the param's text into the input now, so setSelection below puts the cursor at
            // the end of the bound text and not of stale text.
            binding.executePendingBindings();
            binding.input.setSelection(binding.input.length());
            // A form with exactly one parameter focuses its only input; in any longer list inline
            // rows start unfocused.
            if (params.size() == 1) {
                binding.input.requestFocus();
            } else {
                binding.input.clearFocus();
            }
        }

        private void onIntegerChanged(String newValue) {
            if (paramId != null) {
                // An empty field or a lone "-" (a minus sign typed before any digit) is stored as
                // null. Example: "-12" is stored as -12L, "-" as null.
                Long value = !TextUtils.isEmpty(newValue) && !newValue.equals("-") ? Long.valueOf(newValue) : null;
                storeParamValue(new IntegerParamValue(paramId, value));
            }
        }

        private void onDecimalChanged(String newValue) {
            if (paramId != null) {
                // Same rule as for integers: "3.5" is stored as 3.5, while "" and "-" are stored
                // as null.
                Double value = !TextUtils.isEmpty(newValue) && !newValue.equals("-") ? Double.valueOf(newValue) : null;
                storeParamValue(new DecimalParamValue(paramId, value));
            }
        }

        private void onStringChanged(String newValue) {
            if (paramId != null) {
                storeParamValue(new StringParamValue(paramId, newValue));
            }
        }

        /**
         * Focused: a 2dp underline and hint in the primary color. Unfocused: a 1dp neutral_3
         * underline and a neutral_12 hint. The small hint label shows when the field is focused or
         * has text; otherwise the title shows and the field hint is the visualization title.
         */
        private void updateStyle() {
            if (binding.input.isFocused()) {
                binding.overlay.setBackgroundColor(theme.getPrimaryColor());
                binding.overlay.getLayoutParams().height = DisplayValueUtils.dpToPx(getContext(), 2.0F);
                binding.hint.setTextColor(theme.getPrimaryColor());
            } else {
                binding.overlay.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.neutral_3));
                binding.overlay.getLayoutParams().height = DisplayValueUtils.dpToPx(getContext(), 1.0F);
                binding.hint.setTextColor(getContext().getResources().getColor(R.color.neutral_12));
            }
            if (binding.input.isFocused() || !TextUtils.isEmpty(binding.input.getText())) {
                binding.hint.setVisibility(View.VISIBLE);
                binding.title.setVisibility(View.GONE);
                binding.input.setHint(null);
            } else {
                binding.hint.setVisibility(View.GONE);
                binding.title.setVisibility(View.VISIBLE);
                binding.input.setHint(param.getParamField().getVisualization().getTitle());
            }
        }
    }

    private static class ListViewHolder extends RecyclerView.ViewHolder {
        private final ParamBinding binding;

        ListViewHolder(ParamBinding b) {
            super(b.getRoot());
            this.binding = b;
        }

        /**
         * Only leaf views are faded, and the divider never is; groups are walked but keep their
         * own alpha. Despite the parameter name, it only changes alpha, not the enabled state of
         * the children.
         */
        private void setEnabledRecursive(View view, boolean enable) {
            float opacity = enable ? 1f : 0.5f;

            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    setEnabledRecursive(viewGroup.getChildAt(i), enable);
                }
            } else if (view.getId() != R.id.divider) {
                view.setAlpha(opacity);
            }
        }

        public void bind(Param p, boolean showHints) {
            // Disabled when offline hints are on and the field has no list, or when the param is
            // not active. Example: offline with no list gives a half-transparent row with no click
            // listener.
            boolean disabled = (showHints && p.paramField.hasNoList());
            boolean enabled = disabled == false && p.isActive();
            if (enabled) {
                setEnabledRecursive(itemView, true);
                itemView.setEnabled(true);
            } else {
                itemView.setEnabled(false);
                itemView.setOnClickListener(null);
                setEnabledRecursive(itemView, false);
            }
            this.binding.setParam(p);
        }
    }

    private static class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Inner class because it reads enabled, readOnly, inputStyle, focusedPosition and the focus
     * listener straight from the adapter at bind time.
     */
    private class QrViewHolder extends RecyclerView.ViewHolder {
        private final ParamInputBinding binding;
        private TextChangeWatcher textWatcher;

        QrViewHolder(ParamInputBinding b) {
            super(b.getRoot());
            this.binding = b;
            // The selection mode given to the layout is fixed when the holder is created; bind
            // still uses the adapter's current inputStyle for its watchers.
            this.binding.setSelectionMode(inputStyle);
        }

        private void bindKeyListener(Param param, int position) {
            binding.editField.setOnKeyListener((v, keyCode, event) -> onKeyEntered(param, position, v, keyCode, event));
        }

        private void bindMultiTextWatcher(Param param, int position) {
            textWatcher = new TextChangeWatcher(newValue -> onMultiTextChanged(param, position, newValue));
        }

        private void bindSingleTextWatcher(Param param, int position) {
            textWatcher = new TextChangeWatcher(newValue -> onSingleTextChanged(param, position, newValue));
        }

        private void onFocusChanged(Param param, int position, View label, boolean hasFocus) {
            if (focusListener != null && hasFocus) {
                focusListener.onMove(param, position);
            }
        }

        private void onTextClick(Param param, int position, View view) {
            if (focusListener != null) {
                focusListener.onItemClick(param, position, view);
            }
        }

        private void onClearClick(Param param, int position, View view) {
            if (focusListener != null) {
                focusListener.onDelete(param, position);
            }
        }

        private void onIconClick(Param param, int position, View view) {
            if (focusListener != null) {
                focusListener.onAdd(param, position);
            }
        }

        /**
         * Enter on key down sends the typed text with send set to true and consumes the key. Every
         * other key, delete included, returns false so the EditText handles it as usual.
         */
        private boolean onKeyEntered(Param param, int position, View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        String inputText = ((EditText) v).getText().toString();
                        ParamValue paymentValue = new StringParamValue(param.getParamField(), inputText);
                        updateParamValue(paymentValue, position, true);
                        return true;
                    case KeyEvent.KEYCODE_DEL:
                    default:
                        // nothing to do
                        break;

                }
            }
            return false;
        }

        private void onMultiTextChanged(Param param, int position, String newText) {
            // Removes only one trailing newline, the one Enter leaves in a multi-line field.
            // Example: "abc\n" becomes "abc", while "abc\n\n" becomes "abc\n".
            if (!newText.isEmpty() && newText.charAt(newText.length() - 1) == '\n') {
                newText = newText.substring(0, newText.length() - 1);
            }
            ParamValue paymentValue = new StringParamValue(param.getParamField(), newText);
            // Multi modes report each change with send set to false; the Enter key listener is
            // what sends with true.
            updateParamValue(paymentValue, position, false);
            // setIconVisible toggles clearButton (its click calls onAdd), while
            // setClearButtonVisible toggles icon (its click calls onDelete), so non-empty text
            // shows the add button and, unless read only, empty text shows the delete icon.
            setIconVisible(!newText.isEmpty());
            setHintVisible(newText);
            setClearButtonVisible(readOnly == false && newText.isEmpty());
        }

        private void onSingleTextChanged(Param param, int position, String newText) {
            ParamValue paymentValue = new StringParamValue(param.getParamField(), newText);
            // Single mode sends every keystroke with send set to true, because no Enter listener
            // is bound in this mode.
            updateParamValue(paymentValue, position, true);
            setIconVisible(!newText.isEmpty());
            setHintVisible(newText);
            setClearButtonVisible(readOnly == false && newText.isEmpty());
        }

        /**
         * Only the row at focusedPosition takes focus, and only when an Activity can be found from
         * its context. Soft input is set to hidden during requestFocus and to visible afterwards.
         */
        private void requestFocusIfNeeded(int position) {
            Context context = binding.editField.getContext();
            Activity activity = ActivityResolver.findActivity(context);
            if (position == focusedPosition && activity != null) {
                Window window = activity.getWindow();
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                binding.editField.requestFocus();
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            } else {
                binding.editField.clearFocus();
            }
        }

        private void setClearButtonVisible(boolean visible) {
            binding.icon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        private void setHintVisible(String newText) {
            binding.labelView.setVisibility(newText.isEmpty() ? View.VISIBLE : View.GONE);
        }

        private void setIconVisible(boolean visible) {
            binding.clearButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        @SuppressLint("ClickableViewAccessibility")
        public void bind(Param param, int position) {
            this.binding.setParam(param);
            // Removes the previous bind's watcher before anything else, so a disabled row that
            // returns early stays detached and its text changes report nothing.
            binding.editField.removeTextChangedListener(textWatcher);
            binding.editField.setEnabled(enabled);
            // Disabled rows hide the add button and show the delete icon, and keep the listeners
            // of their last enabled bind.
            if (enabled == false) {
                setIconVisible(false);
                setClearButtonVisible(true);
                return;
            }

            // Focus from a tap or from requestFocusIfNeeded does not bring up the keyboard by
            // itself.
            binding.editField.setShowSoftInputOnFocus(false);
            binding.editField.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(param, position, v, hasFocus));
            binding.editField.setOnClickListener(view -> onTextClick(param, position, view));
            binding.icon.setOnClickListener(view -> onClearClick(param, position, view));
            binding.clearButton.setColorFilter(theme.getPrimaryColor(), android.graphics.PorterDuff.Mode.SRC_IN);
            binding.clearButton.setOnClickListener(view -> onIconClick(param, position, view));

            switch (inputStyle) {
                case MULTI:
                    bindKeyListener(param, position);
                    bindMultiTextWatcher(param, position);
                    break;

                case GROUPED:
                    bindKeyListener(param, position);
                    bindMultiTextWatcher(param, position);
                    // GROUPED also shows the add button at once when the param already has
                    // content, without waiting for a text change.
                    setIconVisible(!param.isEmpty());
                    break;

                case SINGLE:
                    bindSingleTextWatcher(param, position);
                    break;
            }

            // The delete icon's visibility is set only when a focus listener exists; without one,
            // the icon stays as the last bind or text change left it.
            if (focusListener != null) {
                setClearButtonVisible(readOnly == false && param.isEmpty());
            }
            // Added after all setup, so building the watcher does not fire it with the current
            // text.
            binding.editField.addTextChangedListener(textWatcher);
            requestFocusIfNeeded(position);
        }
    }

    private static class ImageViewHolder extends RecyclerView.ViewHolder {
        private final ImageParamInputBaseBinding binding;

        ImageViewHolder(ImageParamInputBaseBinding b, ImageInputController imageMediator) {
            super(b.getRoot());
            this.binding = b;
            binding.imageParamLayout.setImageParameterMediator(imageMediator);
            binding.icon.setOnClickListener(v -> onImageClick(imageMediator, v));
        }

        /**
         * Ignores the view and which row it belongs to; every tap clears the mediator's image.
         */
        private static void onImageClick(ImageInputController mediator, View view) {
            mediator.clearImage();
        }

        public void bind(Param param, FileStorage fileStorage) {
            this.binding.setParam(param);
            this.binding.imageParamLayout.setFileVault(fileStorage);

            // Image data is pushed to the layout only when the value is an ImageParamValue;
            // instanceof is false for null, so no value means nothing is pushed.
            if (param.getParamValue() instanceof ImageParamValue) {
                ImageParamValue value = (ImageParamValue) param.getParamValue();
                if (value != null) {
                    binding.imageParamLayout.setImageData(value.getImageData());
                }
            }

            ParamFieldModel paramField = param.getParamField();
            if (paramField != null) {
                // The layout is given the field id, not the param value id.
                binding.imageParamLayout.setParamID(paramField.getId());
            }
        }
    }

    private static class SignatureViewHolder extends RecyclerView.ViewHolder {
        private final SignatureRowBinding binding;
        private final FileStorage fileVault;

        SignatureViewHolder(SignatureRowBinding b, FileStorage fileVault) {
            super(b.getRoot());
            this.binding = b;
            this.fileVault = fileVault;
        }

        public void bind(Param param) {
            this.binding.setParam(param);

            // Non-image values leave the icon and content description as they were.
            if (param.getParamValue() instanceof ImageParamValue) {
                ImageParamValue value = (ImageParamValue) param.getParamValue();
                // Only the first image entry is shown; an empty list clears the icon and marks the
                // container "signature-empty".
                if (value != null && !value.getImageData().isEmpty()) {
                    ImageParamValue.ImageData imageData = value.getImageData().get(0);
                    InputStream inputStream;
                    try {
                        inputStream = fileVault.openFile(imageData.getFileKey());
                    } catch (FileNotFoundException exception) {
                        Logger.e(exception);
                        return;
                    }
                    // Glide loads the stream opened from file storage into the icon; the content
                    // description "signature" then marks the row as having a signature.
                    GlideUtils.withView(binding.icon)
                        .load(inputStream)
                        .into(binding.icon);
                    binding.container.setContentDescription("signature");
                } else {
                    binding.icon.setImageDrawable(null);
                    binding.container.setContentDescription("signature-empty");

                }
            }
        }
    }

    private static class TextViewHolder extends RecyclerView.ViewHolder {
        private final RowParamTextBinding binding;

        TextViewHolder(RowParamTextBinding b) {
            super(b.getRoot());
            this.binding = b;
        }

        public void bind(Param param) {
            this.binding.setParam(param);
        }
    }

    /**
     * Shared by multi-entry and SUB_FORM rows; the count line only changes when the value is a
     * MultiEntryParamValue.
     */
    private static class MultiEntryViewHolder extends RecyclerView.ViewHolder {
        private final ParamItemBinding binding;

        MultiEntryViewHolder(ParamItemBinding b) {
            super(b.getRoot());
            this.binding = b;
        }

        private void bindCount(Param param) {
            if (param.getParamValue() instanceof MultiEntryParamValue) {
                MultiEntryParamValue pv = (MultiEntryParamValue) param.getParamValue();
                ArrayList<ParamValueWrapper> childParams = pv.getValue();
                // A null child list counts as 0. Example: three child entries format the
                // multi_entry_count string with 3.
                int count = childParams == null ? 0 : childParams.size();
                String countText = itemView.getResources().getString(R.string.multi_entry_count, count);
                binding.valueText.setText(countText);
            }
        }

        public void bind(Param param) {
            this.binding.setParam(param);
            bindCount(param);
        }
    }
}
