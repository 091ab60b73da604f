/*
 * Abstract base for a generated data binding that exposes one bindable ColorScheme variable.
 * Subclasses implement setParameter to store the value and rebind, and getParameter reads the
 * stored value back, which is null until a subclass assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import app.theme.ColorScheme;

/**
 * Base banner binding. Only the included toolbar binding is kept as a field, and it may be null.
 */
public abstract class FragmentUnavailableOfflineBinding extends ViewDataBinding {
    @Nullable
    public final ToolbarSimpleBinding bannerLayout;
    @Bindable
    protected ColorScheme mParameter;

    protected FragmentUnavailableOfflineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BannerMessageView bannerView
        , ImageView bannerImage
        , ToolbarSimpleBinding bannerLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerLayout = bannerLayout;
    }
    /**
     * The concrete subclass stores the scheme in mParameter and schedules a rebind.
     */
    public abstract void setParameter(@Nullable ColorScheme Parameter);

  /**
   * Returns the field directly and triggers no rebinding, so it stays null before the first
   * setParameter call.
   */
  public ColorScheme getParameter() {
    return mParameter;
  }
}
