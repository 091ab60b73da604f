/*
 * Abstract binding base for an offline list screen. It keeps final references to the title,
 * container, list and included toolbar binding, and two bindable variables: a colour scheme and an
 * outbox model. Subclasses implement both setters to store the value and request a rebind. The
 * getters only return the stored field, so they give null before the first set.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.mobilesky.ui.offline.OutboxViewModel;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ColorScheme;

/**
 * Binding for an offline list with an included banner toolbar; the bannerMessage argument is not
 * kept as a field.
 */
public abstract class OfflineBindingBase extends ViewDataBinding {
  @Bindable
  protected ColorScheme template;

  @Bindable
  protected OutboxViewModel offlineState;

  public final TextView titleView;

  public final ConstraintLayout container;

  public final RecyclerView list;

  /**
   * This is a nested binding object rather than a view, so its own setters and pending state live
   * on it, not on this class.
   */
  public final ToolbarSimpleBinding bannerLayout;

  protected OfflineBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, BannerMessageView bannerMessage, ConstraintLayout container,
      RecyclerView list, ToolbarSimpleBinding bannerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.container = container;
    this.list = list;
    this.bannerLayout = bannerLayout;
  }

  public abstract void setTemplate(ColorScheme template);

  /**
   * The outbox model is a bindable variable, so subclasses must notify and rebind when it changes.
   */
  public abstract void setOfflineState(OutboxViewModel offlineState);

  public ColorScheme getTemplate() {
    return template;
  }

  public OutboxViewModel getOfflineState() {
    return offlineState;
  }
}
