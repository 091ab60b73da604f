/*
 * Holds the views of a navigation list item and three bindable values: a title, a subtitle and a
 * show-icon flag. The views are the icon image, divider, actions row, icon, label text and value
 * text. Concrete subclasses implement the setters and the rebinding, and the getters here only
 * return whatever the fields hold.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.core.views.IconView;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class AlpNavigationLinearItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final IconView icon;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView valueView;
    @Bindable
    protected String mTitle;
    @Bindable
    protected String mSubtitle;
    @Bindable
    protected Boolean mShowIcon;

    protected AlpNavigationLinearItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView iconImage
        , View divider
        , LinearLayout actionsLayout
        , IconView icon
        , TextView labelView
        , TextView valueView
        ) {
        // The root view and the observed-field count go to ViewDataBinding. The view references,
        // already located by the concrete subclass, are kept in final fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.divider = divider;
        this.actionsLayout = actionsLayout;
        this.icon = icon;
        this.labelView = labelView;
        this.valueView = valueView;
    }
    public abstract void setTitle(@Nullable String Title);
    public abstract void setShowIcon(@Nullable Boolean ShowIcon);
    public abstract void setSubtitle(@Nullable String Subtitle);

  public String getTitle() {
    return mTitle;
  }

  public String getSubtitle() {
    return mSubtitle;
  }

  /**
   * Returns the boxed flag, which stays null until a value is assigned.
   */
  public Boolean getShowIcon() {
    return mShowIcon;
  }
}
