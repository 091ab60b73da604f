/*
 * Shows a TextFilter's title and its current input. The input field gets the filter's
 * selected-items text or, when that text is empty, the default value of the filter's operator; its
 * hint is the text variable. setFilter marks bit 0x2, setText marks 0x4 and invalidateAll sets
 * 0x8. executeBindings takes and clears these bits and computes only the values whose masks match.
 * It also adds a local bit, 0x10 or 0x20, to record which source the input uses.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import colors.ThemePalette;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.filters.Operator;
import com.zennetec.sdk.rest.models.application.report.documents.filters.TextFilter;

public class RowTextFilterBinding extends TextFilterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 and 4 hold the value layout and the divider, found by id; slots 0 to 2 hold the
        // root, title and input.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.value_constraint_layout, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }
    private long mDirtyFlags = -1L;

    public RowTextFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots in total, which the constructor casts in the superclass's parameter order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RowTextFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (View) bindings[4]
            , (TextView) bindings[1]
            , (EditText) bindings[2]
            , (ConstraintLayout) bindings[3]
            );
        this.root.setTag(null);
        this.title.setTag(null);
        this.input.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String filterSelectedItemsString = null;
        TextFilter filter = this.filter;
        Operator filterOperator = null;
        boolean isFilterSelectedItemsStringEmpty = false;
        String defaultOperatorValue = null;
        String filterTitle = null;
        // The text variable serves both as the input's hint and as the argument to
        // getSelectedItemsString.
        String textString = this.text;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xa is the filter bit 0x2 plus 0x8, because the title depends only on the filter.
            if ((dirtyFlags & 0xaL) != 0) {

                    if (filter != null) {
                        filterTitle = filter.getTitle();
                    }
            }
            // 0xe covers filter 0x2, text 0x4 and 0x8, because the selected-items string depends
            // on both the filter and the text.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (filter != null) {
                        filterSelectedItemsString = filter.getSelectedItemsString(textString);
                    }


                    // TextUtils.isEmpty also returns true for null. So with no filter the string
                    // counts as empty, 0x20 is set and the operator lookup below runs.
                    isFilterSelectedItemsStringEmpty = TextUtils.isEmpty(filterSelectedItemsString);
                // 0x20 marks that the operator's default value is shown instead of the selection
                if((dirtyFlags & 0xeL) != 0) {
                    if(isFilterSelectedItemsStringEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }
        }

        // Reached only when the selection is empty. A missing filter or operator leaves the
        // default null, so the input is cleared; a filter whose operator has a default value D
        // shows D.
        if ((dirtyFlags & 0x20L) != 0) {


                if (filter != null) {
                    filterOperator = filter.getOperator();
                }


                if (filterOperator != null) {
                    defaultOperatorValue = filterOperator.getDefaultValue();
                }
        }

        String inputValue = null;

        // Uses the source recorded above: for example, a selected string "A, B" is shown as it is,
        // while an empty one is replaced by the operator default.
        if ((dirtyFlags & 0xeL) != 0) {

                if(isFilterSelectedItemsStringEmpty) {
                    inputValue = defaultOperatorValue;
                }
                else {
                    inputValue = filterSelectedItemsString;
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.title, filterTitle);
        }
        // 0xc is the text bit 0x4 plus 0x8, because the hint follows only the text variable.
        if ((dirtyFlags & 0xcL) != 0) {
            this.input.setHint(textString);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.input, inputValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 124, 121 and 78 select the view model, the filter and the text; only 121 and 78
        // are also announced through notifyPropertyChanged.
        if (124 == variableId) {
            setViewModel((app.theme.ColorScheme) variable);
        }
        else if (121 == variableId) {
            setFilter((TextFilter) variable);
        }
        else if (78 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.theme.ColorScheme ViewModel) {
        this.viewModel = ViewModel;
    }
    @Override
    public void setFilter(@Nullable TextFilter Filter) {
        this.filter = Filter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the local field count is 0.
        return false;
    }
}
