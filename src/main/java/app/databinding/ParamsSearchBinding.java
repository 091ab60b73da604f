/*
 * Base binding for a search layout that exposes its RecyclerView list, root ConstraintLayout and
 * ParamsSearchView as public fields. It declares no bindable variables, so its constructor only
 * passes the root and field count to ViewDataBinding and stores these views.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView;

public abstract class ParamsSearchBinding extends ViewDataBinding {

    public final RecyclerView list;

    public final ConstraintLayout root;

    public final ParamsSearchView searchView;

    protected ParamsSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView list, ConstraintLayout root, ParamsSearchView searchView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.root = root;
        this.searchView = searchView;
    }
}
