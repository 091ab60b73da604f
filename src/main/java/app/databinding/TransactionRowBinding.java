/*
 * Abstract binding for a transaction row with three nullable bindable strings. The subclass
 * setters store them in mTitle, mSubtitle and mValue, and the getters read those fields back,
 * returning null until a setter has run.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base of row_debug_drawer_expanded_trace_transaction: three texts, title, subtitle and
 * value. The views are held by the subclass.
 */
public abstract class TransactionRowBinding extends ViewDataBinding {
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mSubtitle;

  @Bindable
  protected String mValue;

  protected TransactionRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setValue(@Nullable String value);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @Nullable
  public String getSubtitle() {
    return mSubtitle;
  }

  @Nullable
  public String getValue() {
    return mValue;
  }
}
