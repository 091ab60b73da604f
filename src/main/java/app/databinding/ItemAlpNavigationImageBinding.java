/*
 * Abstract base binding for a card item that holds five view references and three bindable values.
 * Subclasses implement the setters to store each value and schedule a rebind. The getters return
 * the stored fields directly, and each stays null until its setter runs.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.NowImageView;

/**
 * Base for a card item with an icon, a title and a subtitle. Selected, title and subtitle are set
 * only through the abstract setters, all of which accept null.
 */
public abstract class ItemAlpNavigationImageBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final NowImageView icon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Boxed Boolean, so null is a distinct state from false.
   */
  @Bindable
  protected Boolean mSelected;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mSubtitle;

  /**
   * The subclass passes views cast from its mapped bindings array. _localFieldCount is the number
   * of observable fields it tracks, which is zero in ItemAlpNavigationImageBindingImpl.
   */
  protected ItemAlpNavigationImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ConstraintLayout container, NowImageView icon, TextView titleView,
      TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.container = container;
    this.icon = icon;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  /**
   * Unboxing this result directly throws NullPointerException while it is null; the binding code
   * uses safeUnbox instead.
   */
  public Boolean getSelected() {
    return mSelected;
  }

  public String getTitle() {
    return mTitle;
  }

  public String getSubtitle() {
    return mSubtitle;
  }
}
