/*
 * Abstract holder for an attachment row that exposes four laid-out views and two bindable values,
 * an Attachment and its AttachmentCell; a subclass stores those values through the abstract
 * setters, and the getters read them back.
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
import com.zennetec.sdk.rest.models.general.Attachment;
import com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell;

public abstract class AttachmentItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final BaseAttachmentRowBinding headerInclude;

  @NonNull
  public final DownloadFileView downloadView;

  @NonNull
  public final FrameLayout downloadFrame;

  /**
   * Holds whatever a subclass stores in setAttachment; it is null until something assigns it, and
   * getAttachment returns it as is.
   */
  @Bindable
  protected Attachment attachment;

  @Bindable
  protected AttachmentCell attachmentCell;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields the base
   * class tracks for this binding.
   */
  protected AttachmentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ConstraintLayout contentLayout, @NonNull BaseAttachmentRowBinding headerInclude,
      @NonNull CornerOfflineCloudView offlineCloud, @NonNull DownloadFileView downloadView,
      @NonNull View eventView, @NonNull FrameLayout downloadFrame,
      @NonNull View staticUserInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.headerInclude = headerInclude;
    this.downloadView = downloadView;
    this.downloadFrame = downloadFrame;
  }

  public abstract void setAttachment(@Nullable Attachment attachment);

  public abstract void setAttachmentCell(@Nullable AttachmentCell attachmentCell);

  public Attachment getAttachment() {
    return attachment;
  }

  public AttachmentCell getAttachmentCell() {
    return attachmentCell;
  }
}
