/*
 * Binds a PDF cell's visibility and page label from five plain variables and observes no LiveData.
 * Each setter stores its value in a superclass field, sets its dirty bit, notifies its property id
 * and schedules a pass, and setVariable routes generic calls to those setters by id.
 * executeBindings snapshots and clears mDirtyFlags under the lock and unboxes every variable. It
 * then writes only the views whose mask includes a set bit, so all other views keep their last
 * state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.zennetec.requestor.mam.blackberry.R;

import binding2.ViewBindingAdapters;

/**
 * Binds the PDF cell layout from plain variables. Dirty bits: 0x1 thumbnailVisible, 0x2 pageLabel,
 * 0x4 downloadVisible, 0x8 progressVisible, 0x10 errorVisible, 0x20 full invalidation.
 */
public class PdfLayoutBinding extends CellMediaPdfBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indices 8 to 11 are found by id; indices 0 to 7 are tagged views, of which 1, 3 and 4
        // are kept in this class and the rest go to the superclass.
        sViewsWithIds.put(R.id.tempPdfContainer, 8);
        sViewsWithIds.put(R.id.calculationPdfView, 9);
        sViewsWithIds.put(R.id.iv_pdfPage, 10);
        sViewsWithIds.put(R.id.iv_expand, 11);
    }

    @NonNull
    private final NestedScrollView scrollContainer;
    @NonNull
    private final android.widget.ImageView errorIcon;
    @NonNull
    private final com.zennetec.sdk.mam.ui.views.TextView fileLabel;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public PdfLayoutBinding(
        @Nullable androidx.databinding.DataBindingComponent bindingComponent,
        @NonNull View root
    ) {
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
        // A local field count of 0 means there are no observed slots, which is why onFieldChange
        // returns false.
        super(
            bindingComponent,
            root,
            0,
            (android.widget.FrameLayout) bindings[0],
            (android.widget.LinearLayout) bindings[6],
            (android.widget.ImageView) bindings[10],
            (android.widget.ImageView) bindings[11],
            (android.widget.ProgressBar) bindings[2],
            (com.zennetec.sdk.mam.ui.views.TextView) bindings[5],
            (com.zennetec.sdk.mam.ui.views.TextView) bindings[7],
            (android.widget.FrameLayout) bindings[8],
            (com.github.barteksc.pdfviewer.PDFView) bindings[9]
        );
        this.thumbnailContainer.setTag(null);
        this.scrollContainer = (NestedScrollView) bindings[1];
        this.scrollContainer.setTag(null);
        this.progressBar.setTag(null);
        this.errorIcon = (android.widget.ImageView) bindings[3];
        this.errorIcon.setTag(null);
        this.fileLabel = (com.zennetec.sdk.mam.ui.views.TextView) bindings[4];
        this.fileLabel.setTag(null);
        this.errorView.setTag(null);
        this.clickArea.setTag(null);
        this.pageLabelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings, so a full invalidation runs all five
            // update blocks.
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
        // Ids 47, 87, 52, 46 and 50 select the five setters. The value is cast to Boolean or
        // String, so a wrong type throws ClassCastException, and an unknown id returns false.
        if (47 == variableId) {
            setThumbnailVisible((java.lang.Boolean) variable);
        }
        else if (87 == variableId) {
            setPageLabel((java.lang.String) variable);
        }
        else if (52 == variableId) {
            setDownloadVisible((java.lang.Boolean) variable);
        }
        else if (46 == variableId) {
            setProgressVisible((java.lang.Boolean) variable);
        }
        else if (50 == variableId) {
            setErrorVisible((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setThumbnailVisible(@Nullable java.lang.Boolean ThumbnailVisible) {
        this.thumbnailVisible = ThumbnailVisible;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of property 47 are told first, then a pass is scheduled in which bit 0x1 will
        // be seen.
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setPageLabel(@Nullable java.lang.String PageLabel) {
        this.pageLabel = PageLabel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    @Override
    public void setDownloadVisible(@Nullable java.lang.Boolean DownloadVisible) {
        this.downloadVisible = DownloadVisible;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setProgressVisible(@Nullable java.lang.Boolean ProgressVisible) {
        this.progressVisible = ProgressVisible;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setErrorVisible(@Nullable java.lang.Boolean ErrorVisible) {
        this.errorVisible = ErrorVisible;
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
        // Reading and clearing under one lock keeps a setter call that lands during this pass for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null Boolean unboxes to false, so an unset variable hides its views.
        boolean thumbnailShown = androidx.databinding.ViewDataBinding.safeUnbox(this.thumbnailVisible);
        boolean downloadShown = androidx.databinding.ViewDataBinding.safeUnbox(this.downloadVisible);
        boolean progressShown = androidx.databinding.ViewDataBinding.safeUnbox(this.progressVisible);
        boolean errorShown = androidx.databinding.ViewDataBinding.safeUnbox(this.errorVisible);
        java.lang.String label = this.pageLabel;

        // For example, setThumbnailVisible(true) alone leaves 0x1, so only this block runs and
        // fileLabel receives true; the other views are not written even though their values were
        // unboxed.
        if ((dirtyFlags & 0x21L) != 0) {
            ViewBindingAdapters.setVisibleState(this.fileLabel, thumbnailShown);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // The rendered page and its label show together.
            ViewBindingAdapters.setVisibleState(this.scrollContainer, downloadShown);
            ViewBindingAdapters.setVisibleState(this.pageLabelView, downloadShown);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            ViewBindingAdapters.setVisibleState(this.progressBar, progressShown);
        }
        // errorIcon and errorView share errorShown, so both receive the same value.
        if ((dirtyFlags & 0x30L) != 0) {
            ViewBindingAdapters.setVisibleState(this.errorIcon, errorShown);
            ViewBindingAdapters.setVisibleState(this.errorView, errorShown);
        }
        // The label may be null and is passed unchanged.
        if ((dirtyFlags & 0x22L) != 0) {
            // Only bit 0x2 or a full invalidation rewrites the text; the visibility of
            // pageLabelView is set in the 0x24 block above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pageLabelView, label);
        }
    }

}
