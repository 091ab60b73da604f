/*
 * Binds a signature parameter row. Texts and description come from an Input, and the category
 * title is shown only for required inputs that have a category. Two adapter calls draw the clear
 * button and the signature image from the input, parameter model and file storage. Each setter
 * stores its value, sets its own dirty bit and requests a rebind. executeBindings snapshots and
 * clears the bits, derives values per mask and touches only the views whose sources changed, while
 * a click on the root layout forwards the current Input to the listener's onClear.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennetec.mobilesky.parameter.ParameterViewModel;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import com.zennetec.storage.FileStorage;

import app.adapters.ParameterBindingAdapters;
import app.injection.ParameterActionListener;
import binding2.ViewBindingAdapters;

/**
 * Binds a signature Input, a "required" flag, the parameter model, the file storage and a view
 * model. Dirty bits: 0x1 required, 0x2 parameterModel, 0x4 input, 0x8 storageItem, 0x10 viewModel,
 * 0x20 full rebind.
 */
public class ParameterSignatureBindingImpl extends ParameterSignatureBinding implements callback.ClickDispatcher.ClickCallback {
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Index 9 is the signature image view and 10 the divider. Both are found by id and passed to
     * the base class without binding expressions.
     */
    private static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        // iv_signature and divider only get slots, at indexes 9 and 10.
        viewIdIndexes.put(R.id.iv_signature, 9);
        viewIdIndexes.put(R.id.divider, 10);
    }
    /**
     * The root at index 0 is kept here because the base class is not handed bindings[0].
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mainLayout;
    private final View.OnClickListener rootClickListener;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x20.
     */
    private long dirtyFlags = -1L;
    public ParameterSignatureBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdIndexes));
    }
    private ParameterSignatureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields: nothing is observed, so onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            , (android.view.View) bindings[10]
            , (com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        );
        // Clears the tags mapBindings used on the bound views; the signature image and divider are
        // not touched.
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        this.signIcon.setTag(null);
        this.mainLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.clearIcon.setTag(null);
        this.hintIcon.setTag(null);
        this.nameView.setTag(null);
        this.valueView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The listener is created once with source id 1; onClick reads the current fields each
        // time.
        rootClickListener = new callback.ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only 0x20, which every mask below includes, so a full rebind refreshes
                // all views.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Each id matches the one its setter passes to notifyPropertyChanged. An unknown id
            // returns false.
            if (49 == variableId) {
                setRequired((java.lang.Boolean) variable);
            }
            else if (91 == variableId) {
                setParameterModel((ParameterViewModel) variable);
            }
            else if (36 == variableId) {
                setInput((Input) variable);
            }
            else if (29 == variableId) {
                setStorageItem((FileStorage) variable);
            }
            else if (1 == variableId) {
                setViewModel((ParameterActionListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setRequired(@Nullable java.lang.Boolean Required) {
        // required is a boxed Boolean and may be null; executeBindings unboxes it with safeUnbox,
        // treating null as false.
        this.mRequired = Required;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setParameterModel(@Nullable ParameterViewModel ParameterModel) {
        this.mParameterModel = ParameterModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    @Override
    public void setInput(@Nullable Input Input) {
        this.mInput = Input;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setStorageItem(@Nullable FileStorage StorageItem) {
        this.mStorageItem = StorageItem;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ParameterActionListener ViewModel) {
        // Bit 0x10 is in no mask of executeBindings, so this rebind changes no view; only the
        // click handler uses the value.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * @param sourceView The view that dispatched the click.
     */
    @Override
    public final void _internalCallbackOnClick(int source, View sourceView) {
        // Reads the fields when the click happens, so a later setInput takes effect without
        // reattaching the listener.
        Input input = this.mInput;
        ParameterActionListener vm = this.mViewModel;
        boolean hasViewModel = vm != null;
        if (hasViewModel) {
            // The input may be null here and is passed on unchanged.
            vm.onClear(input);
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Zeroed under the lock, so a setter called during this pass schedules another rebind.
            this.dirtyFlags = 0;
        }
        java.lang.Boolean required = this.mRequired;
        ParameterViewModel parameterModel = this.mParameterModel;
        Input input = this.mInput;
        FileStorage storageItem = this.mStorageItem;
        boolean requiredValue = false;

        // 0x25 means required, input or a full rebind. The category's visibility depends on both
        // required and input.
        if ((dirtyFlags & 0x25L) != 0) {
                // A null value counts as not required.
                requiredValue = ViewDataBinding.safeUnbox(required);
            // This uses the same mask as the outer test, so it always holds inside it.
            if((dirtyFlags & 0x25L) != 0) {
                if(requiredValue) {
                        // 0x80 records that required is true; the category lookup below runs only
                        // when it is set. 0x40 is never read.
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        String inputCategory = null;
        String inputLabel = null;
        String inputDescription = null;
        String inputPlaceholder = null;
        String descriptionRenderType = null;
        boolean inputGetMandatory = false;
        // The outer mask also includes parameterModel and storage changes, but the Input's fields
        // are only re-read when input changed or on a full rebind (0x24).
        if ((dirtyFlags & 0x2eL) != 0) {
            // Example: a parameterModel change alone gives flags 0x2. The outer test passes but
            // this one fails, so the input texts stay null and none of the input views are written
            // below.
            if ((dirtyFlags & 0x24L) != 0) {
                Attributes inputGetAttributes = null;
                if (input != null) {
                    inputCategory = input.getCategory();
                    inputLabel = input.getLabel();
                    inputGetAttributes = input.getAttributes();
                    inputDescription = input.getDescription();
                    inputGetMandatory = input.getMandatory();
                    inputPlaceholder = input.getPlaceholder();
                }
                if (inputGetAttributes != null) {
                    descriptionRenderType = inputGetAttributes.getDescriptionRenderType();
                }
            }
        }
        boolean hasCategory = false;
        // Because 0x80 is only set for required inputs, hasCategory stays false otherwise. isEmpty
        // treats null and "" alike.
        if ((dirtyFlags & 0x80L) != 0) {
                if (input != null) {
                    // The category is read again because the 0x24 block may have been skipped. For
                    // example, with a required-only change (0x1), required true sets 0x80 and
                    // brings the lookup here.
                    inputCategory = input.getCategory();
                }
                hasCategory = !TextUtils.isEmpty(inputCategory);
        }
        // the category is only shown for required inputs that have one
        boolean showCategory = (dirtyFlags & 0x25L) != 0 && requiredValue && hasCategory;

        // Writes the input-derived views only when input changed or on a full rebind; a
        // required-only change leaves them as they were.
        if ((dirtyFlags & 0x24L) != 0) {
            // inputTitle shows the category and is hidden unless showCategory holds; the label
            // goes to the title view.
            TextViewBindingAdapter.setText(this.titleView, inputCategory);
            this.descriptionView.setInputDescContent(inputDescription);
            this.descriptionView.setInputDescStyle(descriptionRenderType);
            ViewBindingAdapters.setVisibleState(this.signIcon, inputGetMandatory);
            TextViewBindingAdapter.setText(this.nameView, inputLabel);
            // The placeholder is set as actual text on valueView, not as a hint.
            TextViewBindingAdapter.setText(this.valueView, inputPlaceholder);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // Worked case: required true with category "A" sets 0x80 and hasCategory, so the title
            // is shown; required null unboxes to false, so the title is hidden whatever the
            // category.
            ViewBindingAdapters.setVisibleState(this.titleView, showCategory);
        }
        // The cross button depends on input and parameterModel (0x26), not on storage.
        if ((dirtyFlags & 0x26L) != 0) {
            ParameterBindingAdapters.setCrossButton(this.clearIcon, input, parameterModel);
        }
        if ((dirtyFlags & 0x2eL) != 0) {
            // The signature image depends on input, parameterModel and storageItem, so a change to
            // any of them reloads it.
            ParameterBindingAdapters.setSignatureImage(this.hintIcon, input, parameterModel, storageItem);
        }
        // The click listener never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            this.rootLayout.setOnClickListener(rootClickListener);
        }
    }
}
