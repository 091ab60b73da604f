/*
 * Abstract binding for the filter-mode layout. It exposes the intersection and union image buttons
 * as final fields and offers static inflate helpers that build a concrete binding from that
 * layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FilterModeBinding extends ViewDataBinding {
  public final ImageView intersectionButton;
  public final ImageView unionButton;
  protected FilterModeBinding(Object _bindingComponent, View _root, int _localFieldCount
    , ImageView intersectionButton
    , ImageView unionButton
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.intersectionButton = intersectionButton;
    this.unionButton = unionButton;
  }
  @NonNull
  public static FilterModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default DataBindingComponent held by DataBindingUtil, so callers need not pass one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FilterModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // Inflates view_filter_mode through inflateInternal. The view is attached to parent only when
    // attachToParent is true, and parent may be null.
    return ViewDataBinding.<FilterModeBinding>inflateInternal(inflater, com.zennetec.requestor.mam.blackberry.R.layout.view_filter_mode, parent, attachToParent, component);
  }
}
