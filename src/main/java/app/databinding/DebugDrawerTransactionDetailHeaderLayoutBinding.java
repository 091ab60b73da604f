/*
 * Binds three plain values into a header that contains an included legend layout with its own
 * ImageLabelBinding: an error code, a subtitle and a title. Each setter stores its value, sets one
 * dirty bit and requests a rebind. executeBindings passes the title and error code to the included
 * binding as label and position, and puts the subtitle into title2. It then runs the included
 * binding's own pass. Invalidation, pending checks and the lifecycle owner are also passed down to
 * the included binding so both stay in step.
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

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public class DebugDrawerTransactionDetailHeaderLayoutBinding extends FormFieldsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The binding has 3 slots. setIncludes records that the layout at slot 0 contains the
        // legend layout, whose binding is stored at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"debug_drawer_transaction_detail_legend_layout"}, new int[] {2},
                new int[] {R.layout.debug_drawer_transaction_detail_legend_layout});
        sViewsWithIds = null;
    }
    @NonNull
    private final ImageLabelBinding legendLayout;
    @NonNull
    private final LinearLayout legendContainer;
    @NonNull
    private final TextView title2;
    private long mDirtyFlags = -1L;

    public DebugDrawerTransactionDetailHeaderLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds the root LinearLayout at slot 0, the TextView used for the subtitle at
        // slot 1 and the included binding at slot 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DebugDrawerTransactionDetailHeaderLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.legendLayout = (ImageLabelBinding) bindings[2];
        setContainedBinding(this.legendLayout);
        this.legendContainer = (LinearLayout) bindings[0];
        this.legendContainer.setTag(null);
        this.title2 = (TextView) bindings[1];
        this.title2.setTag(null);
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
        // The int errorCode is read into a local named viewModel and becomes the legend's
        // position.
        int viewModel = this.errorCode;
        String subtitle = this.subtitle;
        String title = this.title;

        // 0xc is the title bit 0x4 plus the invalidate bit 0x8. 0x9 is the error-code bit 0x1 plus
        // 0x8, and 0xa is the subtitle bit 0x2 plus 0x8, so each setter refreshes only its own
        // target.
        if ((dirtyFlags & 0xcL) != 0) {
            this.legendLayout.setLabel(title);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.legendLayout.setPosition(viewModel);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.title2, subtitle);
        }
        // The included binding runs after its label and position have been set above, so those
        // values are applied before this method returns.
        executeBindingsOn(legendLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included legend counts as pending work here too.
        if (legendLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated as well, so a full refresh reaches its views.
        legendLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 67, 132 and 68 match the ones the three setters pass to notifyPropertyChanged. A
        // null value for id 67 throws NullPointerException when it is unboxed to int.
        if (67 == variableId) {
            setErrorCode((Integer) variable);
        }
        else if (132 == variableId) {
            setSubtitle((String) variable);
        }
        else if (68 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setErrorCode(int ViewModel) {
        this.errorCode = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so any LiveData it observes follows the same
        // lifecycle as this one.
        legendLayout.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is ever registered to report a change.
        return false;
    }
}
