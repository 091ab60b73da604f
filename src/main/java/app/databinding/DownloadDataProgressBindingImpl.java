/*
 * Shows or hides two icons and a progress bar from three ObservableInt visibility values in a
 * progress state. setProgress sets 0x8 and schedules a pass. executeBindings then reads each
 * observable, re-registers a listener on it under a fixed slot, and writes only the views whose
 * bits are set. A later change in one observable comes back through onFieldChange to the handler
 * for its slot. That handler sets the value's own bit, so the next pass refreshes just one view.
 * All dirty-flag access is synchronized on the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.offline.DownloadDataProgress;

/**
 * Binds a download progress indicator; three observable ints in the progress state drive the
 * visibility of the two icons and the progress bar.
 */
public class DownloadDataProgressBindingImpl extends DownloadDataProgressBinding  {
    
    /**
     * There are no included layouts and no id-only views, so every bound view is found by its tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Every bit is set at first, so a pass that ran before invalidateAll would still bind
     * everything.
     */
    private long mDirtyFlags = -1L;
    
    public DownloadDataProgressBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots are mapped: 0 is the container, 1 the progress bar, 2 the secondary icon and
        // 3 the primary icon, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DownloadDataProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the local field count, one per observed ObservableInt registered in
        // executeBindings.
        super(bindingComponent, root, 3
            , (FrameLayout) bindings[0]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (ProgressBar) bindings[1]
            );
        // Clears the mapping tags on all four views before the root is given the binding's own
        // tag.
        this.container.setTag(null);
        this.primaryIcon.setTag(null);
        this.secondaryIcon.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is rebind-all; 0x8 is the progress state; 0x1, 0x2 and 0x4 are changes in
                // the observed ints.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 73 is the progress variable; other ids return false.
        if (73 == variableId) {
            setProgress((DownloadDataProgress.ProgressViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    @Override
    public void setProgress(DownloadDataProgress.ProgressViewState Progress) {
        this.mProgress = Progress;
        synchronized(this) {
            // 0x8 marks the state object as replaced, and every per-view mask in executeBindings
            // contains it.
            mDirtyFlags |= 0x8L;
        }
        // Tells property listeners that id 73 changed. The views update later, in executeBindings.
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot given to updateRegistration: 0 content, 1 label, 2
        // progress visibility.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((ObservableInt) object, fieldId);
            case 1 :
                return onTotalChanged((ObservableInt) object, fieldId);
            case 2 :
                return onCountChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds contentVisibility, so this sets 0x1, the bit that refreshes the primary icon.
     */
    private boolean onStateChanged(ObservableInt progressState, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the observable's value changed; returning true asks for a rebind.
            case 0 :
            {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1 holds labelVisibility, and its bit 0x2 refreshes the secondary icon.
     */
    private boolean onTotalChanged(ObservableInt progressTotal, int fieldId) {
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 holds progressVisibility, and its bit 0x4 refreshes the progress bar.
     */
    private boolean onCountChanged(ObservableInt progressCount, int fieldId) {
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The state is read once, so the pass uses one state object throughout.
        DownloadDataProgress.ProgressViewState progress = mProgress;
        int progressContentVisibility0;
        int progressLabelVisibility;
        int progressProgressVisibility0;

        // 0x1f covers every input bit, so any change passes through here.
        if ((dirtyFlags & 0x1fL) != 0) {
            ObservableInt progressProgressVisibility = null;
            // 0x19 is content visibility, progress or rebind-all; for example, a change to the
            // state object alone gives 0x8, which hits all three masks.
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableInt progressContentVisibility = ((progress != null) ? (progress.contentVisibility) : (null));
                // Re-registering moves the listener to the new state's observable, so the old one
                // no longer triggers rebinds.
                this.updateRegistration(0, progressContentVisibility);
                // A missing state or observable gives 0, which is View.VISIBLE.
                progressContentVisibility0 = ((progressContentVisibility != null) ? (progressContentVisibility.get()) : (0));
            }
            else {
                progressContentVisibility0 = 0;
            }
            // 0x1a covers rebind-all, the state or the label. For example, a label change alone
            // gives 0x2. That fails 0x19 and 0x1c but passes here, so only slot 1 is re-registered
            // and only the secondary icon is written.
            if ((dirtyFlags & 0x1aL) != 0) {
                // Slot 1 holds label visibility, but its change handler is named onTotalChanged.
                ObservableInt progressState = ((progress != null) ? (progress.labelVisibility) : (null));
                this.updateRegistration(1, progressState);
                progressLabelVisibility = ((progressState != null) ? (progressState.get()) : (0));
            }
            else {
                progressLabelVisibility = 0;
            }
            // 0x1c covers rebind-all, the state or the progress visibility.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (progress != null) {
                    progressProgressVisibility = progress.progressVisibility;
                }
                // Runs even with null, which drops the listener on slot 2 when there is no state.
                this.updateRegistration(2, progressProgressVisibility);
                progressProgressVisibility0 = ((progressProgressVisibility != null) ? (progressProgressVisibility.get()) : (0));
            }
            else {
                progressProgressVisibility0 = 0;
            }
        }
        else {
            // These are only defaults. The view writes below are skipped when no bit is set.
            progressLabelVisibility = 0;
            progressProgressVisibility0 = 0;
            progressContentVisibility0 = 0;
        }
        // Each view is written only under the same mask that computed its value, so a default 0 is
        // never applied to a view that was not recomputed.
        if ((dirtyFlags & 0x19L) != 0) {
            this.primaryIcon.setVisibility(progressContentVisibility0);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Label visibility drives the secondary icon, not a text view.
            this.secondaryIcon.setVisibility(progressLabelVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.progressBar.setVisibility(progressProgressVisibility0);
        }
    }
}
