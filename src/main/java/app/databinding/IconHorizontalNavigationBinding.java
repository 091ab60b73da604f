/*
 * Base binding for a navigation row, bound to a title, a subtitle and a visibility flag. It holds
 * a card, a content layout, an icon inside a frame, and two text views. Subclasses implement the
 * three setters and write the protected fields. The getters return the last stored values, which
 * are null until set.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.core.views.IconView;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class IconHorizontalNavigationBinding extends ViewDataBinding {

    /**
     * Views are supplied by the subclass through the constructor and stay fixed for the binding's
     * lifetime.
     */
    @NonNull
    public final CardView card;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final FrameLayout iconFrame;
    @NonNull
    public final IconView icon;
    @NonNull
    public final TextView label;
    @NonNull
    public final TextView caption;
    @Bindable
    protected String title;
    @Bindable
    protected String subtitle;
    /**
     * Boxed Boolean, so it can hold null until setVisible stores a value.
     */
    @Bindable
    protected Boolean visible;

    /**
     * _localFieldCount is the number of observed fields the subclass tracks.
     */
    protected IconHorizontalNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView card, ConstraintLayout content, FrameLayout iconFrame, IconView icon, TextView label
        , TextView caption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.content = content;
        this.iconFrame = iconFrame;
        this.icon = icon;
        this.label = label;
        this.caption = caption;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setVisible(@Nullable Boolean visible);

    public abstract void setSubtitle(@Nullable String subtitle);

  public String getTitle() {
    return title;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public Boolean getVisible() {
    return visible;
  }
}
