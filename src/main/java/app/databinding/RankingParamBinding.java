/*
 * Binds a ranking parameter layout made of a container, an included paging header and a recycler.
 * Only the input and the selected flag reach the views. Their setters set bits 4 and 0x10 and
 * request a rebind. executeBindings forwards each value to the header when its bit or the
 * invalidation bit 0x40 is set, then runs the header's pending bindings. The drag listener, choice
 * listener, action handler and color scheme setters only store their values. Lifecycle owner,
 * invalidation and pending checks are forwarded to the header.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.ChoiceListener;
import app.editor.RowBinder;
import app.injection.ParameterActionListener;
import app.theme.ColorScheme;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

public class RankingParamBinding extends BaseRankingParamBinding {

    //region Includes
    //--------------------------------------------------------------------------------------------
    private final ParameterInputItemBinding header;
    //endregion

    //region Bindings
    //--------------------------------------------------------------------------------------------
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        // Three slots: root at 0, the included header at 1 and the recycler at 2.
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        includedLayouts.setIncludes(0,
                new String[] {"item_parameter_paging_header"},
                new int[] {1},
                new int[] {R.layout.item_parameter_paging_header});
    }

    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ranking_recycler, 2);
    }

    /**
     * All bits stay set until the constructor's invalidateAll replaces the mask with 0x40.
     */
    private long dirtyFlags = -1;
    //endregion

    //region Constructors
    //--------------------------------------------------------------------------------------------
    public RankingParamBinding(@Nullable DataBindingComponent component, @NonNull View root) {

        this(component, root, ViewDataBinding.mapBindings(component,
                root, 3, includedLayouts, viewIdMap));
    }

    private RankingParamBinding(DataBindingComponent component, View root, Object[] items) {
        // A local field count of 0 means this binding registers no observables of its own.
        super(component,
                root,
                0,
                (LinearLayout)items[0],
                (RecyclerView)items[2]);

        this.container.setTag(null);
        this.header = (ParameterInputItemBinding)items[1];
        // Registers the header as a child binding.
        setContainedBinding(this.header);
        setRootTag(root);
        // invalidate all for the initial load
        invalidateAll();
    }
    //endregion

    //region View Model
    //--------------------------------------------------------------------------------------------
    @Override
    public void setStartDragListener(@Nullable RowBinder paramOptions) {
        // Stored only; no flag is set and no rebind is requested.
        this.mFilterState = paramOptions;
    }

    @Override
    public void setRankingActionHandler(@Nullable ChoiceListener paramSelection) {
        this.mChoiceListener = paramSelection;
    }

    @Override
    public void setActionHandler(ParameterActionListener paramListener) {
        this.mActionListener = paramListener;
    }

    /**
     * Not marked as an override; setVariable reaches it through id 124.
     */
    public void setThemeColors(@Nullable ColorScheme params) {
        this.mModel = params;
    }

    @Override
    public void setInput(@Nullable Input input) {
        this.mInput = input;

        synchronized (this) {
            dirtyFlags |= 4;
        }

        // Id 36 matches the setVariable branch that calls this setter.
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    public void setIsHorizontal(@Nullable Boolean rankingEnabled) {
        mSelected = rankingEnabled;

        synchronized (this) {
            dirtyFlags |= 0x10;
        }

        // Id 49 matches the setVariable branch for this setter.
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    //endregion

    //region Observables
    //--------------------------------------------------------------------------------------------
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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

        Input input = this.mInput;
        Boolean rankingEnabled = this.mSelected;

        // 0x44 covers bits 4 and 0x40; 0x50 covers bits 0x10 and 0x40. Example: after only
        // setInput the mask is 4. Since 4 & 0x44 = 4 the header gets the input, and since 4 & 0x50
        // = 0 setEnabled is skipped.
        long inputRefers = dirtyFlags & 0x44;
        long rankingEnabledRefers = dirtyFlags & 0x50;

        if (inputRefers != 0) {
            header.setInput(input);
        }

        if (rankingEnabledRefers != 0) {
            // A null Boolean is passed through unchanged.
            header.setEnabled(rankingEnabled);
        }

        // Always runs, so header changes are applied even when neither of this binding's bits is
        // set.
        executeBindingsOn(header);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        if (header.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is in both masks, so the next pass pushes both the input and the selected flag.
            dirtyFlags = 0x40;
        }

        header.invalidateAll();
        requestRebind();
    }
    //endregion

    //region Util
    //--------------------------------------------------------------------------------------------
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;

        // Each id routes to its setter through a cast. A value of the wrong type fails the cast,
        // and unknown ids return false.
        if (124 == variableId) {
            setThemeColors((ColorScheme)value);
        }
        else if (97 == variableId) {
            setRankingActionHandler((ChoiceListener)value);
        }
        else if (36 == variableId) {
            setInput((Input)value);
        }
        else if (117 == variableId) {
            setStartDragListener((RowBinder)value);
        }
        else if (49 == variableId) {
            setIsHorizontal((Boolean)value);
        }
        else if (1 == variableId) {
            setActionHandler((ParameterActionListener)value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    //endregion
}
