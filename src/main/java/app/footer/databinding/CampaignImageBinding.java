/*
 * Abstract data binding for the campaign image layout. It exposes the background view, the image
 * and two text views, and holds two bindable variables, display theme and visibility. The
 * implementation turns these variables into drawables, colors and visibilities. The static inflate
 * methods create a concrete binding for the campaign_image layout.
 */
package app.footer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.sgv.views.CampaignImageSGVModel;
import com.zennetec.sdk.ui.videoplayer.SixteenByNineFrameLayout;
import com.zennetec.sdk.ui.views.NowImageView;

import app.main.LayoutIds;

public abstract class CampaignImageBinding extends ViewDataBinding {
  public final View backgroundView;

  public final NowImageView imageView;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Read through getDisplayTheme. It is changed only through the abstract setter, which lets the
   * implementation mark it dirty.
   */
  @Bindable
  protected CampaignImageSGVModel.DisplayTheme mDisplayTheme;

  /**
   * Boxed, so it can be null. The implementation treats null the same as false.
   */
  @Bindable
  protected Boolean mVisible;

  protected CampaignImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, View backgroundView, SixteenByNineFrameLayout viewPagerContainer,
      NowImageView imageView, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setVisible(Boolean visible);

  public abstract void setDisplayTheme(CampaignImageSGVModel.DisplayTheme displayTheme);

  public static CampaignImageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the other overload, using the default DataBindingComponent from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CampaignImageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // inflateInternal inflates the campaign_image layout into root, attaching it only if
    // attachToRoot is true, and returns the binding created for that layout.
    return ViewDataBinding.<CampaignImageBinding>inflateInternal(inflater, LayoutIds.campaign_image, root, attachToRoot, bindingComponent);
  }

  public CampaignImageSGVModel.DisplayTheme getDisplayTheme() {
    return mDisplayTheme;
  }

  public Boolean getVisible() {
    return mVisible;
  }
}
