/*
 * Binds a switch parameter row from two variables, a ColorScheme and a Param. Each setter stores
 * its variable, sets its dirty bit and requests a rebind. executeBindings later takes and clears
 * the flags under the lock and updates only the views whose inputs changed. The param-driven views
 * (mandatory icon, hint, label text and checked state) update on the param bit or the full-rebind
 * bit, and the switch theme updates on the view-model bit or the full-rebind bit. Bits above bit 2
 * are set only locally during a bind, to record which header and title branches were taken.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.theme.ColorScheme;

import binding2.ViewBindingAdapters;

import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.field.Visualization;
import com.zennetec.sdk.rest.models.application.report.params.values.BooleanParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

/**
 * Switch parameter row: mandatory icon, label with placeholder hint, toggle state and color
 * scheme.
 */
public class ParamSwitchBindingImpl extends ParamSwitchBinding  {

    /**
     * No included layouts, so mapBindings only resolves tagged views and the ids in sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The divider is found by id at index 4; the other four views are found by tag.
        sViewsWithIds.put(R.id.divider, 4);
    }

    /**
     * Maps the root into a five-slot array: tagged views fill slots 0 to 3 and the divider fills
     * slot 4, matching the casts in the private constructor.
     */
    public ParamSwitchBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 passed to super is the count of observed local fields; with none, onFieldChange is
     * never needed and always returns false.
     */
    private ParamSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            );
        // Clearing the binding tags after mapping keeps them off the views once they are held in
        // fields.
        this.icon.setTag(null);
        this.container.setTag(null);
        this.label.setTag(null);
        this.toggle.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings fills every view before any
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 forces a full rebind; bits 0 and 1 mark viewModel and param.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including bits set by a setter that has not yet been
            // bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 124 and 88 are the same ids the setters pass to notifyPropertyChanged; an unknown id
        // returns false and changes nothing.
        if (124 == variableId) {
            setViewModel((app.theme.ColorScheme) variable);
        }
        else if (88 == variableId) {
            setParam((com.zennetec.mobilesky.ui.params.Param) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.theme.ColorScheme ViewModel) {
        // The field is written before the dirty bit, so a bind that sees bit 0x1 also sees the new
        // scheme.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of this binding before the rebind is scheduled.
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setParam(@Nullable com.zennetec.mobilesky.ui.params.Param Param) {
        // A null Param is allowed; it is handled as a header row in executeBindings.
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter running during this bind sets a
            // fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so the whole pass works from one snapshot.
        ColorScheme viewModel = mViewModel;
        Param param = mParam;
        // These defaults apply when param or its field is null: icon hidden, switch unchecked,
        // hint and label null.
        boolean paramIsMandatory = false;
        boolean paramValueIsTrue = false;
        java.lang.String paramParamFieldGetVisualizationGetPlaceholder = null;
        Visualization visualization = null;
        boolean isHeader = false;

        // 0x6 means param changed or full rebind; everything derived from the param is recomputed
        // here.
        if ((dirtyFlags & 0x6L) != 0) {
                ParamValue paramValue = null;
                ParamFieldModel paramField = null;

                if (param != null) {
                    // The field carries the mandatory flag and visualization; the value carries
                    // the checked state.
                    paramField = param.getParamField();
                    paramValue = param.getParamValue();
                }

                if (paramField != null) {
                    paramIsMandatory = paramField.isMandatory();
                    visualization = paramField.getVisualization();
                }
                // A null param field, including a null param, counts as a header and takes the
                // 0x40 branch.
                if(paramField == null) {
                    isHeader = true;
                }
                else {
                    isHeader = false;
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(isHeader) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        // Bit 0x20 records a present param field; the titleMissing test below
                        // reads it together with a null visualization.
                        dirtyFlags |= 0x20L;
                }
            }

                // A non-null value that is not a BooleanParamValue makes this cast throw
                // ClassCastException.
                BooleanParamValue paramValueCast = ((paramValue != null) ? (BooleanParamValue) (paramValue) : (null));

                // With no visualization the hint stays null.
                if (visualization != null) {
                    paramParamFieldGetVisualizationGetPlaceholder = visualization.getPlaceholder();
                }

                if (paramValueCast != null) {
                    // A null value leaves the switch unchecked.
                    paramValueIsTrue = paramValueCast.isTrue();
                }
        }

        // no title to show when there is no param field or no visualization
        boolean titleMissing = (dirtyFlags & 0x20L) != 0 && visualization == null;
        // A header or a missing visualization sets 0x10 and leaves the title unread; otherwise 0x8
        // reads it.
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: a null param makes isHeader true, so titleMissing becomes true, bit 0x10 is
            // set and the title is never read.
            if (isHeader) {
                titleMissing = true;
            }
            if (titleMissing) {
                dirtyFlags |= 0x10L;
            }
            else {
                dirtyFlags |= 0x8L;
            }
        }
        else {
            // When neither the param bit nor the full-rebind bit is set, no title branch runs and
            // the label is not touched.
            titleMissing = false;
        }

        java.lang.String title = null;
        boolean androidTextTextUtilsIsEmptyTitle = false;
        // Only the 0x8 branch reads the title and tests it for emptiness; a missing title counts
        // as empty.
        if ((dirtyFlags & 0x8L) != 0) {
                if (visualization != null) {
                    title = visualization.getTitle();
                }
                androidTextTextUtilsIsEmptyTitle = TextUtils.isEmpty(title);
        }
        // An empty or missing title hides the label text: labelText stays null, so only the
        // placeholder hint shows.
        boolean hideTitle = false;
        if ((dirtyFlags & 0x6L) != 0) {
            // A missing title is handled the same as an empty one, so both lead to bit 0x100.
            if (titleMissing) {
                androidTextTextUtilsIsEmptyTitle = true;
            }
            if (androidTextTextUtilsIsEmptyTitle) {
                dirtyFlags |= 0x100L;
            }
            else {
                dirtyFlags |= 0x80L;
            }
            hideTitle = androidTextTextUtilsIsEmptyTitle;
        }
        // Example: title "Name" is not empty, so 0x80 is set, the title is read here and labelText
        // becomes "Name"; title "" sets 0x100 and labelText stays null.
        if ((dirtyFlags & 0x80L) != 0 && visualization != null) {
            title = visualization.getTitle();
        }
        java.lang.String labelText = null;
        if ((dirtyFlags & 0x6L) != 0 && !hideTitle) {
            labelText = title;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The mandatory icon shows only for a non-null param field marked mandatory.
            ViewBindingAdapters.setVisibleState(this.icon, paramIsMandatory);
            // The hint is set on every param change, whether or not label text is shown.
            this.label.setHint(paramParamFieldGetVisualizationGetPlaceholder);
            TextViewBindingAdapter.setText(this.label, labelText);
            CompoundButtonBindingAdapter.setChecked(this.toggle, paramValueIsTrue);
        }
        // 0x5 reapplies the color scheme when only the view model changes, without touching the
        // param views.
        if ((dirtyFlags & 0x5L) != 0) {
            // The current viewModel is passed even when null; what the adapter does with null is
            // left to it.
            ViewBindingAdapters.applySwitchTheme(this.toggle, viewModel);
        }
    }
    // bits 0-1: viewModel, param; bit 2: invalidate all; higher bits pick the title branches
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
