package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.zennetec.requestor.mam.blackberry.R;

import binding2.ViewBindingAdapters;

/**
 * Binds the PDF layout from plain variables. Dirty bits: 0x1 pdfVisible, 0x2 caption, 0x4
 * expandedState, 0x8 loadingState, 0x10 emptyVisible, 0x20 full invalidation.
 */
public class PdfLayoutBinding extends ViewBindingBase2 {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indices 8 to 11 hold views that only have ids. Indices 0 to 7 are the bound views.
        sViewsWithIds.put(R.id.tempPdfContainer, 8);
        sViewsWithIds.put(R.id.calculationPdfView, 9);
        sViewsWithIds.put(R.id.iv_pdfPage, 10);
        sViewsWithIds.put(R.id.iv_expand, 11);
    }

    @NonNull
    private final NestedScrollView scrollContainer;
    private long mDirtyFlags = -1L;

    public PdfLayoutBinding(
        @Nullable androidx.databinding.DataBindingComponent bindingComponent,
        @NonNull View root
    ) {
        // 12 is the size of the array and covers index 11.
        this(
            bindingComponent,
            root,
            mapBindings(
                bindingComponent,
                root,
                12,
                sIncludes,
                sViewsWithIds
            )
        );
    }

    private PdfLayoutBinding(
        @Nullable androidx.databinding.DataBindingComponent bindingComponent,
        @NonNull View root,
        @NonNull Object[] bindings
    ) {
        // 0 LiveData slots: all inputs are plain setters, so onFieldChange never marks anything
        // dirty.
        super(
            bindingComponent,
            root,
            0,
            (android.widget.LinearLayout) bindings[6],
            (com.github.barteksc.pdfviewer.PDFView) bindings[9],
            (com.zennetec.sdk.mam.ui.views.TextView) bindings[4],
            (android.widget.ImageView) bindings[3],
            (android.widget.ImageView) bindings[11],
            (android.widget.ImageView) bindings[10],
            (android.widget.ProgressBar) bindings[2],
            (android.widget.FrameLayout) bindings[0],
            (android.widget.FrameLayout) bindings[8],
            (com.zennetec.sdk.mam.ui.views.TextView) bindings[5],
            (com.zennetec.sdk.mam.ui.views.TextView) bindings[7]
        );
        // Clears the binding tags left for mapBindings on each bound view.
        this.root.setTag(null);
        this.loadingLabel.setTag(null);
        this.loadingIcon.setTag(null);
        this.scrollContainer = (androidx.core.widget.NestedScrollView) bindings[1];
        this.scrollContainer.setTag(null);
        this.emptyIcon.setTag(null);
        this.progressBar.setTag(null);
        this.expandIcon.setTag(null);
        this.captionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 appears in every mask below, so a full invalidation refreshes all the views.
            mDirtyFlags = 0x20L;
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
        // Maps the generated variable ids to the setters. An unknown id returns false.
        if (47 == variableId) {
            setPdfVisible((java.lang.Boolean) variable);
        }
        else if (87 == variableId) {
            setMessage((java.lang.String) variable);
        }
        else if (52 == variableId) {
            setExpandedState((java.lang.Boolean) variable);
        }
        else if (46 == variableId) {
            setLoadingState((java.lang.Boolean) variable);
        }
        else if (50 == variableId) {
            setEmptyVisible((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPdfVisible(@Nullable java.lang.Boolean PdfVisible) {
        this.mPdfVisible = PdfVisible;
        synchronized (this) {
            // Each setter sets only its own bit and then requests a rebind, so only the views that
            // depend on it are updated.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable java.lang.String Caption) {
        this.message = Caption;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    @Override
    public void setExpandedState(@Nullable java.lang.Boolean ExpandedState) {
        this.mExpandedState = ExpandedState;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setLoadingState(@Nullable java.lang.Boolean LoadingState) {
        this.mLoadingState = LoadingState;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setEmptyVisible(@Nullable java.lang.Boolean EmptyVisible) {
        this.mEmptyVisible = EmptyVisible;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId
    ) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean pdfVisible = mPdfVisible;
        java.lang.String caption = this.message;
        java.lang.Boolean expandedState = mExpandedState;
        java.lang.Boolean loadingState = mLoadingState;
        java.lang.Boolean emptyVisible = mEmptyVisible;
        boolean androidDatabindingViewDataBindingSafeUnboxPdfVisible = false;
        boolean androidDatabindingViewDataBindingSafeUnboxExpandedState = false;
        boolean androidDatabindingViewDataBindingSafeUnboxLoadingState = false;
        boolean androidDatabindingViewDataBindingSafeUnboxEmptyVisible = false;

        // A null Boolean unboxes to false, so an unset variable passes false to setVisibleState.
        if ((dirtyFlags & 0x21L) != 0) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(pdfVisible)
                    androidDatabindingViewDataBindingSafeUnboxPdfVisible = androidx.databinding.ViewDataBinding.safeUnbox(pdfVisible);
        }
        if ((dirtyFlags & 0x24L) != 0) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(expandedState)
                    androidDatabindingViewDataBindingSafeUnboxExpandedState = androidx.databinding.ViewDataBinding.safeUnbox(expandedState);
        }
        if ((dirtyFlags & 0x28L) != 0) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(loadingState)
                    androidDatabindingViewDataBindingSafeUnboxLoadingState = androidx.databinding.ViewDataBinding.safeUnbox(loadingState);
        }
        if ((dirtyFlags & 0x30L) != 0) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(emptyVisible)
                    androidDatabindingViewDataBindingSafeUnboxEmptyVisible = androidx.databinding.ViewDataBinding.safeUnbox(emptyVisible);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // root and scrollContainer always receive the same pdfVisible value.
            ViewBindingAdapters.setVisibleState(this.root, androidDatabindingViewDataBindingSafeUnboxPdfVisible);
            ViewBindingAdapters.setVisibleState(this.scrollContainer, androidDatabindingViewDataBindingSafeUnboxPdfVisible);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // loadingLabel and loadingIcon share one value and cannot differ.
            ViewBindingAdapters.setVisibleState(this.loadingLabel, androidDatabindingViewDataBindingSafeUnboxLoadingState);
            ViewBindingAdapters.setVisibleState(this.loadingIcon, androidDatabindingViewDataBindingSafeUnboxLoadingState);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            ViewBindingAdapters.setVisibleState(this.emptyIcon, androidDatabindingViewDataBindingSafeUnboxEmptyVisible);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            ViewBindingAdapters.setVisibleState(this.expandIcon, androidDatabindingViewDataBindingSafeUnboxExpandedState);
        }
        // 0x22 is the caption bit or full invalidation. The caption may be null and is passed
        // unchanged.
        if ((dirtyFlags & 0x22L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, caption);
        }
    }

}
