/*
 * Binds the web view screen layout. The static tables describe three view slots, mapBindings fills
 * an array from them, and the private constructor hands the toolbar include and web view to
 * WebViewBinding. The included ToolbarSimpleBinding is the sole observed field, so its changes
 * mark this binding dirty. Invalidation, pending checks, the lifecycle owner and execution are all
 * forwarded to it.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Web view screen with a simple toolbar include; it has no variables, so nothing but the include
 * is ever bound.
 */
public class WebViewBindingImpl extends WebViewBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray itemSparseArray;
    static {
        // Three slots: the root (0), the toolbar include (1) and webView (2).
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        // Tells mapBindings that the root in slot 0 includes toolbar_simple, whose binding is
        // placed in slot 1.
        includedLayouts.setIncludes(0,
            new String[] {"toolbar_simple"},
            new int[] {1},
            new int[] {com.zennetec.requestor.mam.blackberry.R.layout.toolbar_simple});
        itemSparseArray = new android.util.SparseIntArray();
        // The web view has an id but no binding expression, so it is found by that id and placed
        // in slot 2.
        itemSparseArray.put(com.zennetec.requestor.mam.blackberry.R.id.webView, 2);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2 before
     * anything reads it.
     */
    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    public WebViewBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, includedLayouts, itemSparseArray));
    }
    private WebViewBindingImpl(DataBindingComponent dataBindingComponent, View view, Object objArr[]) {
        // The 1 is the local field count, leaving room for the included toolbar as field 0.
        super(dataBindingComponent, view, 1
            , (app.databinding.ToolbarSimpleBinding) objArr[1]
            , (com.zennetec.sdk.mam.ui.views.WebView)objArr[2]
            );
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        // The included toolbar is stored as banner and registered as local field 0.
        setContainedBinding(this.banner);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((app.databinding.ToolbarSimpleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 is BR._all, meaning the whole included binding changed; any other field id is
     * ignored and returns false.
     */
    private boolean onToolbarChanged(app.databinding.ToolbarSimpleBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; executeBindings clears it and reads nothing else.
                dirtyFlags = 0x2L;
        }
        // The include is invalidated too, so a full rebind refreshes the toolbar as well.
        banner.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, even when this binding's own flags
        // are clear.
        if (banner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
            // Returns true for any id, including ids this layout does not declare, and stores
            // nothing.
            return true;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar's LiveData-backed expressions observe with the same owner as
        // this screen.
        banner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // The only real work is delegated to the included toolbar binding.
        executeBindingsOn(banner);
    }
}
