/*
 * Binds the image-upload screen's layout. The constructor finds eight views in the inflated
 * layout, passes them to the parent binding as typed fields and marks the binding dirty so that a
 * rebind is scheduled. One dirty-flag word, guarded by the instance lock, ties the lifecycle
 * together: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
 * Executing the bindings writes no values into any view, and the view-model setter keeps nothing,
 * so the binding only tracks whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;
import app.vision.PhotoSearchViewModel;

public class ImageRecognitionBinding extends ActivityImageUploadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so every bit reads as dirty until the constructor's call to invalidateAll
     * replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    public ImageRecognitionBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings fills an array of 8 slots. Slots 1 to 7 come from the id table in the static
        // block, and slot 0 is not in that table; the private constructor's casts rely on this
        // layout.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private ImageRecognitionBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (ImageView) objArr[1], (AppCompatImageButton) objArr[7], (ConstraintLayout) objArr[3], (RelativeLayout) objArr[0], (LinearLayout) objArr[5], (ProgressBar) objArr[4], (View) objArr[2], (CoordinatorLayout) objArr[6]);
        // Clears the tag that was used to find this view while mapping, before the root view is
        // tagged with this binding.
        this.toolbarLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending; requestRebind then schedules executeBindings,
            // which resets the value to 0.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            z = false;
            if (this.mDirtyFlags != 0) {
                z = true;
            }
        }
        return z;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Only variable id 133 is taken; for any other id it returns false, telling the caller
        // this binding did not accept the variable.
        if (133 != i) {
            return false;
        }
        setImageViewModel((PhotoSearchViewModel) obj);
        return true;
    }

    /**
     * Keeps nothing and requests no rebind, so the model passed in has no effect on any view.
     */
    public void setImageViewModel(PhotoSearchViewModel photoSearchViewModel) {
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Always returning false means no change in an observed field ever marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole bind step; no view property is set here.
            this.mDirtyFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each id is mapped to its slot in the array that mapBindings returns, and these numbers
        // must match the indices cast in the private constructor.
        sparseIntArray.put(R.id.backgroundPicture, 1);
        sViewsWithIds.put(R.id.shadowView, 2);
        sViewsWithIds.put(R.id.imageProcessingContainer, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.imageRecognitionModalFragment, 5);
        sViewsWithIds.put(R.id.snackbar, 6);
        sViewsWithIds.put(R.id.cancel, 7);
    }
}
