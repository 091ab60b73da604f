/*
 * Binds a list state's trace and summary LiveData into four included title/subtitle rows that sit
 * above a divider and a recycler list. setViewModel or a LiveData change sets bits in mDirtyFlags
 * and requests a rebind. executeBindings later snapshots and clears those bits, reads the current
 * LiveData values, and pushes titles into the included rows before flushing each of them.
 * Invalidation, pending-binding checks and the lifecycle owner are forwarded to all four included
 * rows, so a call on this class reaches each of them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.requestor.mam.blackberry.R;
import prilavio.ListState;
import app.performance.PerformanceTrace;

public class DebugDrawerExpandedTraceBinding extends RecyclerLayoutBinding {

    /**
     * Records which slots of the mapped view array are filled by included layouts; it is built
     * once in the static block.
     */
    @Nullable
    private static final IncludedLayouts includes;
    /**
     * Maps the ids of views that have no binding expressions to their slots in the mapped array.
     */
    @Nullable
    private static final SparseIntArray viewIds;
    @NonNull
    private final LinearLayout container2;
    @NonNull
    private final ConstraintLayout constraintRoot;
    @NonNull
    private final TitleSubtitleBinding traceTitle;
    @NonNull
    private final TitleSubtitleBinding durationTitle;
    @NonNull
    private final TitleSubtitleBinding apiCountTitle;
    @NonNull
    private final TitleSubtitleBinding sqlCountTitle;
    /**
     * Pending-work bits: 1 summary LiveData changed, 2 trace LiveData changed, 4 view model
     * replaced, 8 full invalidation. Every read and write happens under synchronized(this).
     */
    private long mDirtyFlags;

    public DebugDrawerExpandedTraceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root into a 9-slot array: 0 the root constraint layout, 1 and 2
        // the two linear containers, 3 to 6 the included rows, 7 and 8 the divider and recycler.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIds));
    }

    private DebugDrawerExpandedTraceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of local observable fields, matching the two LiveData registrations
        // made in executeBindings.
        super(bindingComponent, root, 2
                , (View) bindings[7]
                , (LinearLayout) bindings[1]
                , (RecyclerView) bindings[8]
        );
        // -1 marks every bit dirty until invalidateAll below replaces it with 8.
        this.mDirtyFlags = -1L;
        // These views are now held in fields, so their lookup tags are cleared.
        this.container.setTag((Object) null);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag((Object) null);
        this.traceTitle = (TitleSubtitleBinding) bindings[3];
        // Registers the included row as a child binding of this one.
        setContainedBinding(this.traceTitle);
        this.container2 = (LinearLayout) bindings[2];
        this.container2.setTag((Object) null);
        this.durationTitle = (TitleSubtitleBinding) bindings[4];
        setContainedBinding(this.durationTitle);
        this.apiCountTitle = (TitleSubtitleBinding) bindings[5];
        setContainedBinding(this.apiCountTitle);
        this.sqlCountTitle = (TitleSubtitleBinding) bindings[6];
        setContainedBinding(this.sqlCountTitle);
        setRootTag(root);
        // Forces a first pass that writes the fixed subtitles, since only bit 8 triggers them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: 8 alone already satisfies masks 13, 14 and 15, so every
            // value is recomputed anyway.
            this.mDirtyFlags = 8L;
        }
        this.traceTitle.invalidateAll();
        this.durationTitle.invalidateAll();
        this.apiCountTitle.invalidateAll();
        this.sqlCountTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are checked first, then each included row, so a pending child alone is
            // enough to report true.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.traceTitle.hasPendingBindings()) {
            return true;
        }
        if (this.durationTitle.hasPendingBindings()) {
            return true;
        }
        if (this.apiCountTitle.hasPendingBindings()) {
            return true;
        }
        if (this.sqlCountTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 133 is accepted; any other id returns false and the value is ignored.
        if (133 != variableId) {
            return false;
        }
        setViewModel((ListState) variable);
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each included row gets the same owner, so their LiveData observation follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.traceTitle.setLifecycleOwner(lifecycleOwner);
        this.durationTitle.setLifecycleOwner(lifecycleOwner);
        this.apiCountTitle.setLifecycleOwner(lifecycleOwner);
        this.sqlCountTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable ListState viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 4 alone recomputes both the summary row (mask 13) and the trace rows (mask 14),
            // but not the fixed subtitles (mask 8).
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration: 0 for the summary
        // LiveData, 1 for the trace LiveData.
        switch (localFieldId) {
            case 0:
                return onTraceLabelChange((MutableLiveData) object, fieldId);
            case 1:
                return onTraceDataChange((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onTraceLabelChange(MutableLiveData<String> MutableLiveData, int fieldId) {
        // Only fieldId 0, the whole LiveData value, sets bit 1 and returns true so that a rebind
        // follows.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onTraceDataChange(MutableLiveData<PerformanceTrace> MutableLiveData, int fieldId) {
        // Bit 2 falls under mask 14 only, so it refreshes the three trace rows and leaves the SQL
        // count row alone.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        String apiCountTitleString;
        String durationDisplay;
        String sqlCountDisplay;
        String titleDisplay;
        long dirtyFlags = 0;
        // Flags are snapshotted and cleared under the lock, so changes that arrive during this
        // pass set fresh bits for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ListState viewModel = this.mViewModel;
        String apiCountString = null;
        LiveData<PerformanceTrace> traceLiveData = null;
        Long duration = null;
        int apiCount = 0;
        String durationString = null;
        LiveData<String> sqlCount = null;
        if ((15 & dirtyFlags) != 0) {
            // Example: after a summary change only bit 1 is set. 1 & 13 is nonzero and 1 & 14 is
            // zero, so only the SQL count row is refreshed.
            if ((dirtyFlags & 13) != 0) {
                if (viewModel != null) {
                    sqlCount = viewModel.getSummaryLiveData();
                }
                // Registers local field 0 against the summary LiveData of the current view model;
                // its later changes then arrive through onFieldChange case 0.
                updateLiveDataRegistration(0, sqlCount);
                if (sqlCount != null) {
                    sqlCountDisplay = sqlCount.getValue();
                } else {
                    sqlCountDisplay = null;
                }
            } else {
                sqlCountDisplay = null;
            }
            if ((dirtyFlags & 14) != 0) {
                if (viewModel != null) {
                    traceLiveData = viewModel.getTraceLiveData();
                }
                updateLiveDataRegistration(1, traceLiveData);
                // With no view model, no LiveData or no value yet, trace is null: the title and
                // duration stay null and the API count stays 0.
                PerformanceTrace trace = traceLiveData != null ? traceLiveData.getValue() : null;
                if (trace != null) {
                    titleDisplay = trace.getDisplayName();
                } else {
                    titleDisplay = null;
                }
                if (trace != null) {
                    duration = trace.getDurationMillis();
                }
                if (trace != null) {
                    apiCount = trace.getDetailCount();
                }
                // apiCount starts at 0, so the row shows "0" rather than blank when there is no
                // trace.
                apiCountString = Integer.toString(apiCount);
                // The boxed duration is fed to a format string resource; it is still null here
                // when no trace is present.
                durationString = String.format(getRoot().getResources().getString(R.string.debug_drawer_time_duration_milliseconds), new Object[]{duration});
            } else {
                titleDisplay = null;
            }
            durationDisplay = durationString;
            apiCountTitleString = apiCountString;
        } else {
            sqlCountDisplay = null;
            durationDisplay = null;
            apiCountTitleString = null;
            titleDisplay = null;
        }
        // Bit 8 is set only by invalidateAll, so the fixed label subtitles are written once per
        // full invalidation, not on every data change.
        if ((8 & dirtyFlags) != 0) {
            this.traceTitle.setSubtitle(getRoot().getResources().getString(R.string.debug_drawer_expanded_trace_fragment_trace_label));
            this.durationTitle.setSubtitle(getRoot().getResources().getString(R.string.debug_drawer_time_duration_label));
            this.apiCountTitle.setSubtitle(getRoot().getResources().getString(R.string.debug_drawer_expanded_trace_fragment_api_count_label));
            this.sqlCountTitle.setSubtitle(getRoot().getResources().getString(R.string.debug_drawer_expanded_trace_fragment_sql_count_label));
        }
        if ((14 & dirtyFlags) != 0) {
            this.traceTitle.setTitle(titleDisplay);
            this.durationTitle.setTitle(durationDisplay);
            this.apiCountTitle.setTitle(apiCountTitleString);
        }
        if ((dirtyFlags & 13) != 0) {
            this.sqlCountTitle.setTitle(sqlCountDisplay);
        }
        // Each included row is flushed now, so the titles and subtitles set above reach its views
        // in this same pass.
        executeBindingsOn(this.traceTitle);
        executeBindingsOn(this.durationTitle);
        executeBindingsOn(this.apiCountTitle);
        executeBindingsOn(this.sqlCountTitle);
    }

    static {
        // Slot 1 hosts one included row at slot 3, and slot 2 hosts three at slots 4 to 6, all
        // using the same row layout.
        IncludedLayouts includedLayouts = new IncludedLayouts(9);
        includes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"debug_drawer_trace_title_label_value_layout"}, new int[]{3}, new int[]{R.layout.debug_drawer_trace_title_label_value_layout});
        includes.setIncludes(2, new String[]{"debug_drawer_trace_title_label_value_layout", "debug_drawer_trace_title_label_value_layout", "debug_drawer_trace_title_label_value_layout"}, new int[]{4, 5, 6}, new int[]{R.layout.debug_drawer_trace_title_label_value_layout, R.layout.debug_drawer_trace_title_label_value_layout, R.layout.debug_drawer_trace_title_label_value_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.divider, 7);
        sparseIntArray.put(R.id.recycler_view, 8);
    }
}
