/*
 * Binds a report screen laid out as a CoordinatorLayout holding an app bar (with a toolbar, back
 * icon, title and tabs) and a ViewPager. Its only work is locating those views once: mapBindings
 * fills seven slots and the constructor casts each one to its type for the superclass. With no
 * variables or observed fields, executeBindings just clears the flag that invalidateAll raises.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public class ReportAppBarBinding extends TabbedPageBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    /**
     * report_appbar_layout through report_documents_viewpager take slots 1 to 6, and the root
     * keeps slot 0.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.report_appbar_layout, 1);
        viewIds.put(R.id.report_toolbar, 2);
        viewIds.put(R.id.report_toolbar_back, 3);
        viewIds.put(R.id.report_toolbar_title, 4);
        viewIds.put(R.id.report_tab_layout, 5);
        viewIds.put(R.id.report_documents_viewpager, 6);
    }


    private long dirtyFlags = -1;

    public ReportAppBarBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
                               @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    private ReportAppBarBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                View root, Object[] bindings) {
        // Casts follow the slots, not the argument order: the CoordinatorLayout root is
        // bindings[0] but is passed second, and the ViewPager at slot 6 is passed third.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (CoordinatorLayout) bindings[0]
                , (ViewPager) bindings[6]
                , (TabLayout) bindings[5]
                , (Toolbar) bindings[2]
                , (AppCompatImageView) bindings[3]
                , (TextView) bindings[4]
        );
        // Clears the layout tag left on the root coordinator once mapping no longer needs it.
        this.coordinator.setTag(null);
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
        // Every id, known or not, is reported as set, and the value is dropped.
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
