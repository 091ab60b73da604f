/*
 * Drives the signature layout from a SignatureViewModel and a ColorScheme. Setters and the isEmpty
 * listener only record dirty bits and request a rebind. executeBindings later reads and clears
 * those bits under the lock, sets the button area background from isEmpty, themes the save button,
 * passes the scheme to the included toolbar, and then binds the toolbar in the same pass. The bit
 * meanings are listed in the flag mapping at the end of the class. The toolbar binding shares this
 * binding's invalidation, pending check and lifecycle owner.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;

/**
 * Binds the signature layout: a root container, an inner container whose background follows the
 * empty state, a themed button, the signature view and image, and an included simple toolbar at
 * slot 3.
 */
public class SignatureBindingLandImpl extends SignatureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Six binding slots; slot 3 holds the included toolbar, slots 4 and 5 are views found by
        // id only.
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        // Include index 0 puts the toolbar directly inside the root view, and its binding is
        // placed in slot 3.
        includedLayouts.setIncludes(0,
                new String[] {"toolbar_simple"},
                new int[] {3},
                new int[] {R.layout.toolbar_simple});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.signatureView, 4);
        viewIds.put(R.id.signature_image_view, 5);
    }

    public SignatureBindingLandImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 6 must match the largest slot index used in the constructor plus one, or
        // mapBindings returns an array too short for bindings[5].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
    }
    private SignatureBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 is signatureModel.isEmpty and 1 is the included toolbar, matching
        // the ids in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.zennetec.mobilesky.ui.params.input.image.SignatureView) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (app.databinding.ToolbarSimpleBinding) bindings[3]
            );
        // Once the views are held in fields, the binding tags used for mapping are cleared from
        // them.
        this.rootLayout.setTag(null);
        this.buttonLayout.setTag(null);
        this.saveButton.setTag(null);
        // Registers the toolbar as a child so its rebinds run inside this binding's pass.
        setContainedBinding(this.bannerInclude);
        // setRootTag stores this binding on the root view, so it can be looked up from that view
        // later.
        setRootTag(root);
        // Schedules the first full bind, which also reaches the toolbar through invalidateAll.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidateAll bit is set; every mask tested in executeBindings includes
                // 0x10, so all blocks run.
                mDirtyFlags = 0x10L;
        }
        // The child must be invalidated too, since its dirty state is kept separately.
        bannerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending when this binding or the included toolbar has work left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bannerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 124 and 133 are generated BR ids; any other id returns false so a caller can tell
        // the variable is not declared here.
        if (124 == variableId) {
            setViewModel((app.theme.ColorScheme) variable);
        }
        else if (133 == variableId) {
            setSignatureModel((com.zennetec.mobilesky.ui.params.input.image.SignatureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.theme.ColorScheme ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks the save button theme and the toolbar's scheme, both tested through mask
            // 0x14.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(124);
        // requestRebind defers the work; a caller that needs the views updated at once can call
        // executePendingBindings.
        super.requestRebind();
    }

    @Override
    public void setSignatureModel(@Nullable com.zennetec.mobilesky.ui.params.input.image.SignatureViewModel SignatureModel) {
        this.signatureModel = SignatureModel;
        synchronized(this) {
            // 0x8 makes the next pass read isEmpty from the new model and move the listener onto
            // it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar's lifecycle-aware observers use the same owner as this binding.
        bannerInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeSimpleToolbar((app.databinding.ToolbarSimpleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsEmpty(androidx.databinding.ObservableBoolean SignatureModelIsEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 falls inside the 0x19 mask, so a change to isEmpty redraws only the
                    // background.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A toolbar change sets 0x2. No mask in executeBindings tests it, so the change only marks
     * this binding as pending.
     */
    private boolean onChangeSimpleToolbar(app.databinding.ToolbarSimpleBinding SimpleToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the lock, so a setter called during this pass sets a
        // fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        app.theme.ColorScheme viewModel = this.viewModel;
        com.zennetec.mobilesky.ui.params.input.image.SignatureViewModel signatureModel = this.signatureModel;
        androidx.databinding.ObservableBoolean signatureModelIsEmpty = null;
        android.graphics.drawable.Drawable boundViewBackground = null;
        boolean signatureModelIsEmptyBoolean0Boolean = false;

        // 0x19 covers isEmpty, signatureModel and invalidateAll; a null model or null isEmpty
        // leaves the flag false and picks the non-empty background.
        if ((dirtyFlags & 0x19L) != 0) {



                    if (signatureModel != null) {
                        // read signatureModel.isEmpty
                        signatureModelIsEmpty = signatureModel.isEmpty;
                    }
                    // Runs even when signatureModelIsEmpty is null, so the listener on a previous
                    // model's field is dropped.
                    updateRegistration(0, signatureModelIsEmpty);


                    if (signatureModelIsEmpty != null) {
                        // read signatureModel.isEmpty.get()
                        signatureModelIsEmptyBoolean0Boolean = signatureModelIsEmpty.get();
                    }
                // Records in the local copy only which drawable was picked: 0x40 for the empty
                // state and 0x20 otherwise.
                if((dirtyFlags & 0x19L) != 0) {
                    dirtyFlags |= signatureModelIsEmptyBoolean0Boolean ? 0x40L : 0x20L;
                }

                // read signatureModel.isEmpty.get() ? @drawable/shape_signature_background_empty : @drawable/shape_signature_background
                boundViewBackground = signatureModelIsEmptyBoolean0Boolean ? androidx.appcompat.content.res.AppCompatResources.getDrawable(buttonLayout.getContext(), R.drawable.shape_signature_background_empty) : androidx.appcompat.content.res.AppCompatResources.getDrawable(buttonLayout.getContext(), R.drawable.shape_signature_background);
        }
        // Example: setViewModel alone leaves dirtyFlags at 0x4, and 0x4 & 0x19 is 0, so the
        // background is left untouched.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.buttonLayout, boundViewBackground);
        }
        // 0x14 covers viewModel and invalidateAll; the theme reaches both the button and the
        // toolbar.
        if ((dirtyFlags & 0x14L) != 0) {

            binding2.ViewBindingAdapters.applyFabTheme(this.saveButton, viewModel);
            this.bannerInclude.setViewModel(viewModel);
        }
        // Runs after the toolbar's view model is set above, so the child binds the new value in
        // the same pass.
        executeBindingsOn(bannerInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): signatureModel.isEmpty
        flag 1 (0x2L): simpleToolbar
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): signatureModel
        flag 4 (0x10L): invalidateAll
        flag 5 (0x20L): signatureModelIsEmptyBoolean0Boolean ? @drawable/shape_signature_background_empty : @drawable/shape_signature_background
        flag 6 (0x40L): signatureModelIsEmptyBoolean0Boolean ? @drawable/shape_signature_background_empty : @drawable/shape_signature_background
    flag mapping end*/
}
