/*
 * Holds a single included toolbar_simple binding as the root's child and forwards a ColorScheme to
 * it. Setting the scheme sets bit 0x2, and executeBindings then passes it to
 * contentView.setViewModel. Invalidation, pending checks, the lifecycle owner and execution are
 * all passed on to the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zennetec.requestor.mam.blackberry.R;

import app.theme.ColorScheme;

public class ToolbarContainerBinding extends SingleViewBinding {
    
    private static final ViewDataBinding.IncludedLayouts s_includes;

    private static final SparseIntArray s_viewsWithIds;
    
    static {
        // There are two slots. The root at index 0 holds toolbar_simple in slot 1, and no other
        // views are looked up by id.
        s_includes = new ViewDataBinding.IncludedLayouts(2);
        s_includes.setIncludes(
            0, 
            new String[] {"toolbar_simple"}, 
            new int[] {1}, 
            new int[] {R.layout.toolbar_simple});
        s_viewsWithIds = null;
    }
    
    /**
     * Bit 0x1 marks a change reported by the included binding, 0x2 the ColorScheme and 0x4 a full
     * refresh. The -1 start is replaced in the constructor.
     */
    private long dirtyFlags = -1;


    private final LinearLayout rootLayout;
    
    
    public ToolbarContainerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, s_includes, s_viewsWithIds));
    }
    
    
    private ToolbarContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single local observable id, 0, which onFieldChange maps to the included
        // toolbar binding.
        super(bindingComponent, root, 1
                    , (ToolbarSimpleBinding) bindings[1]
                    );
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.contentView);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside mask 0x6, so the next pass pushes the current scheme again.
                dirtyFlags = 0x4L;
        }
        this.contentView.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (contentView.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 124 is cast to ColorScheme, and any other id returns false.
        if (124 == variableId) {
            setViewModel((ColorScheme) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(ColorScheme ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarBinding((ToolbarSimpleBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbarBinding(ToolbarSimpleBinding ToolbarBinding, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.contentView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ColorScheme ViewModel = this.viewModel;
        // Mask 0x6 means a scheme change or a full refresh. The included binding is then executed
        // on every pass so its own pending work runs too.
        if ((dirtyFlags & 0x6L) != 0) {
            this.contentView.setViewModel(ViewModel);
        }
        executeBindingsOn(contentView);
    }

    /* flag mapping
        flag 0 (0x1L): contentView
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
      flag mapping end*/
}
