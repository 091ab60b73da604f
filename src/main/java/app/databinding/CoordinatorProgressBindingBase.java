/*
 * Holds a progress view and a bindable UrlTemplateViewModel for a layout. A subclass implements
 * setModel, and getModel returns mModel, which is null until assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.detail.UrlTemplateViewModel;
import com.zennetec.nowviews.ProgressView;

public abstract class CoordinatorProgressBindingBase extends ViewDataBinding {
  @Bindable
  protected UrlTemplateViewModel mModel;

  @NonNull
  public final ProgressView progressView;

  /**
   * Keeps only progressView as a field after handing the count to ViewDataBinding.
   */
  protected CoordinatorProgressBindingBase(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, ProgressView progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressView = progressView;
  }

  public abstract void setModel(@Nullable UrlTemplateViewModel model);

  public UrlTemplateViewModel getModel() {
    return mModel;
  }
}
