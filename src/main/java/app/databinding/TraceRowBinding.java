/*
 * Abstract binding for a trace history row. The API count and duration are bindable strings, so
 * any number formatting happens before the setters are called. Each getter returns null until its
 * setter has stored a value.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base of row_debug_drawer_history: a trace's name, API call count and duration. The views
 * are held by the subclass.
 */
public abstract class TraceRowBinding extends ViewDataBinding {
  @Bindable
  protected String traceName;

  @Bindable
  protected String apiCount;

  @Bindable
  protected String duration;

  protected TraceRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the value in traceName, which is the field getTraceName reads.
   */
  public abstract void setTraceName(@Nullable String traceName);

  public abstract void setApiCount(@Nullable String apiCount);

  public abstract void setDuration(@Nullable String duration);

  @Nullable
  public String getTraceName() {
    return traceName;
  }

  @Nullable
  public String getApiCount() {
    return apiCount;
  }

  @Nullable
  public String getDuration() {
    return duration;
  }
}
