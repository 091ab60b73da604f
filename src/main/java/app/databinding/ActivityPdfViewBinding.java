/*
 * Binds a layout made of a linear root, an included simple toolbar, a PDF view and an error text,
 * and passes one ColorScheme variable down to the toolbar. Setters record dirty bits under the
 * lock on this and request a rebind. executeBindings later consumes those bits, pushes the scheme
 * into the toolbar binding and runs the toolbar's own pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zennetec.requestor.mam.blackberry.R;

public class ActivityPdfViewBinding extends PdfViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // The array has four slots, matching the count passed to mapBindings. Slot 0, the root,
        // contains the toolbar_simple include, and that include's binding lands in slot 1.
        includes = new ViewDataBinding.IncludedLayouts(4);
                includes.setIncludes(0, new String[] {"toolbar_simple"},
                        new int[] {1}, new int[] {R.layout.toolbar_simple});
        viewIds = new SparseIntArray();
        // Views found by id go into slots 2 and 3, after the include slot.
        viewIds.put(R.id.pdf_view, 2);
        viewIds.put(R.id.tv_error, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Bits are 0x1 for a toolbar field change, 0x2 for the view model being set and 0x4 for a full
     * invalidation. The initial -1 is overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ActivityPdfViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private ActivityPdfViewBinding(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // The local field count of 1 reserves local field 0 for the included toolbar. Each cast
        // must follow the slot order set up in the static block.
        super(bindingComponent, root, 1
                , (com.github.barteksc.pdfviewer.PDFView) bindings[2]
                , (ToolbarSimpleBinding) bindings[1]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks this binding as the toolbar's container, so the toolbar's rebind requests go
        // through this binding.
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        // Sets the full-invalidation bit so that the first pass binds every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        // The included toolbar is invalidated too; otherwise it would keep stale values after a
        // full refresh.
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the toolbar also counts as pending here.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 124 is accepted. Any other id returns false so the caller can tell the variable
        // is unknown, and a value of the wrong type fails the cast with ClassCastException.
        if (124 == variableId) {
            setViewModel((app.theme.ColorScheme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.theme.ColorScheme ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included toolbar; other ids are ignored.
                return onPageChanged((ToolbarSimpleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onPageChanged(ToolbarSimpleBinding Page, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1 and returns true to ask for a rebind; other field ids change
            // nothing.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that the included toolbar observes the same lifecycle.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. Setter calls made during this pass
        // therefore set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.theme.ColorScheme viewModel = this.mViewModel;
        // Mask 0x6 covers the view-model bit and the full-invalidation bit. A toolbar-only change
        // skips setViewModel, e.g. 0x1 & 0x6 = 0.
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbarLayout.setViewModel(viewModel);
        }
        // Runs the toolbar's pending bindings now, after it has received the new scheme.
        executeBindingsOn(toolbarLayout);
    }
}
