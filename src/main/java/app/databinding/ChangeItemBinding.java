/*
 * Binds a list item whose root ConstraintLayout holds seven text views, such as a title, subtitle,
 * score and change descriptions. It maps their ids to array slots once and passes the cast views
 * to the superclass, with one superclass view argument always given as null. Nothing is bound
 * after that: setVariable accepts any variable without storing it, and executeBindings only resets
 * the dirty flag raised by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solmetro.gd.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public class ChangeItemBinding extends ChangeItemBindingBase {

    @Nullable
    private static final IncludedLayouts includes = null;

    /**
     * The title id is read from com.solmetro.gd.R and the other six from
     * com.zennetec.requestor.mam.blackberry.R. Slot numbers 1 to 7 decide which cast each view
     * gets, and slot 0 stays with the root, giving the eight slots mapped below.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.title, 1);
        viewIds.put(com.zennetec.requestor.mam.blackberry.R.id.subtitle, 2);
        viewIds.put(com.zennetec.requestor.mam.blackberry.R.id.score, 3);
        viewIds.put(com.zennetec.requestor.mam.blackberry.R.id.tv_clear_header, 4);
        viewIds.put(com.zennetec.requestor.mam.blackberry.R.id.change, 5);
        viewIds.put(com.zennetec.requestor.mam.blackberry.R.id.change_description, 6);
        viewIds.put(com.zennetec.requestor.mam.blackberry.R.id.target_description, 7);
    }


    private long dirtyFlags = -1;

    public ChangeItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
                             @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIds));
    }

    private ChangeItemBinding(androidx.databinding.DataBindingComponent bindingComponent,
                              View root, Object[] bindings) {
        // The superclass argument order differs from slot order: bindings[5], the change view,
        // comes first, and the root ConstraintLayout at bindings[0] comes fourth, after the null.
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , null
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
        );
        this.container.setTag(null);
        setRootTag(root);
        // Moves dirtyFlags from -1 to 0x1 and requests the first rebind.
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
