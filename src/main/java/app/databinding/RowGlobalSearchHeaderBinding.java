/*
 * Holds the header text view and a bindable TextModel for a search suggestion header row, and
 * leaves setModel to a subclass. Both inflate overloads end in inflateInternal with the
 * auto-complete header layout. The shorter overload supplies the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import app.search.suggest.TextModel;

public abstract class RowGlobalSearchHeaderBinding extends ViewDataBinding {

  @NonNull
  public final TextView headerText;

  @Bindable
  protected TextModel mModel;

  protected RowGlobalSearchHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
  }

  public abstract void setModel(@Nullable TextModel model);

  @NonNull
  public static RowGlobalSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The default component from DataBindingUtil is used when none is given.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowGlobalSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return ViewDataBinding.<RowGlobalSearchHeaderBinding>inflateInternal(inflater, R.layout.row_global_search_auto_complete_header, parent, attachToParent, bindingComponent);
  }

  public TextModel getModel() {
    // Returns whatever setModel last stored, or null before any model is set.
    return mModel;
  }
}
