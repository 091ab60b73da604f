/*
 * Abstract data-binding base for an info card layout that exposes the card, its inner linear
 * layout and the title and subtitle text views as public final fields. Four bindable variables
 * (count, title, subtitle and enabled) are set only through abstract setters that a concrete
 * subclass implements, while the getters here just return the stored values.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class CardInfoBinding extends ViewDataBinding {

  @NonNull
  public final CardView cardView;
  @NonNull
  public final LinearLayout linearLayout;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final TextView subtitleView;
  /**
   * Boxed types let every variable stay null until it is set, so callers of the getters must
   * expect null rather than 0 or false.
   */
  @Bindable
  protected Integer mCount;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mSubtitle;

  @Bindable
  protected Boolean mEnabled;

  protected CardInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, LinearLayout linearLayout,
      TextView titleView,
      TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.linearLayout = linearLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setCount(@Nullable Integer Count);

  public abstract void setTitle(@Nullable String Title);

  public abstract void setEnabled(@Nullable Boolean Enabled);

  public abstract void setSubtitle(@Nullable String Subtitle);

  public Integer getCount() {
    return mCount;
  }

  public String getTitle() {
    return mTitle;
  }

  public String getSubtitle() {
    return mSubtitle;
  }

  public Boolean getEnabled() {
    return mEnabled;
  }
}
