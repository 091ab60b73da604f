/*
 * Declares a panel's views and three bindable values: a ColorScheme, loading and expanded. The
 * toolbar is held as a nested binding rather than as a view. The views are final and set once in
 * the constructor. The abstract setters are where a subclass stores each value and marks itself
 * dirty; the getters only return what was stored.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;

import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Binding base of fragment_server_filter: the filter list container, its error text and the submit
 * button in the footer, under an included toolbar.
 */
public abstract class ButtonPanelBinding extends ViewDataBinding {
  public final Button button;

  public final ConstraintLayout root;

  public final TextView title;

  public final FrameLayout listContainer;

  public final ToolbarSimpleBinding toolbar;

  public final ConstraintLayout footer;

  @Bindable
  protected ColorScheme mModel;

  @Bindable
  protected boolean mLoading;

  @Bindable
  protected boolean mExpanded;

  /**
   * Parameters are positional. The two ConstraintLayouts, root and footer, share a type and must
   * not be swapped.
   */
  protected ButtonPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ConstraintLayout root, TextView title, FrameLayout listContainer,
      ToolbarSimpleBinding toolbar, ConstraintLayout footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.root = root;
    this.title = title;
    this.listContainer = listContainer;
    this.toolbar = toolbar;
    this.footer = footer;
  }

  public abstract void setModel(@Nullable ColorScheme model);

  public abstract void setLoading(boolean loading);

  public abstract void setExpanded(boolean expanded);

  @Nullable
  public ColorScheme getModel() {
    return mModel;
  }

  /**
   * Returns the last stored value, which is false before any setter has run.
   */
  public boolean isLoading() {
    return mLoading;
  }

  public boolean isExpanded() {
    return mExpanded;
  }
}
