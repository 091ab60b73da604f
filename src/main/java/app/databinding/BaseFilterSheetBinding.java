/*
 * Base binding for a filter sheet layout whose subclasses are built from a toolbar, a list, reset
 * and set-filter text views and a bottom action area. It keeps the sheet's container layout in a
 * public field and passes the binding component, root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class BaseFilterSheetBinding extends ViewDataBinding {
    public final ConstraintLayout container;

    protected BaseFilterSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView actionNot, ConstraintLayout bottomActionContainer,
        ConstraintLayout container, RecyclerView recyclerView, TextView resetFilter,
        TextView setFilter, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

}
