/*
 * Holds typed handles to the views of a menu and settings screen, plus two bindable variables, a
 * NavigationMenuViewModel and a ColorScheme, for a subclass to bind. The constructor receives 58
 * views and one nested ViewModelLayoutBinding positionally but keeps only 31 of the views and that
 * binding as fields. Arguments such as the indicator images, bannerView, the title and prefix
 * labels, layout and the numbered text views are accepted and not stored. Subclasses implement the
 * two setters, and the getters return whatever was last assigned to the protected fields, null
 * before that.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.NowImageView;

import app.theme.ColorScheme;
import favorites.NavigationMenuViewModel;

public abstract class GeneratedBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout firstRowLayout;

  @NonNull
  public final SwitchCompat firstSwitch;

  @NonNull
  public final TextView firstLabelView;

  @NonNull
  public final ConstraintLayout secondRowLayout;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final SwitchCompat secondSwitch;

  @NonNull
  public final ConstraintLayout thirdRowLayout;

  @NonNull
  public final ConstraintLayout fourthRowLayout;

  @NonNull
  public final ConstraintLayout fifthRowLayout;

  @NonNull
  public final LinearLayout sixthContainer;

  @NonNull
  public final ConstraintLayout seventhRowLayout;

  @NonNull
  public final NowImageView avatarView;

  @NonNull
  public final TextView firstValueView;

  @NonNull
  public final TextView secondValueView;

  @NonNull
  public final TextView thirdValueView;

  @NonNull
  public final ConstraintLayout firstMenuLayout;

  @NonNull
  public final ConstraintLayout secondMenuLayout;

  @NonNull
  public final ConstraintLayout thirdMenuLayout;

  @NonNull
  public final ConstraintLayout fourthMenuLayout;

  @NonNull
  public final ConstraintLayout fifthMenuLayout;

  @NonNull
  public final ConstraintLayout sixthMenuLayout;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final TextView footerTitleView;

  @NonNull
  public final LinearLayout extraContainer;

  @NonNull
  public final TextView extraLabelView;

  @NonNull
  public final ConstraintLayout extraLayout;

  @NonNull
  public final TextView extraTextView;

  /**
   * Filled only by a subclass's setDetailState; this class never writes it.
   */
  @Bindable
  protected NavigationMenuViewModel detailState;

  @Bindable
  protected ColorScheme viewModelState;

  @NonNull
  public final ViewModelLayoutBinding viewModelLayout;

  @NonNull
  public final TextView versionView;

  @NonNull
  public final TextView copyrightView;

  @NonNull
  public final TextView buildView;

  /**
   * Arguments are positional, and long runs share a type: nine ImageViews, six menu
   * ConstraintLayouts and the three value TextViews. An argument shifted by one place therefore
   * still compiles but stores the wrong view in a field. Check each position against its parameter
   * name whenever the layout changes.
   */
  protected GeneratedBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appNameView, TextView titleView, ImageView bluetoothIndicatorView,
      ImageView nfcIndicatorView, ImageView aboutView, ImageView accountView,
      ImageView locationView, ImageView logoutView, ImageView profileView,
      ImageView settingsView, BannerMessageView bannerView,
      ConstraintLayout firstRowLayout, TextView firstTitleView, LinearLayout firstContainer,
      SwitchCompat firstSwitch, TextView dividerView, TextView firstLabelView,
      ConstraintLayout secondRowLayout, LinearLayout secondContainer,
      TextView secondLabelView, SwitchCompat secondSwitch,
      TextView secondPrefixView, ConstraintLayout thirdRowLayout,
      ConstraintLayout fourthRowLayout, ConstraintLayout fifthRowLayout,
      LinearLayout sixthContainer, ConstraintLayout seventhRowLayout,
      TextView sixthTitleView, NowImageView avatarView, LinearLayout secondaryContainer,
      TextView secondTitleView, TextView firstValueView, TextView secondValueView,
      TextView thirdValueView, ConstraintLayout firstMenuLayout,
      ConstraintLayout secondMenuLayout, ConstraintLayout thirdMenuLayout,
      ConstraintLayout fourthMenuLayout, ConstraintLayout fifthMenuLayout,
      ConstraintLayout sixthMenuLayout, ScrollView layout, LinearLayout footerContainer,
      TextView menuContainer, TextView footerTitleView, LinearLayout extraContainer,
      TextView extraLabelView, ConstraintLayout extraLayout, TextView extraTextView,
      ViewModelLayoutBinding viewModelLayout, TextView loadingIndicator,
      TextView textView8, TextView versionView, TextView textView10, TextView copyrightView,
      TextView textView12, TextView buildLabelView, TextView buildSeparatorView,
      TextView buildView) {
    // _localFieldCount sizes the base class's table of observed fields; this class registers none
    // of them itself.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.firstRowLayout = firstRowLayout;
    this.firstSwitch = firstSwitch;
    this.firstLabelView = firstLabelView;
    this.secondRowLayout = secondRowLayout;
    this.secondContainer = secondContainer;
    this.secondSwitch = secondSwitch;
    this.thirdRowLayout = thirdRowLayout;
    this.fourthRowLayout = fourthRowLayout;
    this.fifthRowLayout = fifthRowLayout;
    this.sixthContainer = sixthContainer;
    this.seventhRowLayout = seventhRowLayout;
    this.avatarView = avatarView;
    this.firstValueView = firstValueView;
    this.secondValueView = secondValueView;
    this.thirdValueView = thirdValueView;
    this.firstMenuLayout = firstMenuLayout;
    this.secondMenuLayout = secondMenuLayout;
    this.thirdMenuLayout = thirdMenuLayout;
    this.fourthMenuLayout = fourthMenuLayout;
    this.fifthMenuLayout = fifthMenuLayout;
    this.sixthMenuLayout = sixthMenuLayout;
    this.footerContainer = footerContainer;
    this.footerTitleView = footerTitleView;
    this.extraContainer = extraContainer;
    this.extraLabelView = extraLabelView;
    this.extraLayout = extraLayout;
    this.extraTextView = extraTextView;
    // The nested binding is stored as given. Nothing here registers it as a child binding or
    // forwards invalidation, lifecycle or pending-binding checks to it.
    this.viewModelLayout = viewModelLayout;
    this.versionView = versionView;
    this.copyrightView = copyrightView;
    this.buildView = buildView;
  }

  /**
   * No storage happens here, so getDetailState reflects only what an implementation assigns to
   * detailState.
   */
  public abstract void setDetailState(@Nullable NavigationMenuViewModel detailState);

  /**
   * Likewise, getViewModelState returns only what an implementation stores in viewModelState.
   */
  public abstract void setViewModelState(@Nullable ColorScheme viewModelState);

  public NavigationMenuViewModel getDetailState() {
    return detailState;
  }

  public ColorScheme getViewModelState() {
    return viewModelState;
  }
}
