/*
 * Declares the abstract binding for a layout that holds a container and a recycler view and has a
 * bindable ListState view model. Subclasses implement setViewModel, and getViewModel returns
 * mViewModel, which is null until a subclass stores a value.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import prilavio.ListState;

public abstract class RecyclerLayoutBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    protected ListState mViewModel;

/**
 * Stores only container and recyclerView as fields; the local field count goes straight to
 * ViewDataBinding.
 */
protected RecyclerLayoutBinding(
    @Nullable Object _bindingComponent,
    @NonNull View _root,
    int _localFieldCount,
    @NonNull View toolbarLayout,
        @NonNull LinearLayout container,
        @NonNull RecyclerView recyclerView
    ) {
        super(
                _bindingComponent,
                _root,
                _localFieldCount
        );
        this.container = container;
        this.recyclerView = recyclerView;
    }
    public abstract void setViewModel(
        @Nullable ListState ViewModel
    );

  public ListState getViewModel() {
    return mViewModel;
  }
}
