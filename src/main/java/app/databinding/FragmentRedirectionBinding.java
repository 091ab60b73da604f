/*
 * Declares the binding type for a layout holding a progress view and a frame container. The
 * constructor hands the binding component, root and observed-field count to ViewDataBinding before
 * storing both views, and getModel returns whatever a subclass setter last put in mModel, or null
 * before any is set.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.reportui.DocumentViewModel;
import com.zennetec.nowviews.ProgressView;

/**
 * Base for layouts with a ProgressView and a FrameLayout container. mModel holds the bound
 * DocumentViewModel for subclasses.
 */
public abstract class FragmentRedirectionBinding extends ViewDataBinding {
  @Bindable
  protected DocumentViewModel mModel;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final FrameLayout container;

  protected FragmentRedirectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressView progressView, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressView = progressView;
    this.container = container;
  }

  public DocumentViewModel getModel() {
    return mModel;
  }
}
