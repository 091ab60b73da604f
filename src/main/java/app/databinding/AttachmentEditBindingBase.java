/*
 * Abstract data-binding base for an attachment-edit layout. It keeps four of the inflated views as
 * public final fields and holds two bindable variables, an Attachment and an AttachmentCell, which
 * a concrete subclass assigns by implementing the abstract setters. The constructor also receives
 * offline, progress and download views, but it does not store them. The getters read the protected
 * fields directly.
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
import com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewView;
import com.zennetec.sdk.rest.models.general.Attachment;
import com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell;

public abstract class AttachmentEditBindingBase extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final BaseAttachmentRowBinding thumbnail;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final VideoPreviewView videoPreview;

    @Bindable
    protected Attachment mattachment;

    @Bindable
    protected AttachmentCell mattachmentCell;

    protected AttachmentEditBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout root, BaseAttachmentRowBinding thumbnail, CornerOfflineCloudView offline,
        View progress, FrameLayout frame, View download, VideoPreviewView videoPreview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.thumbnail = thumbnail;
        this.frame = frame;
        this.videoPreview = videoPreview;
    }

    public abstract void setAttachmentCell(@Nullable AttachmentCell attachmentCell);

    public abstract void setAttachment(@Nullable Attachment attachment);

  public Attachment getMattachment() {
    return mattachment;
  }

  public AttachmentCell getMattachmentCell() {
    return mattachmentCell;
  }

  /**
   * Returns the same field as getMattachmentCell, so both names always give the same value.
   */
  public AttachmentCell getAttachmentCell() {
    return mattachmentCell;
  }

  /**
   * Returns the same field as getMattachment. The value is null until a setter implementation
   * assigns it.
   */
  public Attachment getAttachment() {
    return mattachment;
  }
}
