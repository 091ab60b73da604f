/*
 * Binds a parameter screen with an included toolbar, a title showing an entry count, a divider and
 * a list. Changes are tracked in a bit mask: 1 means the count LiveData emitted, 2 the toolbar
 * changed, 4 a new color scheme, 8 a new count view model, 16 a full invalidation. executeBindings
 * snapshots and clears the mask. When bit 1, 8 or 16 is set it re-observes the count and rewrites
 * the title; when bit 4 or 16 is set it passes the scheme to the toolbar. It then runs the
 * toolbar's pending bindings. The count LiveData is observed as local field 0 and the toolbar as
 * local field 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.ColorScheme;

import com.zennetec.mobilesky.ui.params.MultiEntryCountViewModel;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public class MultiEntryParamBinding extends BaseParamBinding {

    //region Bindings
    //--------------------------------------------------------------------------------------------
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        // Five slots: root at 0, title at 1, toolbar include at 2, and the mapped views at 3 and
        // 4.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(0,
                new String[] {"toolbar_simple"},
                new int[] {2},
                new int[] {R.layout.toolbar_simple});
    }

    private final LinearLayout container;
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.divider, 3);
        viewIdMap.put(R.id.recyclerView, 4);
    }

    private long dirtyFlags = -1;
    //endregion

    //region Constructors
    //--------------------------------------------------------------------------------------------
    public MultiEntryParamBinding(@Nullable androidx.databinding.DataBindingComponent component,
            @NonNull View root) {

        this(component, root, ViewDataBinding.mapBindings(component,
                root, 5, includedLayouts, viewIdMap));
    }

    @SuppressWarnings("unchecked")
    private MultiEntryParamBinding(DataBindingComponent component,
            View root,
            Object[] items) {

        // A local field count of 2 covers the count LiveData (field 0) and the toolbar (field 1).
        super(component,
                root,
                2,
                (TextView)items[1],
                (View)items[3],
                (RecyclerView)items[4],
                (ToolbarSimpleBinding)items[2]);

        // The title's tag is cleared as well because executeBindings writes its text.
        this.titleText.setTag(null);
        this.container = (LinearLayout)items[0];
        this.container.setTag(null);

        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }
    //endregion

    //region View Model
    //--------------------------------------------------------------------------------------------
    @Override
    public void setModel(@Nullable ColorScheme params) {
        this.mModel = params;

        synchronized (this) {
            // Bit 4 is part of the mask 20, which decides whether the toolbar receives the scheme.
            dirtyFlags |= 4;
        }

        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setParamModel(@Nullable MultiEntryCountViewModel countViewModel) {
        mParamModel = countViewModel;

        synchronized (this) {
            // Bit 8 is part of the mask 25, so a new view model causes the count to be re-read and
            // its LiveData registered.
            dirtyFlags |= 8;
        }

        notifyPropertyChanged(133);
        super.requestRebind();
    }
    //endregion

    //region Observables
    //--------------------------------------------------------------------------------------------
    private boolean onToolbarChanged(ToolbarSimpleBinding c, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }

        return false;
    }

    /**
     * Called when the registered count LiveData emits. Bit 1 triggers only the title update, not
     * the toolbar push.
     */
    private boolean onCountChanged(MutableLiveData<Integer> count, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the count LiveData registered in executeBindings.
                return onCountChanged((MutableLiveData<Integer>)object, fieldId);
            case 1:
                return onToolbarChanged((ToolbarSimpleBinding)object, fieldId);
        }
        return false;
    }
    //endregion

    //region Binding
    //--------------------------------------------------------------------------------------------
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String countString = null;
        Integer countCount = null;

        ColorScheme params = this.mModel;
        LiveData<Integer> countVMCount = null;
        MultiEntryCountViewModel countVM = this.mParamModel;

        // 20 covers bits 4 and 16; 25 covers bits 1, 8 and 16.
        long paramsRefers = dirtyFlags & 20;
        long countVMRefers = dirtyFlags & 25;

        // Example: a count emission leaves the mask at 1. Since 1 & 25 = 1 the title is rebuilt,
        // while 1 & 20 = 0, so the toolbar keeps its scheme.
        if (countVMRefers != 0) {
            if (countVM != null) {
                countVMCount = countVM.getCount();
            }

            // When there is no view model this passes null, which drops the previous registration
            // so an old LiveData stops triggering rebinds.
            this.updateLiveDataRegistration(0, countVMCount);

            if (countVMCount != null) {
                // Stays null when the view model or its LiveData is absent, and null is then
                // passed as the format argument.
                countCount = countVMCount.getValue();
            }

            // Resolves the count string from the title view's resources, so the text follows that
            // view's configuration.
            countString = this.titleText.getResources().getString(
                    R.string.multi_entry_param_count,
                    countCount);
        }

        // Uses the same mask as countVMRefers, so the title is written only on passes that
        // computed countString.
        long diff = dirtyFlags & 25;
        String val = null;
        if (diff != 0) {
            val = countString;
        }

        if (diff != 0) {
            TextViewBindingAdapter.setText(titleText, val);
        }

        if (paramsRefers != 0) {
            toolbar.setViewModel(params);
        }

        // Always runs, so toolbar changes flagged by bit 2 are applied even when none of this
        // binding's own bits is set.
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return (toolbar.hasPendingBindings());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 belongs to both masks, so the next pass both rebuilds the title and pushes
            // the scheme.
            dirtyFlags = 16L;
        }

        toolbar.invalidateAll();
        requestRebind();
    }
    //endregion

    //region Util
    //--------------------------------------------------------------------------------------------
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;

        // 124 and 133 are the ids that the two setters announce with notifyPropertyChanged.
        if (124 == variableId) {
            setModel((ColorScheme)value);
        } else if (133 == variableId) {
            setParamModel((MultiEntryCountViewModel)value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    //endregion
}
