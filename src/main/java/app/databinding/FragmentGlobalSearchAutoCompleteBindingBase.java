/*
 * Binding base for a layout whose only referenced view is a RecyclerView, kept in a final field
 * that the concrete subclass fills when it constructs the binding. The two static inflate
 * overloads chain: the short one supplies the default binding component, and the long one passes
 * the layout resource to ViewDataBinding.inflateInternal, which creates the concrete binding for
 * that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Exposes the auto-complete result list of fragment_global_search_auto_complete.
 */
public abstract class FragmentGlobalSearchAutoCompleteBindingBase extends ViewDataBinding {
  public final RecyclerView recyclerView;
  /**
   * Called by the concrete subclass with the RecyclerView it found in the inflated layout; the
   * base class registers the root before the field is stored.
   */
  protected FragmentGlobalSearchAutoCompleteBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    , RecyclerView recyclerView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
  @NonNull
  public static FragmentGlobalSearchAutoCompleteBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the app-wide default binding component. With attachToParent false, parent is used only
    // for layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentGlobalSearchAutoCompleteBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The returned binding is already tied to the inflated root view.
    return ViewDataBinding.<FragmentGlobalSearchAutoCompleteBindingBase>inflateInternal(inflater, com.zennetec.requestor.mam.blackberry.R.layout.fragment_global_search_auto_complete, parent, attachToParent, component);
  }
}
