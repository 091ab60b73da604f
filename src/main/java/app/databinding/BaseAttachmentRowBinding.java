/*
 * Base binding for an attachment row, bound to an attachment and its attachment cell. It holds a
 * round icon, a row image, a constraint layout used as leftIcon and a file-name text. Subclasses
 * implement the two setters and write the protected fields. The getters return those fields, which
 * stay null until set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.general.Attachment;
import com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell;

public abstract class BaseAttachmentRowBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView roundIcon;
    @NonNull
    public final AppCompatImageView rowLayout;
    @NonNull
    public final ConstraintLayout leftIcon;
    @NonNull
    public final TextView fileName;
    /**
     * Protected so the generated subclass setters can store into them directly.
     */
    @Bindable
    protected Attachment attachment;
    @Bindable
    protected AttachmentCell attachmentCell;

    /**
     * _localFieldCount is the number of observed fields the subclass tracks; views are stored in
     * the order the subclass passes them.
     */
    protected BaseAttachmentRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView roundIcon, AppCompatImageView rowLayout, ConstraintLayout leftIcon
        , TextView fileName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.roundIcon = roundIcon;
        this.rowLayout = rowLayout;
        this.leftIcon = leftIcon;
        this.fileName = fileName;
    }

    public abstract void setAttachmentCell(@Nullable AttachmentCell attachmentCell);

    public abstract void setAttachment(@Nullable Attachment attachment);

  public Attachment getAttachment() {
    return attachment;
  }

  public AttachmentCell getAttachmentCell() {
    return attachmentCell;
  }
}
