/*
 * Abstract data-binding base for an attachment image row. It holds the offline cloud marker,
 * container, image view, frame and content layout, plus a single bindable AttachmentActivityModel.
 * A subclass implements setAttachment, and both getters return the same protected field. The View
 * named attachment that is passed last to the constructor is not stored.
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
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel;
import com.zennetec.sdk.ui.views.NowImageView;

public abstract class RowAttachmentImageBinding extends ViewDataBinding {
  @NonNull
  public final CornerOfflineCloudView offlineCloudView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final NowImageView imageView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ConstraintLayout content;

  /**
   * Holds the activity model, not a view, even though the constructor also receives a View called
   * attachment. It is null until assigned.
   */
  @Bindable
  protected AttachmentActivityModel mattachment;

  protected RowAttachmentImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CornerOfflineCloudView offlineCloudView, ConstraintLayout container, NowImageView imageView,
      FrameLayout frame, ConstraintLayout content, View attachment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.offlineCloudView = offlineCloudView;
    this.container = container;
    this.imageView = imageView;
    this.frame = frame;
    this.content = content;
  }

  public abstract void setAttachment(@Nullable AttachmentActivityModel attachment);

  public AttachmentActivityModel getMattachment() {
    return mattachment;
  }

  public AttachmentActivityModel getAttachment() {
    return mattachment;
  }
}
