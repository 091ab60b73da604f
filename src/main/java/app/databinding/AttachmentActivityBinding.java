/*
 * Declares the view fields and the bindable attachment model of a binding whose setter is left to
 * a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel;

public abstract class AttachmentActivityBinding extends ViewDataBinding {
  @NonNull
  public final CornerOfflineCloudView offlineCloud;

  @NonNull
  public final DownloadFileView downloadView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout participant;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @Bindable
  protected AttachmentActivityModel mAttachment;

  /**
   * Keeps the views found in the layout as final fields; the FrameLayout passed as frame is stored
   * as participant.
   */
  protected AttachmentActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CornerOfflineCloudView offlineCloud, DownloadFileView downloadView,
      ConstraintLayout container, FrameLayout frame, View divider, ConstraintLayout bottomLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.offlineCloud = offlineCloud;
    this.downloadView = downloadView;
    this.container = container;
    this.participant = frame;
    this.bottomLayout = bottomLayout;
  }

  /**
   * Abstract; this class never writes mAttachment itself.
   */
  public abstract void setAttachment(@Nullable AttachmentActivityModel attachment);

  /**
   * Returns mAttachment as last stored, or null before any store; reading it triggers no binding.
   */
  public AttachmentActivityModel getAttachment() {
    return mAttachment;
  }
}
