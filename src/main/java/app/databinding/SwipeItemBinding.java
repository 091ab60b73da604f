/*
 * Abstract binding for a swipeable list row. It exposes its header, body, icon, swipe and action
 * containers and four text views, and holds one bindable expanded flag that a subclass sets and
 * getExpanded reads back.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;
import com.zennetec.mobilesky.ui.core.views.IconView;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class SwipeItemBinding extends ViewDataBinding {

  /**
   * Views arrive in positional order, matching how a subclass casts them out of its bindings
   * array. Reordering these parameters therefore breaks every caller that passes them.
   */
  protected SwipeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, LinearLayout headerLayout, LinearLayout bodyLayout, View divider,
      IconView iconView, SwipeLayout swipeLayout, LinearLayout actionLayout,
      TextView titleView, TextView subtitleView, TextView valueView, TextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.iconView = iconView;
    this.swipeLayout = swipeLayout;
    this.actionLayout = actionLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.footerView = footerView;
  }

  public final LinearLayout headerLayout;

  public final LinearLayout bodyLayout;

  public final IconView iconView;

  public final SwipeLayout swipeLayout;

  public final LinearLayout actionLayout;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView valueView;

  public final TextView footerView;

  /**
   * This is a boxed Boolean, so it starts as null rather than false. Code reading getExpanded must
   * handle null before unboxing it.
   */
  @Bindable
  protected Boolean mExpanded;

  public abstract void setExpanded(Boolean expanded);

  public Boolean getExpanded() {
    return mExpanded;
  }
}
