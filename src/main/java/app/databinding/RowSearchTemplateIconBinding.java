/*
 * Binds an AlpNavigationModel to a card row that shows an icon and a title. setModel sets bit 0x1
 * and invalidateAll sets bit 0x2, and each then requests a rebind. executeBindings takes and
 * clears the mask under the lock. When either bit is set, it passes the model's IconModel to
 * ViewBindingAdapters.setIconModel and its title to the label; a null model sends null to both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding2.ViewBindingAdapters;

import com.zennetec.mobilesky.ui.core.views.IconView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.clp.AlpNavigationModel;
import com.zennetec.sdk.rest.models.general.IconModel;

public class RowSearchTemplateIconBinding extends NavigationBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sparseIdIndex = new SparseIntArray();
    /**
     * Starting at -1 sets every bit, so the first pass writes the icon and label even before
     * setModel runs.
     */
    private long dirtyFlags = -1L;

    static {
        // Only the inner LinearLayout is found by id, in slot 3. Slot 0 is the root card, and
        // slots 1 and 2, the icon and label, come from the layout's binding tags.
        sparseIdIndex.put(R.id.search_template_icon_linear_layout, 3);
    }

    public RowSearchTemplateIconBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, sparseIdIndex));
    }

    @Override
    public void setModel(AlpNavigationModel model) {
        this.model = model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 75 is the id setVariable maps to setModel, so property listeners hear of the change.
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and then clearing under the lock lets a setModel that runs mid-pass set its
            // bit on the fresh mask and trigger another pass.
            this.dirtyFlags = 0;
        }
        IconModel iconModelIcon = null;
        AlpNavigationModel model = this.model;
        String modelTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                iconModelIcon = model.getIconModel();
                modelTitle = model.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.setIconModel(this.icon, iconModelIcon);
            TextViewBindingAdapter.setText(this.label, modelTitle);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with 0x2, which passes the 0x3 test and rewrites both views.
                dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
         // Other ids return false. A value of another type for 75 throws ClassCastException.
         if (75 == variableId) {
            setModel((AlpNavigationModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private RowSearchTemplateIconBinding(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        super(bindingComponent, root0, 0
            , (IconView) bindings[1]
            , (TextView) bindings[2]
            , (CardView) bindings[0]
            , (LinearLayout) bindings[3]
            );
        // Lookup tags on the three bound views are cleared before setRootTag attaches this binding
        // to the root card.
        this.icon.setTag(null);
        this.label.setTag(null);
        this.card.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
