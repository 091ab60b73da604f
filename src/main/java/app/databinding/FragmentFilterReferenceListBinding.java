/*
 * Binds a filter reference list screen, theming a select-all checkbox, a select button and an
 * included search toolbar from a ColorScheme variable. Setters and callbacks set bits in
 * mDirtyFlags: 0x1 for the toolbar, 0x2 for the listener, 0x4 for the color scheme and 0x8 for a
 * full refresh. They then request a rebind. executeBindings applies the scheme and finally runs
 * the toolbar's own pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each
 * extend to the included toolbar, so the two bindings behave as one unit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.ColorScheme;
import binding2.ViewBindingAdapters;
import com.zennetec.mobilesky.ui.params.input.list.ListParamSearchViewModel;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public class FragmentFilterReferenceListBinding extends ParameterListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all: the toolbar_search include sits at slot 3 under the root at slot 0,
        // and the three views looked up by id take slots 4 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
                new String[] {"toolbar_search"},
                new int[] {3},
                new int[] {R.layout.toolbar_search});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.param_input_search_container, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.param_input_search_result_text_view, 6);
    }
    private final ConstraintLayout mboundView0;

    public FragmentFilterReferenceListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentFilterReferenceListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, matching onFieldChange: 0 is the toolbar binding and 1 is the
        // listener. Slots 1 and 2 hold the checkbox and the select button.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[4]
            , (TextView) bindings[6]
            , (RecyclerView) bindings[5]
            , (CheckBox) bindings[1]
            , (Button) bindings[2]
            , (ParamsSearchToolbarBinding) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectAll.setTag(null);
        this.selectButton.setTag(null);
        // Registers the toolbar as a child binding, so it reports to this binding as its
        // container.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone runs both the scheme block, since the 0xc mask includes it, and the
                // enabling of the select button. The toolbar is invalidated too, so both bindings
                // refresh together.
                mDirtyFlags = 0x8L;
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
        // Id 124 carries the ColorScheme. Id 133 goes to setListener, which stores nothing. Other
        // ids return false, and a value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (124 == variableId) {
            setParameterList((ColorScheme) variable);
        }
        else if (133 == variableId) {
            setListener((ListParamSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParameterList(ColorScheme ParameterList) {
        this.mParameterList = ParameterList;
        synchronized(this) {
            // Bit 0x4 falls inside the 0xc mask, so the next pass re-reads the accent color and
            // re-themes both controls and the toolbar.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    // the listener is not used by any binding expression of this layout
    @Override
    public void setListener(ListParamSearchViewModel Listener) {
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarding the owner lets LiveData used inside the included toolbar be observed with the
        // same lifecycle as this screen.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ParamsSearchToolbarBinding) object, fieldId);
            case 1 :
                return onChangeListener((ListParamSearchViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ParamsSearchToolbarBinding Toolbar, int fieldId) {
        // Only fieldId 0 marks bit 0x1. No mask in executeBindings tests that bit; the toolbar's
        // own views refresh through executeBindingsOn instead.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListener(ListParamSearchViewModel Listener, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared atomically, so changes made during this pass set new bits
        // for a later one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ColorScheme parameterList = mParameterList;
        int colorInt = 0;
        long parameterListDirty = 0xcL & dirtyFlags;

        // Example: a scheme whose accent color is 0xFF2196F3 tints the checkbox with that color. A
        // null scheme leaves colorInt at 0, while applyButtonTheme and the toolbar still receive
        // the null.
        if (parameterListDirty != 0 && parameterList != null) {
            colorInt = parameterList.getAccentColor();
        }
        if (parameterListDirty != 0) {
            // The tint is set only when getBuildSdkInt reports 21 or higher.
            if (getBuildSdkInt() >= 21) {
                this.selectAll.setButtonTintList(Converters.convertColorToColorStateList(colorInt));
            }
            ViewBindingAdapters.applyButtonTheme(this.selectButton, parameterList);
            this.toolbar.setViewModel(parameterList);
        }
        // Only the full-refresh bit passes true to setEnabledState for the select button; setting
        // a new scheme does not repeat this.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingAdapters.setEnabledState(this.selectButton, true);
        }
        // This runs after this binding's own views, so the scheme handed to toolbar.setViewModel
        // above is applied in the same pass.
        executeBindingsOn(toolbar);
    }
    /**
     * All bits start set, until the constructor's invalidateAll replaces them with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
