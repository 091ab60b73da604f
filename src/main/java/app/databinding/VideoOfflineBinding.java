/*
 * Abstract binding holder for a video screen with an offline state that exposes the offline
 * container, the video title text and a VideoEnabledWebView as public final fields. It declares no
 * bindable variables, so callers use it only to reach these three views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.nowviews.videoenabledwebview.VideoEnabledWebView;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class VideoOfflineBinding extends ViewDataBinding {
  public final FrameLayout offlineContainer;

  public final TextView videoTitleView;

  public final VideoEnabledWebView webView;

  protected VideoOfflineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CornerOfflineCloudView offlineCloud, ConstraintLayout rootLayout, FrameLayout offlineContainer,
      TextView videoTitleView, VideoEnabledWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.offlineContainer = offlineContainer;
    this.videoTitleView = videoTitleView;
    this.webView = webView;
  }
}
