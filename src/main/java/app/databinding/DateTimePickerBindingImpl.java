/*
 * Keeps a date and time picker layout in step with a PickerViewState model made of six
 * observables. setModel and invalidateAll set a dirty bit and ask for a rebind. executeBindings
 * then takes the bits, reads only the fields whose mask is hit, re-registers a listener on each
 * observable it read, and writes the matching views. When a registered observable changes,
 * onFieldChange routes it by slot to a handler that sets that field's bit, so the next pass
 * touches only that field's views. All flag access happens under the binding's own lock.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.picker.DateTimePickerFragment;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Binding for the date and time picker. Bits 0x1 to 0x20 follow the six observable fields of the
 * model, 0x40 follows the model itself, and 0x80 marks a full rebind.
 */
public class DateTimePickerBindingImpl extends DateTimePickerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        // Slots 5 to 8 are found by id; slots 0 to 4 are not in this map, so mapBindings fills
        // them from tagged views.
        viewIdMap.put(R.id.ll_tabs, 5);
        viewIdMap.put(R.id.date_time_divider, 6);
        viewIdMap.put(R.id.btn_ok, 7);
        // The cancel button's id comes from a different R class than the other ids.
        viewIdMap.put(com.solmetro.gd.R.id.btn_cancel, 8);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public DateTimePickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Nine slots means indexes 0 to 8, so every id slot above must stay below 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }
    /**
     * The null passed between the tabs row and the time picker fills that constructor argument,
     * because no slot in this layout feeds it.
     */
    private DateTimePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed local fields, which matches the registration slots 0 to
        // 5 used in executeBindings.
        super(bindingComponent, root, 6
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (android.widget.DatePicker) bindings[3]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , null
            , (android.widget.TimePicker) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // The tagged views have their tags reset to null once mapped, and the root is then tagged
        // with this binding by setRootTag.
        this.datePicker.setTag(null);
        this.divider.setTag(null);
        this.timePicker.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Sets 0x80 so the first pass writes every view, even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask below, so a full rebind refreshes every view.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until a pass clears the flags, and again after any
            // handler or setter sets a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 133 is the same id that setModel announces through notifyPropertyChanged. A non-null
            // value of another type fails the cast with ClassCastException, while null is accepted
            // and clears the model.
            if (133 == variableId) {
                setModel((DateTimePickerFragment.PickerViewState) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable DateTimePickerFragment.PickerViewState Model) {
        this.model = Model;
        synchronized(this) {
            // A new model sets 0x40, which is in every mask, so all six fields are read again and
            // registered with the new model.
            mDirtyFlags |= 0x40L;
        }
        // Tells property listeners on this binding that the model variable changed, before the
        // rebind is queued.
        notifyPropertyChanged(133);
        // The base class merges this request with a pass that is already pending, so several
        // setModel calls made before that pass lead to one executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each localFieldId matches the slot number given to updateRegistration, so the case
        // numbers must stay in step with those calls.
        switch (localFieldId) {
            case 0 :
                return onTimeVisibilityChanged((ObservableInt) object, fieldId);
            case 1 :
                return onSubtitleColorChanged((ObservableInt) object, fieldId);
            case 2 :
                return onTitleColorChanged((ObservableInt) object, fieldId);
            case 3 :
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onDateVisibilityChanged((ObservableInt) object, fieldId);
            case 5 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
        }
        // An unknown slot returns false, so no rebind is requested.
        return false;
    }
    private boolean onTimeVisibilityChanged(ObservableInt ModelTimeVisibility, int fieldId) {
        // Field id 0 means the whole observable changed; any other id is ignored and no rebind is
        // asked for.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1 handler; bit 0x2 selects the 0xc2 block, which feeds subtitleText's colour.
     */
    private boolean onSubtitleColorChanged(ObservableInt ModelSubtitleColor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 handler; bit 0x4 refreshes titleText's colour through the 0xc4 block.
     */
    private boolean onTitleColorChanged(ObservableInt ModelTitleColor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 handler; bit 0x8 re-reads the text shown in subtitleText.
     */
    private boolean onSubtitleChanged(ObservableField<String> ModelSubtitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4 handler; bit 0x10 refreshes the date picker's visibility.
     */
    private boolean onDateVisibilityChanged(ObservableInt ModelDateVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 5 handler; bit 0x20 refreshes titleText's text.
     */
    private boolean onTitleChanged(ObservableField<String> ModelTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Example: a change to the observable in slot 3 arrives as onFieldChange(3, field, 0),
        // which sets 0x8 and returns true so the base class schedules a rebind. Here dirtyFlags is
        // then 0x8, so only the 0xc8 block and the subtitle text write run, and every other view
        // keeps its value.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every block in this pass uses the same model object.
        DateTimePickerFragment.PickerViewState model = this.model;
        // These defaults are used when a block is skipped or the model is null; they reach a view
        // only when that view's mask is dirty.
        int modelTimeVisibilityGet = 0;
        int modelSubtitleColorGet = 0;
        int modelTitleColorGet = 0;
        java.lang.String modelSubtitleGet = null;
        int modelDateVisibilityGet = 0;
        java.lang.String modelTitleGet = null;

        // 0xff covers every dirty bit; each block below also needs its own field bit, 0x40 or
        // 0x80.
        if ((dirtyFlags & 0xffL) != 0) {

            // Each mask is one field bit plus 0xc0. For example, 0xc1 means the time visibility
            // field, a model swap or a full rebind.
            if ((dirtyFlags & 0xc1L) != 0) {
                    ObservableInt modelTimeVisibility = null;
                    if (model != null) {
                        // read model.timeVisibility
                        modelTimeVisibility = model.timeVisibility;
                    }
                    // Registration runs even when the value is null, so the old observable is
                    // dropped when the model or field is gone.
                    updateRegistration(0, modelTimeVisibility);

                    // If the model or field is null, the value stays 0, so the view gets
                    // visibility 0 and color 0.
                    if (modelTimeVisibility != null) {
                        // read model.timeVisibility.get()
                        modelTimeVisibilityGet = modelTimeVisibility.get();
                    }
            }
            // Slot 1 reads model.timeColor, the colour later given to subtitleText.
            if ((dirtyFlags & 0xc2L) != 0) {
                    ObservableInt modelSubtitleColor = null;
                    if (model != null) {
                        // read model.subtitleColor
                        modelSubtitleColor = model.timeColor;
                    }
                    updateRegistration(1, modelSubtitleColor);

                    if (modelSubtitleColor != null) {
                        // read model.subtitleColor.get()
                        modelSubtitleColorGet = modelSubtitleColor.get();
                    }
            }
            // Slot 2 reads model.dateColor, which is used as titleText's colour.
            if ((dirtyFlags & 0xc4L) != 0) {
                    ObservableInt modelTitleColor = null;
                    if (model != null) {
                        // read model.titleColor
                        modelTitleColor = model.dateColor;
                    }
                    updateRegistration(2, modelTitleColor);

                    if (modelTitleColor != null) {
                        // read model.titleColor.get()
                        modelTitleColorGet = modelTitleColor.get();
                    }
            }
            // Slot 3 reads model.timeText, which is shown in subtitleText.
            if ((dirtyFlags & 0xc8L) != 0) {
                    ObservableField<String> modelSubtitle = null;
                    if (model != null) {
                        // read model.subtitle
                        modelSubtitle = model.timeText;
                    }
                    updateRegistration(3, modelSubtitle);

                    if (modelSubtitle != null) {
                        // read model.subtitle.get()
                        modelSubtitleGet = modelSubtitle.get();
                    }
            }
            // 0xd0 is the date visibility bit 0x10 plus the model and full-rebind bits; slot 4
            // follows model.dateVisibility.
            if ((dirtyFlags & 0xd0L) != 0) {
                    ObservableInt modelDateVisibility = null;
                    if (model != null) {
                        // read model.dateVisibility
                        modelDateVisibility = model.dateVisibility;
                    }
                    updateRegistration(4, modelDateVisibility);

                    if (modelDateVisibility != null) {
                        // read model.dateVisibility.get()
                        modelDateVisibilityGet = modelDateVisibility.get();
                    }
            }
            // 0xe0 is 0x20 plus 0xc0; slot 5 follows model.dateText, which becomes the title.
            if ((dirtyFlags & 0xe0L) != 0) {
                    ObservableField<String> modelTitle = null;
                    if (model != null) {
                        // read model.title
                        modelTitle = model.dateText;
                    }
                    updateRegistration(5, modelTitle);

                    // A null model or field leaves the title null, and the title text is set to
                    // null.
                    if (modelTitle != null) {
                        // read model.title.get()
                        modelTitleGet = modelTitle.get();
                    }
            }
        }

        // Views are updated only when their own mask is dirty, so unchanged fields do not reset
        // what the user sees.
        if ((dirtyFlags & 0xd0L) != 0) {
            // The int from the observable goes straight to setVisibility, so it must be one of
            // View's visibility constants.
            this.datePicker.setVisibility(modelDateVisibilityGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.timePicker.setVisibility(modelTimeVisibilityGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so
            // repeated passes with the same text leave the view as it is.
            TextViewBindingAdapter.setText(this.titleText, modelTitleGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // A colour of 0 from a missing field is an ARGB value with zero alpha, so the text
            // becomes fully transparent.
            this.titleText.setTextColor(modelTitleColorGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, modelSubtitleGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.subtitleText.setTextColor(modelSubtitleColorGet);
        }
    }
}
