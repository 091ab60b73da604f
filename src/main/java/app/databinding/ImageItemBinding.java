/*
 * Abstract binding for an image item layout. It keeps the root, thumbnail binding, title,
 * subtitle, image and container as final fields set once in the constructor. It also declares
 * setters for an attachment cell and an attachment, which concrete subclasses implement. The
 * getters return whatever those setters last stored in the protected fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.general.Attachment;
import com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell;
import com.zennetec.sdk.ui.views.NowImageView;

public abstract class ImageItemBinding extends ViewDataBinding {
  public final ConstraintLayout root;
  public final BaseAttachmentRowBinding thumbnail;
  public final TextView title;
  public final TextView subtitle;
  public final NowImageView image;
  public final FrameLayout container;
  protected ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    , ConstraintLayout root
    , BaseAttachmentRowBinding thumbnail
    , CornerOfflineCloudView cloudView
    , TextView title
    , TextView subtitle
    , View divider
    , NowImageView image
    , FrameLayout container
    , View shadow
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.thumbnail = thumbnail;
    this.title = title;
    this.subtitle = subtitle;
    this.image = image;
    this.container = container;
  }
  public abstract void setCell(@Nullable AttachmentCell cell);
  @Bindable
  @Nullable
  protected AttachmentCell mCell;
  public abstract void setAttachment(@Nullable Attachment attachment);
  @Bindable
  @Nullable
  protected Attachment mAttachment;

  /**
   * Returns null until a subclass setter has stored a cell.
   */
  public AttachmentCell getCell() {
    return mCell;
  }

  /**
   * Returns null until a subclass setter has stored an attachment.
   */
  public Attachment getAttachment() {
    return mAttachment;
  }
}
