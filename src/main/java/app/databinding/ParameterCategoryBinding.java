/*
 * Binds a five-view parameter row, made of a root and four tagged children, to two variables: an
 * input model and an enabled flag. Each setter records a dirty bit under a lock and requests a
 * rebind. executeBindings then takes those bits and copies the input's category, description,
 * render type, label and mandatory state into the views. It shows the title only when the flag is
 * true and the category is not empty. The bits are 0x1 for input, 0x2 for enabled and 0x4 for a
 * full invalidate, and 0x8 and 0x10 are added during one pass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ParameterCategoryBinding extends ParameterInputItemBinding  {

    /**
     * Both are null: there are no included layouts and no id-only views, so mapBindings finds all
     * five views through their tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public ParameterCategoryBinding(DataBindingComponent bindingComponent, View root) {
        // Index 0 is the root, 1 the title text, 2 the icon, 3 the value text and 4 the
        // description view, which matches the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ParameterCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            , (com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView) bindings[4]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the binding tags that mapBindings used to find each view, and setRootTag then
        // links the root view back to this binding.
        this.titleText.setTag(null);
        this.descriptionView.setTag(null);
        this.valueText.setTag(null);
        this.icon.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit, so the first pass fills every view even before any
        // variable is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than OR-ing into them, because 0x4 is included in
            // both the 0x5 and 0x7 masks, so every view group is refreshed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 36 and 49 are the same ids that setInput and setEnabled pass to notifyPropertyChanged.
        // Any other id returns false, leaving the variable unset.
        if (36 == variableId) {
            setInput((com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input) variable);
        }
        else if (49 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInput(com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input Input) {
        this.input = Input;
        synchronized(this) {
            // The lock guards mDirtyFlags, which the setters and executeBindings both change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setEnabled(java.lang.Boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable local fields, since the local field count passed to the super
        // constructor is 0, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a setter called during this
            // pass sets new bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input Input = input;
        boolean enabledSafeUnbox = false;
        java.lang.Boolean Enabled = enabled;
        java.lang.String inputDescriptionRenderType = null;
        java.lang.String inputCategory = null;
        java.lang.String inputLabel = null;
        boolean inputMandatory = false;
        com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes inputAttributes = null;
        java.lang.String inputDescription = null;
        boolean androidTextTextUtilsIsEmptyInputCategory = false;

        // 0x5 covers a changed input or a full invalidate. With a null input, every text stays
        // null and the mandatory flag stays false.
        if ((dirtyFlags & 0x5L) != 0) {



                if (Input != null) {
                    // read input.category
                    inputCategory = Input.getCategory();

                    // read input.description
                    inputDescription = Input.getDescription();

                    // read input.mandatory
                    inputMandatory = Input.getMandatory();

                    // read input.label
                    inputLabel = Input.getLabel();

                    // read input.attributes
                    inputAttributes = Input.getAttributes();
                }

                // read input.attributes.descriptionRenderType
                inputDescriptionRenderType = inputAttributes != null ? inputAttributes.getDescriptionRenderType() : null;
        }

        // A null Enabled unboxes to false. The result adds 0x10 when true or 0x8 when false, and
        // later steps in this pass read those bits.
        if ((dirtyFlags & 0x7L) != 0) {

            enabledSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(Enabled);
            if((dirtyFlags & 0x7L) != 0) {
                if(enabledSafeUnbox) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // The category is read again here because a change to enabled alone, where dirty is 0x2,
        // skips the 0x5 block. For example, with dirty 0x2 and enabled true, 0x10 is set, the
        // category is fetched, and the title is shown only if the category has text.
        if ((dirtyFlags & 0x10L) != 0) {

                if (Input != null) {
                    // read input.category
                    inputCategory = Input.getCategory();
                }


            // read !android.text.TextUtils.isEmpty(input.category)
            androidTextTextUtilsIsEmptyInputCategory = !android.text.TextUtils.isEmpty(inputCategory);
        }
        // The mandatory flag drives whether the icon is visible, and the render type sets how the
        // description view is styled.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, inputCategory);
            this.descriptionView.setInputDescContent(inputDescription);
            this.descriptionView.setInputDescStyle(inputDescriptionRenderType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, inputLabel);
            binding2.ViewBindingAdapters.setVisibleState(this.icon, inputMandatory);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The title is visible only when the category has text and enabled is true. Otherwise
            // it gets false.
            binding2.ViewBindingAdapters.setVisibleState(this.titleText, (androidTextTextUtilsIsEmptyInputCategory) ? (enabledSafeUnbox) : (false));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
