/*
 * Binds a parameter text-input screen: an edit text, an offline banner, a floating action button
 * and an included simple toolbar under a constraint-layout root. Its only variable is a
 * ColorScheme. Setting it marks bit 0x2, and executeBindings then themes the button and hands the
 * scheme to the toolbar before running the toolbar's own bindings. Bit 0x1 records a toolbar
 * change and 0x4 a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.theme.ColorScheme;
import binding2.ViewBindingAdapters;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.EditText;

public class FragmentParamInputEditTextBinding extends InputFieldBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: the toolbar_simple include at slot 2 under the root at slot 0, the offline
        // indicator and edit text found by id at slots 3 and 4, and the tagged button at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[] {"toolbar_simple"},
                new int[] {2},
                new int[] {R.layout.toolbar_simple});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.offline_indicator, 3);
        sViewsWithIds.put(R.id.editText, 4);
    }

    public FragmentParamInputEditTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentParamInputEditTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field is the included toolbar. It is local field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (EditText) bindings[4]
            , (BannerMessageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (FloatingActionButton) bindings[1]
            , (ToolbarSimpleBinding) bindings[2]
            );
        this.container.setTag(null);
        this.fab.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside the 0x6 mask, so the first pass themes the button even if
                // setParameter was never called, passing a null scheme.
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only id 124 is declared; any other id returns false and leaves the binding unchanged.
        boolean variableSet = true;
        if (124 == variableId) {
            setParameter((ColorScheme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParameter(ColorScheme Parameter) {
        this.mParameter = Parameter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFooter((ToolbarSimpleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFooter(ToolbarSimpleBinding Footer, int fieldId) {
        // Marks 0x1 for a toolbar change. executeBindings tests only 0x6, so this bit re-themes
        // nothing here, and the toolbar refreshes itself through executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock keeps changes made during this pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ColorScheme parameter = mParameter;

        // Example: setParameter(scheme) sets 0x2, and 0x2 & 0x6 is nonzero, so applyFabTheme and
        // the toolbar both receive the new scheme on the next pass.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapters.applyFabTheme(this.fab, parameter);
            this.toolbar.setViewModel(parameter);
        }
        // This runs whatever bits were set above, so pending toolbar work is flushed along with
        // this binding's.
        executeBindingsOn(toolbar);
    }
    /**
     * All bits start set, until the constructor's invalidateAll narrows them to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
