/*
 * Binds a row layout with a container, an icon, a name label and a favorite toggle, locating each
 * view once through mapBindings and handing it to the superclass fields. No variables or observed
 * fields are wired: setVariable accepts anything, and executeBindings only clears the dirty flag
 * that invalidateAll sets, so the views keep whatever the layout or callers give them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennetec.mobilesky.ui.core.views.IconView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public class ApplicationItemBinding extends ToggleRowBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root container,
     * which is why five slots are requested below.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.application_item_linear_layout, 1);
        viewIds.put(R.id.iconView, 2);
        viewIds.put(R.id.nameTextView, 3);
        viewIds.put(R.id.favoriteToggleButton, 4);
    }


    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 0x1.
     */
    private long dirtyFlags = -1;

    public ApplicationItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
                                  @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    private ApplicationItemBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                   View root, Object[] bindings) {
        // Slot numbers follow viewIds: favoriteToggleButton was put at 4, so bindings[4] is cast
        // to ToggleButton.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[1]
                , (ToggleButton) bindings[4]
                , (IconView) bindings[2]
                , (TextView) bindings[3]
        );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}
