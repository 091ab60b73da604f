/*
 * Holds typed references to the views of a card item layout (icon, divider, content, image, title
 * and subtitle) and declares three bindable values: title, subtitle and expanded. The setters are
 * abstract, and the getters just read the protected fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class CardItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconView;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final android.widget.LinearLayout contentLayout;

  @NonNull
  public final com.zennetec.sdk.ui.views.NowImageView image;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Bindable text value, null until a subclass sets it.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mSubtitle;

  /**
   * Boxed, so the value can be null as well as true or false.
   */
  @Bindable
  protected Boolean mExpanded;

  /**
   * The parent constructor runs first. Six of the passed views are then kept in final fields.
   */
  protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView iconView, androidx.cardview.widget.CardView cardView,
      android.view.View divider, android.widget.LinearLayout contentLayout,
      com.zennetec.sdk.ui.views.NowImageView image, TextView titleView,
      TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.image = image;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  /**
   * Subclasses implement this, and each of the three setters accepts null.
   */
  public abstract void setTitle(@Nullable String Title);

  public abstract void setExpanded(@Nullable Boolean Expanded);

  public abstract void setSubtitle(@Nullable String Subtitle);

  /**
   * Returns the last stored title, or null.
   */
  public String getTitle() {
    return mTitle;
  }

  public String getSubtitle() {
    return mSubtitle;
  }

  /**
   * Returns the boxed value, which may be null, so callers must check it before unboxing.
   */
  public Boolean getExpanded() {
    return mExpanded;
  }
}
