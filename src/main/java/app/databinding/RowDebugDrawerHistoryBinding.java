/*
 * Fills a debug-drawer trace row from three string variables: trace name, API count and duration.
 * The row is two linear rows holding three included label bindings. Each setter stores its value,
 * raises one dirty bit and requests a rebind. executeBindings then snapshots the bits and writes
 * only the titles whose own bit, or the full-invalidate bit, is set. This binding forwards
 * invalidation, pending checks, the lifecycle owner and the execution pass to the three child
 * bindings, so a child's views update when this binding is executed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zennetec.requestor.mam.blackberry.R;

/**
 * Trace row binding that uses three included title/subtitle layouts to show the name, duration and
 * API count.
 */
public class RowDebugDrawerHistoryBinding extends TraceRowBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * There is no id table; the rows and includes are all found through binding tags and the
     * include table.
     */
    private static final SparseIntArray sparseIndexes;
    static {
        // Five slots: 0 and 1 are the two rows, and 2 to 4 are the included label bindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        // Row 0 includes one label at slot 2, and row 1 includes two labels at slots 3 and 4.
        includedLayouts.setIncludes(0, 
            new String[] {"debug_drawer_trace_title_label_value_layout"},
            new int[] {2},
            new int[] {R.layout.debug_drawer_trace_title_label_value_layout});
        includedLayouts.setIncludes(1, 
            new String[] {"debug_drawer_trace_title_label_value_layout","debug_drawer_trace_title_label_value_layout"},
            new int[] {3,4},
            new int[] {R.layout.debug_drawer_trace_title_label_value_layout,
                R.layout.debug_drawer_trace_title_label_value_layout});
        sparseIndexes = null;
    }
    /**
     * Starts as all ones. The constructor's invalidateAll replaces it with 0x8, which every mask
     * in executeBindings also contains, so the first pass still binds all three titles and the
     * subtitles.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout row;
    @NonNull
    private final LinearLayout row2;
    /**
     * nameLabel, durationLabel and apiCountLabel are the included bindings from slots 2, 3 and 4.
     * This class only writes their titles and subtitles.
     */
    @NonNull
    private final TitleSubtitleBinding nameLabel;
    @NonNull
    private final TitleSubtitleBinding durationLabel;
    @NonNull
    private final TitleSubtitleBinding apiCountLabel;

    public RowDebugDrawerHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, sparseIndexes));
    }
    private RowDebugDrawerHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable fields are tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            );
        this.nameLabel = (TitleSubtitleBinding) bindings[2];
        // Each included binding is registered as a child so that this binding drives its
        // rebinding.
        setContainedBinding(this.nameLabel);
        this.row = (LinearLayout) bindings[0];
        // Binding tags are cleared once each row has been mapped.
        this.row.setTag(null);
        this.row2 = (LinearLayout) bindings[1];
        this.row2.setTag(null);
        this.durationLabel = (TitleSubtitleBinding) bindings[3];
        setContainedBinding(this.durationLabel);
        this.apiCountLabel = (TitleSubtitleBinding) bindings[4];
        setContainedBinding(this.apiCountLabel);

        setRootTag(root);
        // invalidateAll runs last, after every child is assigned, because it calls into all three
        // child bindings and would fail on a null one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 marks the static subtitle text; bits 0x1, 0x2 and 0x4 belong to the
                // three string variables.
                mDirtyFlags = 0x8L;
        }
        // Child bindings are invalidated too, otherwise their own views would keep stale values.
        nameLabel.invalidateAll();
        durationLabel.invalidateAll();
        apiCountLabel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts as pending work here.
        if (nameLabel.hasPendingBindings()) {
            return true;
        }
        if (durationLabel.hasPendingBindings()) {
            return true;
        }
        if (apiCountLabel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids are the generated BR ids for traceName (128), apiCount (5) and duration (127);
        // any other id returns false.
        if (128 == variableId) {
            // A null value passes the cast and clears the name title on the next pass.
            setTraceName((java.lang.String) variable);
        }
        else if (5 == variableId) {
            setApiCount((java.lang.String) variable);
        }
        else if (127 == variableId) {
            setDuration((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTraceName(@Nullable java.lang.String TraceName) {
        // This writes the inherited field. executeBindings reads the field, not this argument, so
        // the last value set before the pass wins.
        this.traceName = TraceName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The id given here must match the one handled in setVariable, or observers will miss the
        // change.
        notifyPropertyChanged(128);
        super.requestRebind();
    }
    @Override
    public void setApiCount(@Nullable java.lang.String ApiCount) {
        // Same pattern as setTraceName, but with bit 0x2 and id 5.
        this.apiCount = ApiCount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setDuration(@Nullable java.lang.String Duration) {
        // Same pattern again, with bit 0x4 and id 127.
        this.duration = Duration;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Children get the same lifecycle owner so that LiveData in them is observed under the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        nameLabel.setLifecycleOwner(lifecycleOwner);
        durationLabel.setLifecycleOwner(lifecycleOwner);
        apiCountLabel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock so that setter calls made during the bind
            // mark the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied into locals so that each title is bound from a single read, even
        // if a setter runs during the pass.
        java.lang.String traceNodeName = traceName;
        java.lang.String traceApiCount = apiCount;
        java.lang.String traceDuration = duration;
        // Each mask is the variable's own bit plus 0x8, so a full invalidate also rebinds it; for
        // example, 9 is 0x1 | 0x8.
        long dirtyFlagsForNodeName = dirtyFlags & 9L;
        // Worked example: after only setDuration the snapshot is 0x4. Both 0x4 & 9 and 0x4 & 0xa
        // are 0, and only 0x4 & 0xc is nonzero, so just the duration title is written.
        long dirtyFlagsForApiCount = dirtyFlags & 0xaL;
        long dirtyFlagsForDuration = dirtyFlags & 0xcL;

        if ((dirtyFlags & 0x8L) != 0) {
            // The subtitles are fixed resource strings, set only on a full invalidate.
            nameLabel.setSubtitle(getRoot().getResources().getString(R.string.debug_drawer_trace_name_label));
            durationLabel.setSubtitle(getRoot().getResources().getString(R.string.debug_drawer_time_duration_label));
            apiCountLabel.setSubtitle(getRoot().getResources().getString(R.string.debug_drawer_expanded_trace_fragment_api_count_label));
        }
        if (dirtyFlagsForNodeName != 0) {
            nameLabel.setTitle(traceNodeName);
        }
        if (dirtyFlagsForDuration != 0) {
            durationLabel.setTitle(traceDuration);
        }
        if (dirtyFlagsForApiCount != 0) {
            apiCountLabel.setTitle(traceApiCount);
        }

        // Child bindings run in the same pass so that the new titles appear right away.
        ViewDataBinding.executeBindingsOn(nameLabel);
        ViewDataBinding.executeBindingsOn(durationLabel);
        ViewDataBinding.executeBindingsOn(apiCountLabel);
    }
}
