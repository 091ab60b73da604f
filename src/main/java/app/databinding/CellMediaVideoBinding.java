/*
 * Binds the video cell layout, which has no expressions of its own, and drives an included overlay
 * binding alongside it. The constructor maps four slots and registers the overlay as a child.
 * invalidateAll, executeBindings, hasPendingBindings and setLifecycleOwner each act on this
 * binding and then on the overlay. A change the overlay reports through onFieldChange sets bit 0x1
 * here, so the next pass runs the overlay again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zennetec.mobilesky.ui.core.views.PlayVideoView;

/**
 * Binding for the video player layout with an included unavailable view.
 */
public class CellMediaVideoBinding extends VideoItemBinding {

    /**
     * sIncludes variable.
     *
     * @see ViewDataBinding.IncludedLayouts
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * sViewsWithIds variable.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots are needed. The video_unavailable_view include goes into slot 1, under the
        // root at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Index 0 is the parent the include sits in; its layout name, slot and layout resource are
        // given as parallel arrays with one entry each.
        sIncludes.setIncludes(0
                , new String[] {"video_unavailable_view"}
                , new int[] {1}
                , new int[] {com.zennetec.requestor.mam.blackberry.R.layout.video_unavailable_view});
        sViewsWithIds = new SparseIntArray();
        // The player view takes slot 2 and the offline image takes slot 3.
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.play_video_view, 2);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.not_available_offline_view, 3);
    }

    /**
     * All ones until the constructor's invalidateAll sets it to 0x2.
     */
    private long dirtyFlags = -1L;
    /**
     * Constructor.
     *
     * @param bindingComponent bindingComponent.
     * @param root             root {@link View}.
     *
     * @see DataBindingComponent
     * @see View
     */
    public CellMediaVideoBinding(@NonNull DataBindingComponent bindingComponent,
                            @NonNull View root) {
        // Four slots: the root at 0, the overlay include at 1 and the two id-mapped views at 2 and
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes,
                sViewsWithIds));
    }

    /**
     * Constructor
     *
     * @param bindingComponent bindingComponent.
     * @param root             root {@link View}.
     * @param bindings         bindings.
     *
     * @see DataBindingComponent
     * @see View
     */
    private CellMediaVideoBinding(@NonNull DataBindingComponent bindingComponent,
                             @NonNull View root, @NonNull Object[] bindings) {
        // There is one local field: id 0 is the included overlay binding, observed so that its
        // changes dirty this binding.
        super(bindingComponent, root, 1
                , (ImageView) bindings[3]
                , (PlayVideoView) bindings[2]
                , (FrameLayout) bindings[0]
                , (BaseVideoThumbnailBinding) bindings[1]
        );
        // container is the root frame from slot 0; its tag is cleared once mapping is done.
        container.setTag(null);
        // Registers the overlay as a child, so it is tracked together with this binding.
        setContainedBinding(this.overlay);
        setRootTag(root);
        // Marks both this binding and the overlay dirty, so the first pass executes the overlay
        // too.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the overlay runs, so a change the overlay reports
            // during its own pass sets bit 0x1 again and is kept.
            this.dirtyFlags = 0;
        }
        // This layout binds nothing itself, but the included overlay still has to run its own
        // pending bindings.
        executeBindingsOn(overlay);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the overlay counts as pending here, so callers waiting on this binding
        // also wait on the child.
        if (overlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id returns true and nothing is stored; the overlay's variables have to be set on
        // overlay directly.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is rebind-everything; 0x1 is set only by an overlay change.
                dirtyFlags = 0x2L;
        }
        // The overlay is invalidated too, so a full rebind also refreshes the included layout.
        overlay.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the overlay passed to setContainedBinding; other ids fall
                // through to false.
                return onChangeOverlay((BaseVideoThumbnailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOverlay(BaseVideoThumbnailBinding Overlay, int fieldId) {
        // Only field id 0, the all-properties change, dirties this binding; a change to one named
        // property is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            // Returning true tells the base class to schedule a rebind.
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner, so any LiveData it observes follows
        // the same lifecycle.
        overlay.setLifecycleOwner(lifecycleOwner);
    }
}
