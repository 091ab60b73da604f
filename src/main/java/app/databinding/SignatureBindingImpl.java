/*
 * Keeps the signature screen in step with a SignatureViewModel and a ColorScheme. The model's
 * observable empty flag is watched through local field 0, so a change to that flag alone redraws
 * the button area background. The scheme styles the save button and is passed on to the included
 * toolbar binding. Setters and field callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes those bits, rebinds the matching views and runs the toolbar's pending
 * bindings in the same pass. The toolbar binding shares this binding's invalidation, pending check
 * and lifecycle owner.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import binding2.ViewBindingAdapters;
import app.theme.ColorScheme;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennetec.mobilesky.ui.params.input.image.SignatureView;
import com.zennetec.mobilesky.ui.params.input.image.SignatureViewModel;
import com.zennetec.requestor.mam.blackberry.R;

/**
 * Binding for the signature screen. The button area background follows the model's empty flag, and
 * the save button and banner follow the colour scheme.
 */
public class SignatureBindingImpl extends SignatureBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 3 holds the toolbar include inside the root (slot 0). Slots 4 and 5 are found by id
        // because they carry no binding tag.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_simple"},
            new int[] {3},
            new int[] {R.layout.toolbar_simple});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.signature_image_view, 5);
        sViewsWithIds.put(R.id.signatureView, 4);
    }


    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;




    public SignatureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots, one for each view or include cast in the private
        // constructor; a smaller count would leave bindings[5] out of range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SignatureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields: 0 is the empty flag, and 1 is the included toolbar.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[1]
            , (SignatureView) bindings[4]
            , (FloatingActionButton) bindings[2]
            , (ToolbarSimpleBinding) bindings[3]
            );
        // Only the three tagged views need their binding tags cleared once they are held in
        // fields.
        this.rootLayout.setTag(null);
        this.buttonLayout.setTag(null);
        this.saveButton.setTag(null);
        // Registers the toolbar binding as a child of this one, so it is rebound as part of this
        // binding's passes.
        setContainedBinding(this.bannerInclude);
        setRootTag(root);
        // Schedules the first full bind of this layout and, through invalidateAll, of the toolbar
        // as well.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the "all" bit. It appears in both masks used in executeBindings.
                mDirtyFlags = 0x10L;
        }
        // The toolbar keeps its own dirty bits, so it has to be invalidated separately.
        bannerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts too, because that work is flushed from this binding's
        // pass.
        if (bannerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (124 == variableId) {
            setViewModel((ColorScheme) variable);
        }
        else if (133 == variableId) {
            setSignatureModel((SignatureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ColorScheme ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 drives the fab theme and the banner view model (mask 0x14).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setSignatureModel(@Nullable SignatureViewModel signatureModel) {
        this.signatureModel = signatureModel;
        synchronized(this) {
            // 0x8 makes the empty flag be re-read and re-registered (mask 0x19).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar binding observes with the same lifecycle owner as this one.
        bannerInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEmptyChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onToolbarChanged((ToolbarSimpleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A change reported by the toolbar sets 0x2. No mask in executeBindings tests 0x2, so it only
     * marks this binding as pending, and the toolbar's own pass is run by executeBindingsOn.
     */
    private boolean onToolbarChanged(ToolbarSimpleBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-object change that an ObservableBoolean reports when its value is
     * set. 0x1 falls inside the 0x19 mask, so the next pass re-reads the flag and redraws the
     * background.
     */
    private boolean onEmptyChanged(ObservableBoolean ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock lets changes made during this pass set new
        // bits and request another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable signatureBackground = null;
        ObservableBoolean signatureModelEmpty = null;
        boolean signatureModelEmptyGet = false;
        // The variables are copied into locals, so the whole pass sees one value even if a setter
        // runs in the meantime.
        ColorScheme viewModel = this.viewModel;
        SignatureViewModel signatureModel = this.signatureModel;


        // Example: a new model sets 0x8, and 0x8 & 0x19 is nonzero, so the flag is re-read; a
        // scheme change alone gives 0x4 & 0x19 = 0 and leaves the background as it is.
        if ((dirtyFlags & 0x19L) != 0) {
                if (signatureModel != null) {
                    // read signatureModel.empty
                    signatureModelEmpty = signatureModel.isEmpty;
                }
                // Registers or replaces the observer on slot 0. Null clears it when there is no
                // model.
                updateRegistration(0, signatureModelEmpty);


                if (signatureModelEmpty != null) {
                    // read signatureModel.empty.get()
                    signatureModelEmptyGet = signatureModelEmpty.get();
                }
            if((dirtyFlags & 0x19L) != 0) {
                // 0x40 and 0x20 record in the local copy which background was chosen. Nothing else
                // reads them.
                if(signatureModelEmptyGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                Context context;
                int backgroundRes;
                // A null model or null flag counts as not empty and gets the normal background.
                if (signatureModelEmptyGet) {
                    context = buttonLayout.getContext();
                    backgroundRes = R.drawable.shape_signature_background_empty;
                } else {
                    context = buttonLayout.getContext();
                    backgroundRes = R.drawable.shape_signature_background;
                }
                // The chosen drawable is loaded through the button layout's own context.
                signatureBackground = AppCompatResources.getDrawable(context, backgroundRes);
        }
        if ((dirtyFlags & 0x19L) != 0) {
                ViewBindingAdapter.setBackground(this.buttonLayout, signatureBackground);
        }
        // Example: setViewModel sets 0x4, and 0x4 & 0x14 is nonzero, so the save button is themed
        // again; a change to the empty flag alone (0x1) skips this block.
        if ((dirtyFlags & 0x14L) != 0) {
                ViewBindingAdapters.applyFabTheme(this.saveButton, viewModel);
                // Pushes the colour scheme into the include. The include is then flushed by
                // executeBindingsOn below.
                this.bannerInclude.setViewModel(viewModel);
        }
        // Runs on every pass, whatever bits were set, so toolbar work is flushed even when only
        // the toolbar changed.
        executeBindingsOn(this.bannerInclude);
    }
}
