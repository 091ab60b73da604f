/*
 * Binds one report parameter to a row of views: setParam stores the Param, marks it dirty and
 * requests a rebind. executeBindings later reads the parameter's mandatory flag, value and
 * visualization to fill the row's texts, set visible states and pick the hint's text size. Dirty
 * bits kept in one long and guarded by synchronized(this) tell executeBindings what changed: 0x2
 * marks a new parameter and 0x4 a full bind, which also installs the click handler. The
 * constructor maps the layout's views into an array, passes them to ParamEditBinding and calls
 * invalidateAll, so the first pass binds everything.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.theme.ColorScheme;
import binding2.ViewBindingAdapters;
import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.field.Visualization;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

public class ParamFieldBinding extends ParamEditBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;

    /**
     * Maps views that have ids but no binding expressions to slots 5 and 6 of the seven-slot array
     * returned by mapBindings, which the private constructor then reads.
     */
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.valueLayout, 5);
        sViewIds.put(R.id.divider, 6);
    }

    /**
     * Created lazily on the first full bind and reused afterwards, so later full binds do not
     * allocate a new listener.
     */
    private ParamFieldBinding.ClickHandler clickHandler;

    // pending-change bits; -1 forces a full first binding
    private long dirtyFlags = -1L;

    public ParamFieldBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludedLayouts, sViewIds));
    }

    @Override
    public boolean hasPendingBindings() {
        // Starts true because the flags begin as all ones, and stays true until executeBindings
        // clears them.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 alone already selects every view update in
            // executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than the two handled here returns false, telling the caller this binding
        // has no such variable.
        boolean variableSet = true;
        if (124 == variableId) {
            setViewModel((ColorScheme) variable);
        }
        else if (88 == variableId) {
            setParam((Param) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setParam(@Nullable Param Param) {
        this.mParam = Param;
        synchronized(this) {
            // The bit is set under the lock before the rebind request, so the next executeBindings
            // pass sees it even if one is already pending.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ColorScheme ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step; a setParam arriving afterwards sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Param param = this.mParam;
        long paramDirty = dirtyFlags & 0x6L;
        String placeholderText = null;
        boolean largeText = false;
        boolean mandatory;
        String valueText;
        boolean hasPlaceholder;
        String titleText;
        boolean valueEmpty;
        if (paramDirty != 0) {
            ParamFieldModel paramField;
            ParamValue paramValue;
            // A null param leaves field and value null and mandatory false, so the views receive
            // null texts and false visible states.
            if (param != null) {
                mandatory = param.isMandatory();
                paramField = param.getParamField();
                paramValue = param.getParamValue();
            }
            else {
                paramValue = null;
                paramField = null;
                mandatory = false;
            }
            Visualization visualization;
            if (paramField != null) {
                visualization = paramField.getVisualization();
            }
            else {
                visualization = null;
            }
            if (paramValue != null) {
                valueText = paramValue.toString();
            }
            else {
                valueText = null;
            }
            if (visualization != null) {
                placeholderText = visualization.getPlaceholder();
                hasPlaceholder = visualization.hasPlaceholder();
                titleText = visualization.getTitle();
            }
            else {
                titleText = null;
                hasPlaceholder = false;
            }
            if (paramDirty != 0) {
                dirtyFlags |= hasPlaceholder ? 0x100L : 0x80L;
            }
            valueEmpty = TextUtils.isEmpty(valueText);
            if ((dirtyFlags & 0x6L) != 0) {
                if (valueEmpty) {
                    // The placeholder-emptiness check below runs only when this bit is set, that
                    // is, only when the value is empty.
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        else {
            valueText = null;
            titleText = null;
            valueEmpty = false;
            mandatory = false;
            hasPlaceholder = false;
        }
        boolean placeholderEmpty = (dirtyFlags & 0x40L) != 0 ? TextUtils.isEmpty(placeholderText) : false;
        long bindDirty = dirtyFlags & 0x6L;
        // True only when the bind is dirty, the visualization reports a placeholder and the value
        // is null or empty; it drives the title view's visible state.
        boolean showPlaceholder = bindDirty != 0 ? (hasPlaceholder ? valueEmpty : false) : false;
        float textSize;
        if (bindDirty != 0) {
            // an empty value without placeholder text uses the large title size
            if (valueEmpty) {
                largeText = placeholderEmpty;
            }
            if (bindDirty != 0) {
                dirtyFlags |= largeText ? 0x10L : 0x8L;
            }
            // Example: a null param gives null value and placeholder texts, both empty, so
            // largeText is true and the 16-plus dimension is used; a value of "5" makes valueEmpty
            // false and keeps the 12-small size. getDimension returns pixels.
            textSize = hint.getResources().getDimension(largeText
                    ? com.zennetec.nowchat.R.dimen.text_size_16_plus
                    : com.zennetec.nowchat.R.dimen.text_size_12_small);
        }
        else {
            textSize = 0.0F;
        }
        // Runs only on a full bind, from the initial all-ones flags or from invalidateAll, never
        // on setParam alone.
        if ((dirtyFlags & 0x4L) != 0) {
            TextView titleView = this.title;
            ParamFieldBinding.ClickHandler handler = this.clickHandler;
            if (handler == null) {
                handler = new ParamFieldBinding.ClickHandler();
                this.clickHandler = handler;
            }
            titleView.setOnClickListener(handler);
        }
        // The title view receives the placeholder text and the hint view receives the
        // visualization title; with no visualization both get null.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.title, placeholderText);
            ViewBindingAdapters.setVisibleState(this.title, showPlaceholder);
            ViewBindingAdapters.setVisibleState(this.icon, mandatory);
            TextViewBindingAdapter.setText(this.hint, titleText);
            TextViewBindingAdapter.setTextSize(this.hint, textSize);
            TextViewBindingAdapter.setText(this.input, valueText);
        }
    }

    private ParamFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[6],
                (com.zennetec.sdk.mam.ui.views.TextView) bindings[4], (ImageView) bindings[1],
                (ConstraintLayout) bindings[0], (com.zennetec.sdk.mam.ui.views.TextView) bindings[2],
                (EditText) bindings[3], (ConstraintLayout) bindings[5]);
        // Clears the tags mapBindings used to locate these views; setRootTag then links this
        // binding to its root, and invalidateAll queues the first full bind.
        this.title.setTag(null);
        this.icon.setTag(null);
        this.container.setTag(null);
        this.hint.setTag(null);
        this.input.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Static, so the listener keeps no reference to the binding; it passes the clicked view to
     * ViewBindingAdapters.requestValueEditFocus.
     */
    public static class ClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            ViewBindingAdapters.requestValueEditFocus(view);
        }
    }
}
