/*
 * Binds one text-parameter row. Six setters each store a value, set their own dirty bit and
 * request a rebind; executeBindings then snapshots and clears the bits and updates only the views
 * whose mask matches. The Input supplies the category title, label, placeholder, description and
 * mandatory marker. Enabled together with a non-empty category decides whether the title shows,
 * focused shows the icon, required sets the input field's focusability and maxLength caps its
 * length. A click on the input field goes through the ClickDispatcher to _internalCallbackOnClick,
 * which hands the current Input to the pagingState listener's onClear.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding2.ViewBindingAdapters;
import callback.ClickDispatcher;
import com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import app.injection.ParameterActionListener;

/**
 * Binds an input parameter row; dirty bits track which of six variables changed so executeBindings
 * touches only the views that depend on them.
 */
public class ParameterStringBindingImpl extends ParameterStringBinding implements ClickDispatcher.ClickCallback {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.valueLayout, 7);
        sViewsWithIds.put(R.id.divider, 8);
    }
    /**
     * Holds the slot 0 root, kept here because the base constructor takes no parameter for it.
     */
    private final ConstraintLayout rootLayout;
    /**
     * Built once in the constructor and attached to the input field on the full-rebind pass.
     */
    private final View.OnClickListener mCallback1;
    // Dirty bits: 0x1 focused, 0x2 enabled, 0x4 input, 0x8 maxLength, 0x10 required,
    // 0x20 pagingState, 0x40 full rebind
    private long mDirtyFlags = -1L;

    public ParameterStringBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The layout holds 9 bound views: ids 7 and 8 come from sViewsWithIds, the rest are
        // indexed by tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ParameterStringBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the base constructor's parameter order, not index order: 1, 8, 6, 4, 2, 3,
        // 5, 7; slot 0 is taken separately into rootLayout below.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (View) bindings[8]
            , (AppCompatImageView) bindings[6]
            , (ParameterInputDescriptionView) bindings[4]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (EditText) bindings[5]
            , (ConstraintLayout) bindings[7]
            );
        // Tags are cleared only on the tagged views; the views at slots 7 and 8, found by id, are
        // not touched here.
        this.title.setTag(null);
        this.icon.setTag(null);
        this.description.setTag(null);
        this.image.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hint.setTag(null);
        this.inputField.setTag(null);
        setRootTag(root);
        // One shared click listener with source id 1; clicks arrive in _internalCallbackOnClick.
        mCallback1 = new ClickDispatcher(this, 1);
        // Sets only the full-rebind bit 0x40, which every mask in executeBindings includes, so the
        // first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: any pending partial bits are subsumed because 0x40 is part
                // of every mask.
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings; the rebind runs later, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit, including the full-rebind bit, counts as a pending change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids are the generated BR constants; an unknown id returns false so the caller can try
        // another binding.
        if (53 == variableId) {
            // A variable of the wrong type throws ClassCastException at the cast instead of
            // returning false.
            setFocused((Boolean) variable);
        }
        else if (49 == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (36 == variableId) {
            setInput((Input) variable);
        }
        else if (70 == variableId) {
            setMaxLength((Integer) variable);
        }
        else if (44 == variableId) {
            setRequired((Boolean) variable);
        }
        else if (1 == variableId) {
            setPagingState((ParameterActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFocused(Boolean Focused) {
        // Field is written before the dirty bit under the lock, so a rebind that sees the bit also
        // sees the new value.
        this.mFocused = Focused;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding with the same id that setVariable accepts for this
        // value.
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setEnabled(Boolean enabled) {
        this.mEnabled = enabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setInput(Input input) {
        this.mInput = input;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setMaxLength(Integer maxLength) {
        // For example, setMaxLength(20) sets only 0x8, so the next pass runs just the length-cap
        // block.
        this.mMaxLength = maxLength;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Override
    public void setRequired(Boolean required) {
        this.mRequired = required;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setPagingState(ParameterActionListener pagingState) {
        // Bit 0x20 appears in no mask in executeBindings, so this pass updates no view; the
        // listener is read afresh on each click.
        this.mPagingState = pagingState;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Both fields are read once so a concurrent setter cannot change them between the null
        // check and the call; with no listener set the click does nothing.
        Input input = mInput;
        ParameterActionListener pagingState = mPagingState;
        if (pagingState != null) {
            // The input is passed as it was read, even when null.
            pagingState.onClear(input);
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are taken and cleared under the lock; setters arriving after this schedule
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values are read after the lock is released; mPagingState is left out because only the
        // click path uses it.
        Boolean focused = mFocused;
        Boolean enabled = mEnabled;
        Input input = mInput;
        Integer maxLength = mMaxLength;
        Boolean required = mRequired;

        // Mask 0x41 is focused or full rebind; a null Boolean unboxes to false.
        boolean focusedValue = (dirtyFlags & 0x41L) != 0 ? ViewDataBinding.safeUnbox(focused) : false;

        // The title depends on enabled (0x2) and on input (0x4), so either change recomputes its
        // visibility.
        long titleFlags = dirtyFlags & 0x46L;
        boolean enabledValue = false;
        if (titleFlags != 0) {
            // For example, a setEnabled call alone gives titleFlags 0x2; a null or false enabled
            // then sets 0x80, and true sets 0x100.
            enabledValue = ViewDataBinding.safeUnbox(enabled);
            // bit 0x100 asks for the category check below
            if (enabledValue) {
                    // 0x100 and 0x80 are local-only bits above the stored range; only 0x100 is
                    // read later, to decide whether the category is looked up.
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }

        // Mask 0x44 means the input changed or a full rebind is due.
        long inputFlags = dirtyFlags & 0x44L;
        String category = null;
        String label = null;
        String descriptionRenderType = null;
        boolean mandatory = false;
        String description = null;
        String placeholder = null;
        if (inputFlags != 0) {
            // This variable is local to the block, and only descriptionRenderType is taken from
            // it.
            Attributes attributes = null;
            // With a null input every text stays null and mandatory stays false, clearing the row.
            if (input != null) {
                category = input.getCategory();
                label = input.getLabel();
                attributes = input.getAttributes();
                description = input.getDescription();
                mandatory = input.getMandatory();
                placeholder = input.getPlaceholder();
            }
            // Checked outside the input test because attributes stays null when input is null.
            if (attributes != null) {
                descriptionRenderType = attributes.getDescriptionRenderType();
            }
        }

        // Mask 0x48 means maxLength changed or a full rebind is due; otherwise maxLengthValue
        // keeps 0 and is not applied.
        long maxLengthFlags = dirtyFlags & 0x48L;
        // A null maxLength unboxes to 0.
        int maxLengthValue = maxLengthFlags != 0 ? ViewDataBinding.safeUnbox(maxLength) : 0;

        // Mask 0x50 means required changed or a full rebind is due.
        long requiredFlags = dirtyFlags & 0x50L;
        boolean requiredValue = requiredFlags != 0 ? ViewDataBinding.safeUnbox(required) : false;

        boolean hasCategory = false;
        // Bit 0x100 was set above only when enabled unboxed to true in a pass that touches the
        // title.
        if ((dirtyFlags & 0x100L) != 0) {
            if (input != null) {
                // Category is re-read here because the input block may not have run when only
                // enabled changed (mask 0x2 without 0x4).
                category = input.getCategory();
            }
            // A null category and an empty one both give false.
            hasCategory = !TextUtils.isEmpty(category);
        }
        // Title shows only when enabled and the category is non-empty; e.g. enabled with category
        // "" hides it.
        boolean titleVisible = titleFlags != 0 && enabledValue && hasCategory;

        // The title text is written here on every input change, while its visibility is written in
        // the block below from titleFlags.
        if (inputFlags != 0) {
            TextViewBindingAdapter.setText(this.title, category);
            this.description.setInputDescContent(description);
            this.description.setInputDescStyle(descriptionRenderType);
            // The mandatory marker image shows only when the input reports mandatory; a null input
            // hides it.
            ViewBindingAdapters.setVisibleState(this.image, mandatory);
            TextViewBindingAdapter.setText(this.hint, label);
            // The label goes into the hint text view and the placeholder into the input field's
            // own hint.
            this.inputField.setHint(placeholder);
        }
        if (titleFlags != 0) {
            // For example, with enabled already true, setInput with category "Region" gives
            // titleFlags 0x4, enabledValue true and bit 0x100 set; the category is read,
            // hasCategory is true, and the title shows.
            ViewBindingAdapters.setVisibleState(this.title, titleVisible);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // The icon shows while focused is true; false or null hides it.
            ViewBindingAdapters.setVisibleState(this.icon, focusedValue);
        }
        if (requiredFlags != 0) {
            // Required drives focusability, so a non-required field cannot take keyboard focus
            // from touch.
            this.inputField.setFocusable(requiredValue);
            this.inputField.setFocusableInTouchMode(requiredValue);
        }
        if (maxLengthFlags != 0) {
            // Only this call changes the length cap; with a null maxLength the value passed is 0.
            TextViewBindingAdapter.setMaxLength(this.inputField, maxLengthValue);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The listener is attached only on a full rebind since it never changes.
            this.inputField.setOnClickListener(mCallback1);
        }
    }

}
