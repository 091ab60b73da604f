/*
 * Binds the main screen to a MoreTabsViewModel and observes five of its LiveData values, which
 * drive a trace card, a progress indicator and the visibility of the tab container. setViewModel
 * stores the model and sets bit 0x20, and invalidateAll sets 0x40. Each observed LiveData has its
 * own slot and bit, which its change handler sets when the value changes. executeBindings
 * snapshots and clears mDirtyFlags under the lock, re-reads only the LiveData whose mask matches,
 * moves observers to the current LiveData and updates only the views tied to those masks. Slots 0
 * to 4 map to bits 0x1, 0x2, 0x4, 0x8 and 0x10.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabsViewModel;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

import binding2.ViewBindingAdapters;

public class MainLayoutBinding extends MainLayoutBindingBase {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indices 8 to 12 are found by id; indices 0 to 7 are tagged views, of which progressBar
        // at 4 and messageText at 5 are kept in this class and the rest go to the superclass.
        sViewsWithIds.put(R.id.snackbar_container, 8);
        sViewsWithIds.put(R.id.tab_container, 9);
        sViewsWithIds.put(R.id.debug_mini_drawer_history, 10);
        sViewsWithIds.put(R.id.navigation, 11);
        sViewsWithIds.put(R.id.fullScreenVideoLayout, 12);
    }

    /**
     * messageText and progressBar are held here rather than in the superclass; both are driven by
     * the traceInProgress value.
     */
    @NonNull
    private final TextView messageText;
    @NonNull
    private final ProgressBar progressBar;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x40 before any
     * pass runs.
     */
    private long mDirtyFlags = -1L;

    public MainLayoutBinding(
        @Nullable androidx.databinding.DataBindingComponent bindingComponent,
        @NonNull View root
    ) {
        this(
            bindingComponent,
            root,
            mapBindings(
                bindingComponent,
                root,
                13,
                sIncludes,
                sViewsWithIds
            )
        );
    }

    private MainLayoutBinding(
        @Nullable androidx.databinding.DataBindingComponent bindingComponent,
        @NonNull View root,
        @NonNull Object[] bindings
    ) {
        // The 5 is the number of LiveData slots, one for each observed view-model value.
        super(
            bindingComponent,
            root,
            5,
            (android.widget.LinearLayout) bindings[1],
            (androidx.cardview.widget.CardView) bindings[2],
            (androidx.appcompat.widget.AppCompatImageView) bindings[10],
            (com.zennetec.sdk.mam.ui.views.TextView) bindings[6],
            (com.zennetec.sdk.mam.ui.views.TextView) bindings[3],
            (android.widget.FrameLayout) bindings[0],
            (android.widget.FrameLayout) bindings[12],
            (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[11],
            (com.zennetec.nowviews.ProgressView) bindings[7],
            (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[8],
            (android.widget.FrameLayout) bindings[9]
        );
        this.container.setTag(null);
        this.cardView.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.contentContainer.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.messageText = (com.zennetec.sdk.mam.ui.views.TextView) bindings[5];
        this.messageText.setTag(null);
        this.bottomNavigation.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask in executeBindings, so the next pass re-reads all five
            // LiveData and rewrites every bound view.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 134 is accepted. Its value is cast to MoreTabsViewModel, so another type throws
        // ClassCastException, and any other id returns false.
        if (134 == variableId) {
            setViewModel((com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(
        @Nullable com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabsViewModel ViewModel
    ) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x20 is part of every per-source mask, so a new view model re-reads and re-registers
            // all five LiveData on the next pass.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId
    ) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings,
        // and each handler turns its slot into one dirty bit; for example, slot 3 becomes 0x8.
        switch (localFieldId) {
            case 0:
                return onTextBit1Changed(
                    (androidx.lifecycle.LiveData<java.lang.String>) object,
                    fieldId
                );
            case 1:
                return onTextBit2Changed(
                    (androidx.lifecycle.LiveData<java.lang.String>) object,
                    fieldId
                );
            case 2:
                return onBit4Changed(
                    (androidx.lifecycle.LiveData<java.lang.Boolean>) object,
                    fieldId
                );
            case 3:
                return onBit8Changed(
                    (androidx.lifecycle.LiveData<java.lang.Boolean>) object,
                    fieldId
                );
            case 4:
                return onBit16Changed(
                    (androidx.lifecycle.LiveData<java.lang.Boolean>) object,
                    fieldId
                );
        }
        return false;
    }

    private boolean onTextBit1Changed(
        @Nullable androidx.lifecycle.LiveData<java.lang.String> object,
        int fieldId
    ) {
        // A LiveData change arrives with field id 0, and returning true makes the base class
        // request a rebind; any other field id is ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onTextBit2Changed(
        @Nullable androidx.lifecycle.LiveData<java.lang.String> object,
        int fieldId
    ) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onBit4Changed(
        @Nullable androidx.lifecycle.LiveData<java.lang.Boolean> object,
        int fieldId
    ) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onBit8Changed(
        @Nullable androidx.lifecycle.LiveData<java.lang.Boolean> object,
        int fieldId
    ) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onBit16Changed(
        @Nullable androidx.lifecycle.LiveData<java.lang.Boolean> object,
        int fieldId
    ) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> traceDuration = null;
        java.lang.String traceDurationGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> traceTitle = null;
        java.lang.String traceTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> shouldShow = null;
        boolean shouldShowValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> isTabGroupMissing = null;
        boolean tabGroupMissing = false;
        boolean tabGroupPresent = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> traceInProgress = null;
        boolean inProgress = false;
        boolean notInProgress = false;
        // Copied to a local so the whole pass reads from one model; a setViewModel that runs
        // meanwhile sets 0x20 again and is handled by the next pass.
        MoreTabsViewModel viewModel = mViewModel;

        // 0x7f covers all seven bits; when none is set, no LiveData is read and no view is
        // written.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is the traceDurationLive bit 0x1 plus 0x20 and 0x40. For example, a new
            // duration string sets only 0x1, so this block and the title text update run, while
            // the other four LiveData are neither re-read nor re-registered.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.traceDurationLive
                        traceDuration = viewModel.getTraceDurationLive();
                    }
                // Moves slot 0's observer to the current LiveData; a null model leaves the
                // LiveData null and drops the observer.
                updateLiveDataRegistration(0, traceDuration);


                // A null LiveData leaves the text null, and title receives that null unchanged.
                if (traceDuration != null) {
                    // read viewModel.traceDurationLive.getValue()
                    traceDurationGetValue = traceDuration.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.traceTitleLive
                        traceTitle = viewModel.getTraceTitleLive();
                    }
                updateLiveDataRegistration(1, traceTitle);


                if (traceTitle != null) {
                    // read viewModel.traceTitleLive.getValue()
                    traceTitleGetValue = traceTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shouldShow
                        shouldShow = viewModel.getShouldShow();
                    }
                updateLiveDataRegistration(2, shouldShow);

                // A null LiveData or a null value unboxes to false.
                shouldShowValue = androidx.databinding.ViewDataBinding.safeUnbox(shouldShow != null ? shouldShow.getValue() : null);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isTabGroupMissing
                        isTabGroupMissing = viewModel.isTabGroupMissing();
                    }
                updateLiveDataRegistration(3, isTabGroupMissing);

                tabGroupMissing = androidx.databinding.ViewDataBinding.safeUnbox(isTabGroupMissing != null ? isTabGroupMissing.getValue() : null);
                // tabGroupPresent is always the negation of tabGroupMissing; container and
                // bottomNavigation show once the tab group is there.
                tabGroupPresent = androidx.databinding.ViewDataBinding.safeUnbox(!tabGroupMissing);
            }
            // 0x70 is traceInProgress (0x10) plus 0x20 and 0x40; it yields both inProgress and its
            // negation, so the three views below are set in one step.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.traceInProgress
                        traceInProgress = viewModel.getTraceInProgress();
                    }
                updateLiveDataRegistration(4, traceInProgress);

                inProgress = androidx.databinding.ViewDataBinding.safeUnbox(traceInProgress != null ? traceInProgress.getValue() : null);
                notInProgress = androidx.databinding.ViewDataBinding.safeUnbox(!inProgress);
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // container and bottomNavigation receive the same value, so their visibility always
            // matches.
            ViewBindingAdapters.setVisibleState(this.container, tabGroupPresent);
            ViewBindingAdapters.setVisibleState(this.bottomNavigation, tabGroupPresent);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            ViewBindingAdapters.setVisibleState(this.cardView, shouldShowValue);
        }
        // title gets the traceDurationLive text and subtitle gets the traceTitleLive text; each is
        // written only when its own mask matches.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, traceDurationGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // When inProgress is true, progressBar receives true while title and messageText
            // receive false; when it is false, the values swap.
            ViewBindingAdapters.setVisibleState(this.title, notInProgress);
            ViewBindingAdapters.setVisibleState(this.progressBar, inProgress);
            ViewBindingAdapters.setVisibleState(this.messageText, notInProgress);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, traceTitleGetValue);
        }
    }

}
