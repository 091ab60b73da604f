/*
 * Holds handles for a homepage search header, including a nested badge action-button binding,
 * along with two bindable state fields: a UserModel and an AlpViewModel. No setters are declared
 * for either field. The getters therefore return only what a subclass writes to the protected
 * fields, and null otherwise.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.homepage.AlpViewModel;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.general.UserModel;
import com.zennetec.sdk.ui.views.NowImageView;

public abstract class HomepageSearchBaseBinding extends ViewDataBinding {
  @NonNull
  public final ActionButtonWithBadgeLayoutBindingBase toolbarBinding;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView avatarView;

  @NonNull
  public final AppCompatImageView badgeView;

  @NonNull
  public final NowImageView logoView;

  @NonNull
  public final EditText searchEditText;

  @Bindable
  protected UserModel userModel;

  @Bindable
  protected AlpViewModel homepageState;

  /**
   * Ten view arguments arrive positionally, and six are kept. bottomView, topView, containerLayout
   * and headerTextView are accepted but not stored. avatarView and badgeView are adjacent
   * AppCompatImageViews, so swapping them compiles but crosses the two images.
   */
  protected HomepageSearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionButtonWithBadgeLayoutBindingBase toolbarBinding, ConstraintLayout rootLayout,
      ConstraintLayout bottomView, AppCompatImageView avatarView, AppCompatImageView badgeView,
      NowImageView logoView, EditText searchEditText, ConstraintLayout topView,
      LinearLayout containerLayout, TextView headerTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBinding = toolbarBinding;
    this.rootLayout = rootLayout;
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.logoView = logoView;
    this.searchEditText = searchEditText;
  }

  /**
   * Returns null until a subclass assigns userModel.
   */
  public UserModel getUserModel() {
    return userModel;
  }

  public AlpViewModel getHomepageState() {
    return homepageState;
  }
}
