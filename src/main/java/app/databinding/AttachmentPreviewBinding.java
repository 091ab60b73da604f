/*
 * Holds typed references to the views of an attachment preview layout, along with the attachment
 * model bound to it. A concrete subclass supplies setAttachment. getAttachment only reads the
 * protected mAttachment field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel;

public abstract class AttachmentPreviewBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView offlineCloud;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout container;

  @NonNull
  public final android.widget.FrameLayout frame;

  @NonNull
  public final com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewView videoPreview;

  @Bindable
  protected AttachmentActivityModel mAttachment;

  /**
   * The parent constructor runs first. Then each view reference is stored in its final field, and
   * containerLayout ends up in the field named container.
   */
  protected AttachmentPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      CornerOfflineCloudView offlineCloud,
      androidx.constraintlayout.widget.ConstraintLayout containerLayout, android.widget.FrameLayout frame,
      View mediaView2, com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewView videoPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.offlineCloud = offlineCloud;
    this.container = containerLayout;
    this.frame = frame;
    this.videoPreview = videoPreview;
  }

  /**
   * Subclasses implement this. Null is accepted.
   */
  public abstract void setAttachment(@Nullable AttachmentActivityModel Attachment);

  /**
   * Returns whatever was last stored in mAttachment, or null if nothing was stored.
   */
  public AttachmentActivityModel getAttachment() {
    return mAttachment;
  }
}
