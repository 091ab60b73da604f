/*
 * Colors a calendar header's root layout from a view model's background color through the data
 * binding cycle. setParamItem or invalidateAll sets a bit in dirtyFlags under a lock and requests
 * a rebind. executeBindings later takes and clears those bits and, if either is set, reads the
 * color and applies it as the layout background. The three text views are handed to the base class
 * but never bound here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import colors.ThemePalette;
import app.theme.ColorScheme;
import com.zennetec.nowchat.R;

public class CalendarHeaderBinding
        extends CalendarHeaderBindingBase {

    private static final IncludedLayouts includedLayouts = null;

    /**
     * Maps view ids to slots in the array that mapBindings fills; slot 0 is the root and slots 1
     * to 3 are the header views.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.header_title, 1);
        viewIdMap.put(com.zennetec.requestor.mam.blackberry.R.id.header_year, 2);
        viewIdMap.put(com.zennetec.requestor.mam.blackberry.R.id.header_selected_date, 3);
    }

    /**
     * Bit 0x1 means the view model changed and bit 0x2 means everything must be rebound; the
     * constructor replaces the initial -1 with 0x2 through invalidateAll.
     */
    private long dirtyFlags = -1;
    public CalendarHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    private CalendarHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            );
        this.headerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 123 belongs to this layout; any other id returns false and leaves the
        // binding unchanged.
        if (123 == variableId) {
            setParamItem((ColorScheme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setParamItem(@Nullable ColorScheme ParamItem) {
        this.mViewModel = ParamItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(123);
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int accentColor = 0;
        ThemePalette viewModel = mViewModel;
        long dirtyFlagsAndFlag = dirtyFlags & 0x3L;
        if (dirtyFlagsAndFlag != 0) {

            // With a null view model accentColor stays 0, so the background becomes a color
            // drawable of 0, which is fully transparent.
            if (viewModel != null) {
                // read ViewModel.backgroundColor
                accentColor = viewModel.getBackgroundColor();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.headerLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(accentColor));
        }
    }
}
