/*
 * Declares the typed binding for a card item layout. It exposes the card, its icon container, the
 * icon and two text views as final fields. It holds a title, a subtitle and a nullable highlighted
 * flag as bindable values, each with a getter. Setting those values is left to subclasses through
 * the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.core.views.IconView;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class CardItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final CardView card;

    @NonNull
    public final FrameLayout iconContainer;

    @NonNull
    public final IconView icon;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setHighlighted(@Nullable Boolean highlighted);

    public abstract void setTitle(@Nullable String title);

    /**
     * Each view argument arrives already resolved from the inflated layout and is stored in its
     * matching final field. The binding component, root view and local field count go to
     * ViewDataBinding unchanged.
     */
    protected CardItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView card, FrameLayout iconContainer, IconView icon
        , TextView titleView, TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.iconContainer = iconContainer;
        this.icon = icon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    @Nullable
    @Bindable
    protected String subtitle;
    @Nullable
    @Bindable
    protected Boolean highlighted;
    @Nullable
    @Bindable
    protected String title;

  public String getSubtitle() {
    return subtitle;
  }

  public Boolean getHighlighted() {
    return highlighted;
  }

  public String getTitle() {
    return title;
  }
}
