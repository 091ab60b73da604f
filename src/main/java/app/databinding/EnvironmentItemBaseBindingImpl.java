/*
 * Binds an environment list row held in a SwipeLayout: the environment's name and URL go to two
 * text views, and a colour scheme themes the icon. Two setters each store their variable, OR in a
 * dirty bit and request a rebind; setVariable routes ids 124 and 28 to them. executeBindings
 * snapshots and clears the bits under the lock, then applies only the parts whose mask matches:
 * 0x5 for the icon, 0x6 for the texts. invalidateAll sets 0x4, which hits both masks, so
 * everything is redrawn.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daimajia.swipe.SwipeLayout;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.auth.environments.EnvironmentModel;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ColorScheme;
import binding2.ViewBindingAdapters;

@SuppressWarnings("unchecked")
public class EnvironmentItemBaseBindingImpl extends EnvironmentItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIntArray;

    static {
        includedLayouts = null;
        sparseIntArray = new SparseIntArray();
        // The id map places views that have no binding expression in slots 4 to 10; slots 0 to 3
        // are the tag-mapped views, starting with the SwipeLayout root at 0 and the icon at 1.
        sparseIntArray.put(R.id.custom_environment_constraint_layout, 4);
        sparseIntArray.put(R.id.tvDelete, 5);
        sparseIntArray.put(R.id.tvEdit, 6);
        sparseIntArray.put(R.id.custom_environment_shadow, 7);
        sparseIntArray.put(R.id.item_view_container, 8);
        sparseIntArray.put(R.id.instance_vertical_divider, 9);
        sparseIntArray.put(R.id.custom_environment_divider, 10);
    }

    /**
     * Bits: 0x1 colour scheme, 0x2 environment model, 0x4 full rebind.
     */
    private long dirtyFlags;

    public EnvironmentItemBaseBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Eleven slots, one for each index 0 to 10 used in the constructor's cast list.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, includedLayouts, sparseIntArray));
    }

    private EnvironmentItemBaseBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[4], (View) bindings[10], (View) bindings[7], (View) bindings[9], (ConstraintLayout) bindings[8], (AppCompatImageView) bindings[1], (SwipeLayout) bindings[0], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[3]);
        // -1 marks every bit dirty; invalidateAll right after replaces it with 0x4.
        this.dirtyFlags = -1L;
        // Only the four views found by tag have their tags cleared; the id-mapped views are left
        // alone.
        this.iconView.setTag(null);
        this.swipeLayout.setTag(null);
        this.statusView.setTag(null);
        this.detailView.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void setViewModelState(@Nullable ColorScheme colorScheme) {
        this.viewModelState = colorScheme;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // 124 is the same id setVariable routes here, so observers of this binding see the change.
        this.notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setEnvironmentModel(@Nullable EnvironmentModel environmentModel) {
        this.environmentModel = environmentModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x4 alone passes both the 0x5 and 0x6 masks, so any pending
            // partial bits are covered anyway.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldIndex, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if (124 == variableId) {
            this.setViewModelState((ColorScheme) variable);
        } else if (28 == variableId) {
            this.setEnvironmentModel((EnvironmentModel) variable);
        } else {
            // Unknown ids change nothing and are reported with false.
            handled = false;
        }
        return handled;
    }

    @Override
    protected void executeBindings() {
        long flags;
        ColorScheme colorScheme;
        EnvironmentModel environmentModel;
        String url;
        String name;
        synchronized (this) {
            // Snapshot and clear together under the lock, so a setter running during the pass sets
            // a bit that triggers another pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        colorScheme = this.viewModelState;
        environmentModel = this.environmentModel;
        url = null;
        // Name and URL are read only when the model bit or the full-rebind bit is pending. A null
        // model leaves both null, which clears the two texts. For example, flags 0x1 (scheme only)
        // skips this read and the text writes below.
        if ((6L & flags) != 0L && environmentModel != null) {
            name = environmentModel.getName();
            url = environmentModel.getUrl();
        } else {
            name = null;
        }
        // 0x5 is the scheme bit or a full rebind; the scheme is passed to the adapter as is, even
        // when null.
        if ((5L & flags) != 0L) {
            ViewBindingAdapters.applyImageViewTheme(this.iconView, colorScheme);
        }
        if ((6L & flags) != 0L) {
            // statusView shows the name and detailView the URL.
            TextViewBindingAdapter.setText(this.statusView, name);
            TextViewBindingAdapter.setText(this.detailView, url);
        }
    }
}
