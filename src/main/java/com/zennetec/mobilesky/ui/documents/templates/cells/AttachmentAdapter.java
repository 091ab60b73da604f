/*
 * Renders the attachments of one AttachmentCell as a RecyclerView list, choosing an image, video
 * or generic file row for each attachment and wiring its edit and delete controls. The cell is
 * supplied through setCell and read on every count, type and bind call, so it must be set before
 * the adapter is attached. onCreateViewHolder and onBindViewHolder both switch on the type code
 * from getItemViewType, and bind casts the holder to the class the create step built for that
 * code. Each holder fills a Bundle with field and attachment ids and hands it, with the cell's
 * action and an AttachmentAction, to the shared listener.
 */
package com.zennetec.mobilesky.ui.documents.templates.cells;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity;
import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.AttachmentOptionsFragment;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView;
import com.zennetec.mobilesky.utils.OfflineImageLoader;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.auth.glide.EncryptedAttachmentException;
import com.zennetec.sdk.rest.models.general.Attachment;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell;
import com.zennetec.sdk.ui.views.GlideImageDelegate;

import app.databinding.AttachmentEditBindingBase;
import app.databinding.AttachmentItemBinding;
import app.databinding.ImageItemBinding;

public class AttachmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AttachmentOptionsFragment.AttachmentOptionListener {

    /**
     * Receives every edit and delete request; the holder classes below are non-static so they
     * reach it through the enclosing adapter instance.
     */
    private final CellsAdapter.AttachmentListener listener;

    /**
     * Source of all items; null until setCell is called, and getItemCount, getItemViewType and
     * binding all dereference it.
     */
    private AttachmentCell cell;

    public AttachmentAdapter(CellsAdapter.AttachmentListener listener) {
        this.listener = listener;
    }

    /**
     * Position indexes straight into the cell's attachment list, so it must lie between 0 and
     * getItemCount() minus 1.
     */
    private Attachment getAttachment(int position) {
        return cell.getAttachments().get(position);
    }

    /**
     * Returns the text from the last dot on, dot included, e.g. "archive.tar.gz" gives ".gz". A
     * name with no dot makes lastIndexOf return -1 and substring throw, and a null name throws
     * NullPointerException; both are swallowed and the empty string is returned.
     */
    private String getFileExtension(String fileName) {
        String fileExtension ="";
        try{
            fileExtension = fileName.substring(fileName.lastIndexOf("."));
        }catch(StringIndexOutOfBoundsException | NullPointerException stringIndexOutOfBoundsException){}
        return fileExtension;
    }

    /**
     * Returns the name up to its last dot, so "archive.tar.gz" gives "archive.tar". With no dot,
     * substring(0, -1) throws and the name comes back unchanged; a null name comes back as null.
     */
    private String stripExtension(String fileName) {
        String fileWithoutExtension =fileName;
        try{
            fileWithoutExtension = fileName.substring(0, fileName.lastIndexOf("."));
        }catch(StringIndexOutOfBoundsException | NullPointerException stringIndexOutOfBoundsException){}
        return fileWithoutExtension;
    }

    public AttachmentCell getCell() {
        return cell;
    }

    /**
     * Re-read from the current cell on every call, so after setCell the owner has to notify the
     * adapter for the list to reflect the new cell.
     */
    @Override
    public int getItemCount() {
        return cell.getAttachments().size();
    }

    // View types: 7 = image, 11 = video, 8 = any other file
    @Override
    public int getItemViewType(int position) {
        // Image is tested before video, so an attachment reporting both gets the image row.
        if (getAttachment(position).isImage()) {
            return 7;
        } else if (getAttachment(position).isVideo()) {
            return 11;
        }
        return 8;
    }

    public void setCell(AttachmentCell cell) {
        this.cell = cell;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each cast matches because onCreateViewHolder built this holder for the same type code;
        // adding a new code means extending both switches.
        switch (getItemViewType(position)) {
            case 7:
                ((ImageViewHolder) holder).bindAttachment(getAttachment(position), getCell());
                break;
            case 11:
                ((VideoViewHolder) holder).bindAttachment(getAttachment(position), getCell());
                break;
            case 8:
                ((FileViewHolder) holder).bindAttachment(getAttachment(position), getCell());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 7:
                return new ImageViewHolder(DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.attachment_item_image, viewGroup, false));
            case 11:
                return new VideoViewHolder(DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.attachment_item_video, viewGroup, false));
            case 8:
                return new FileViewHolder(DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.attachment_item_file, viewGroup, false));
            default:
                // Only reachable if getItemViewType returns a code not listed here.
                throw new IllegalArgumentException("Unsupported view type");
        }
    }

    @Override
    public void onOptionSelected(int optionId) {

    }
    /**
     * Tells the listener which kind of request accompanies the action and bundle it receives.
     */
    public enum AttachmentAction {
        EDIT_ATTACHMENT,
        DELETE_ATTACHMENT
    }

    /**
     * Common base for the three row holders, typed by its binding so subclasses use generated
     * binding fields directly. It only manages the offline marker; each subclass calls
     * super.bindAttachment first and then binds its own content.
     */
    public abstract static class AttachmentViewHolder<Binding extends ViewDataBinding, Item extends Attachment, Cell extends AttachmentCell> extends RecyclerView.ViewHolder {

        protected Binding binding;
        private CornerOfflineCloudView offlineCloud;
        private View offlineOutline;

        AttachmentViewHolder(Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Either view may be absent from a given layout, in which case findViewById yields
            // null and the offline marker is skipped for that row.
            offlineCloud = binding.getRoot().findViewById(R.id.cornerOfflineCloud);
            offlineOutline = binding.getRoot().findViewById(R.id.offlineOutlineContainer);
        }

        public void bindAttachment(Item item, Cell cell) {
            // Offline state comes from the cell, not the attachment, so every attachment in one
            // cell shows the same marker.
            setOfflineState(cell.isModifiedOffline());
        }

        void setOfflineState(boolean isModifedOffline) {
            // Both views are needed; if either is missing, neither is touched.
            if (offlineCloud == null || offlineOutline == null) {
                return;
            }
            offlineCloud.setVisibility(isModifedOffline ? View.VISIBLE : View.GONE);
            // The background is cleared explicitly in the other branch because holders are
            // recycled and may still carry the outline from an earlier offline cell.
            if(isModifedOffline) {
                offlineOutline.setBackgroundResource(R.drawable.shape_offline_cell_background);
            }
            else {
                offlineOutline.setBackground(null);
            }
        }
    }

    /**
     * Row for image attachments: loads a thumbnail, opens a full preview on tap, and settles the
     * edit and delete controls once the image load ends.
     */
    public class ImageViewHolder extends AttachmentViewHolder<ImageItemBinding, Attachment, AttachmentCell>
    {

        ImageViewHolder(ImageItemBinding binding) {
            super(binding);
        }

        /**
         * Sends the cell's remove action with the remove field id and the attachment id; the three
         * holder classes build these bundles the same way.
         */
        private void onDeleteClicked(final Bundle bundle, final AttachmentCell cell, final Attachment attachment, View view) {
            bundle.putString("ATTACHMENT_FIELD_ID", cell.getRemove().getAttachmentIdFieldId());
            bundle.putString("ATTACHMENT_ID", attachment.getId());

            listener.onActionSelected(cell.getRemove().action, AttachmentAction.DELETE_ATTACHMENT, bundle);
        }

        /**
         * Splits the file name into base name and extension, e.g. "photo.jpg" gives "photo" and
         * ".jpg", and sends both with the edit field ids and the cell's edit action.
         */
        private void onEditClicked(final Bundle bundle, final Attachment attachment, final AttachmentCell cell, View view) {
            bundle.putString("ATTACHMENT_NAME", stripExtension(attachment.getFileName()));
            bundle.putString("FILE_NAME_FIELD_ID",cell.getEdit().getFileNameFieldId() );
            bundle.putString("ATTACHMENT_FIELD_ID", cell.getEdit().getAttachmentIdFieldId());
            bundle.putString("ATTACHMENT_ID", attachment.getId());
            bundle.putString("ATTACHMENT_EXTENSION", getFileExtension(attachment.getFileName()));

            listener.onActionSelected(cell.getEdit().action,AttachmentAction.EDIT_ATTACHMENT, bundle);
        }

        /**
         * Starts the image preview only for a non-empty download URL; otherwise the tap does
         * nothing.
         */
        private static void openPreview(Attachment attachment, View view) {
            final UrlModel link = attachment.getDownloadUrl();

            if (!link.isEmpty()) {
                PreviewMediaActivity.start(view.getContext(), link, PreviewMediaActivity.PreviewMediaType.IMAGE);
            }
        }

        /**
         * Used when the image is encrypted: shows the subtitle instead of the title and hides the
         * edit and delete controls regardless of allowEdit.
         */
        private void showError() {
            binding.title.setVisibility(View.GONE);
            binding.subtitle.setVisibility(View.VISIBLE);
            setActionsVisible(false);
        }

        /**
         * Used for load failures other than encryption: keeps the title visible and shows the
         * controls only if editing is allowed.
         */
        private void showLoading(boolean allowEdit) {
            binding.title.setVisibility(View.VISIBLE);
            binding.subtitle.setVisibility(View.GONE);
            setActionsVisible(allowEdit);
        }

        /**
         * On success both text views are hidden, leaving the image, and the controls follow
         * allowEdit.
         */
        private void showLoaded(boolean allowEdit) {
            binding.title.setVisibility(View.GONE);
            binding.subtitle.setVisibility(View.GONE);
            setActionsVisible(allowEdit);
        }

        /**
         * The delete icon and the edit row are always shown or hidden together.
         */
        private void setActionsVisible(boolean visible) {
            binding.thumbnail.rowLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            binding.thumbnail.roundIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        @Override
        public void bindAttachment(Attachment attachment, AttachmentCell cell) {
            super.bindAttachment(attachment, cell);
            binding.setAttachment(attachment);
            binding.setCell(cell);
            // One Bundle per bind, shared by this row's delete and edit handlers.
            final Bundle bundle = new Bundle();

            // Placeholder and error share one drawable, so a failed load looks the same as the
            // not-yet-loaded state.
            binding.image.setPlaceholder(R.drawable.ic_no_attachment);
            binding.image.setErrorDrawable(R.drawable.ic_no_attachment);
            binding.image.setTransformation(GlideImageDelegate.ImageTransformation.CENTER_CROP);
            binding.image.setScaleType(ImageView.ScaleType.CENTER);

            // A new loader on each bind; the image comes from the attachment's download URL.
            OfflineImageLoader loader = new OfflineImageLoader();
            loader.loadImage(binding.image, attachment.getDownloadUrl());

            // Listeners are replaced on every bind, so a recycled holder acts on the attachment it
            // now shows rather than a previous one.
            binding.thumbnail.roundIcon.setOnClickListener(view -> onDeleteClicked(bundle, cell, attachment, view));
            binding.thumbnail.rowLayout.setOnClickListener(v -> onEditClicked(bundle, attachment, cell, v));
            binding.image.setOnClickListener(view -> openPreview(attachment, view));

            // Editing needs both the attachment's own flag and an edit action on the cell; e.g. an
            // editable attachment in a cell whose edit action is null gets no controls.
            final boolean allowEdit = attachment.isAllowEdit() && cell.getEdit().action != null;

            // Control visibility is only decided in these callbacks, after the image load finishes
            // one way or the other.
            binding.image.setLoadListener(new GlideImageDelegate.LoadListener() {
                @Override
                public void onFailure(Exception ex) {
                    if (ex instanceof EncryptedAttachmentException) {
                        showError();
                    } else {
                        showLoading(allowEdit);
                    }
                }

                @Override
                public void onComplete() {
                    showLoaded(allowEdit);
                }
            });
        }
    }

    /**
     * Row for attachments that are neither image nor video: a download view shows the file's name,
     * size and type, and edit and delete controls sit in the header.
     */
    public class FileViewHolder extends AttachmentViewHolder<AttachmentItemBinding, Attachment, AttachmentCell>
    {

        FileViewHolder(AttachmentItemBinding binding) {
            super(binding);
        }

        private void onDeleteClicked(final Bundle bundle, final AttachmentCell cell, final Attachment attachment, View view) {
            bundle.putString("ATTACHMENT_FIELD_ID", cell.getRemove().getAttachmentIdFieldId());
            bundle.putString("ATTACHMENT_ID", attachment.getId());

            listener.onActionSelected(cell.getRemove().action, AttachmentAction.DELETE_ATTACHMENT, bundle);
        }

        private void onEditClicked(final Bundle bundle, final Attachment attachment, final AttachmentCell cell, View view) {
            bundle.putString("ATTACHMENT_NAME", stripExtension(attachment.getFileName()));
            bundle.putString("FILE_NAME_FIELD_ID", cell.getEdit().getFileNameFieldId());
            bundle.putString("ATTACHMENT_FIELD_ID", cell.getEdit().getAttachmentIdFieldId());
            bundle.putString("ATTACHMENT_ID", attachment.getId());
            bundle.putString("ATTACHMENT_EXTENSION", getFileExtension(attachment.getFileName()));

            listener.onActionSelected(cell.getEdit().action, AttachmentAction.EDIT_ATTACHMENT, bundle);
        }

        /**
         * Sets the encrypted flag on the Attachment model itself, so it stays on that object
         * beyond this row, and removes the edit and delete controls.
         */
        private void markEncrypted(Attachment attachment) {
            attachment.setEncrypted(true);
            binding.headerInclude.rowLayout.setVisibility(View.GONE);
            binding.headerInclude.roundIcon.setVisibility(View.GONE);
        }

        @Override
        public void bindAttachment(final Attachment attachment, AttachmentCell cell) {
            super.bindAttachment(attachment, cell);

            // Registered before downloadView.bind so it is in place when the view is bound; only
            // an EncryptedAttachmentException marks the attachment, other exceptions are ignored.
            binding.downloadView.setOnEncryptedFileListener(new DownloadFileView.EncryptedFileListener() {
                @Override
                public void onEncryptedAttachment(final Exception e) {
                    if(e instanceof EncryptedAttachmentException) {
                        markEncrypted(attachment);
                    }
                }
            });

            binding.setAttachment(attachment);
            binding.setAttachmentCell(cell);
            final Bundle bundle = new Bundle();
            binding.headerInclude.roundIcon.setOnClickListener(view -> onDeleteClicked(bundle, cell, attachment, view));
            binding.headerInclude.rowLayout.setOnClickListener(v -> onEditClicked(bundle, attachment, cell, v));

            // Argument order here is URL, name, size, type; the video preview's bind takes the
            // name last.
            binding.downloadView.bind(
                    attachment.getDownloadUrl(),
                    attachment.getFileName(),
                    attachment.getFileSize(),
                    attachment.getContentType());
        }
    }

    /**
     * Row for video attachments: a preview view plus the same edit and delete controls, with no
     * visibility logic of its own for those controls.
     */
    public class VideoViewHolder extends AttachmentViewHolder<AttachmentEditBindingBase, Attachment, AttachmentCell> {

        VideoViewHolder(AttachmentEditBindingBase binding) {
            super(binding);
        }

        private void onDeleteClicked(final Bundle bundle, final AttachmentCell cell, final Attachment attachment, View view) {
            bundle.putString("ATTACHMENT_FIELD_ID", cell.getRemove().getAttachmentIdFieldId());
            bundle.putString("ATTACHMENT_ID", attachment.getId());
            listener.onActionSelected(cell.getRemove().action, AttachmentAction.DELETE_ATTACHMENT, bundle);
        }

        private void onEditClicked(final Bundle bundle, final Attachment attachment, final AttachmentCell cell, View view) {
            bundle.putString("ATTACHMENT_NAME", stripExtension(attachment.getFileName()));
            bundle.putString("FILE_NAME_FIELD_ID",cell.getEdit().getFileNameFieldId() );
            bundle.putString("ATTACHMENT_FIELD_ID", cell.getEdit().getAttachmentIdFieldId());
            bundle.putString("ATTACHMENT_ID", attachment.getId());
            bundle.putString("ATTACHMENT_EXTENSION", getFileExtension(attachment.getFileName()));
            listener.onActionSelected(cell.getEdit().action, AttachmentAction.EDIT_ATTACHMENT, bundle);
        }

        @Override
        public void bindAttachment(Attachment attachment, AttachmentCell cell) {
            super.bindAttachment(attachment, cell);
            binding.setAttachment(attachment);
            binding.setAttachmentCell(cell);
            // Argument order is URL, size, type, name, unlike the file row's download view.
            binding.videoPreview.bind(
                    attachment.getDownloadUrl(),
                    attachment.getFileSize(),
                    attachment.getContentType(),
                    attachment.getFileName());
            // Fresh per bind and shared by both handlers, as in the other rows.
            final Bundle bundle = new Bundle();
            binding.thumbnail.roundIcon.setOnClickListener(view -> onDeleteClicked(bundle, cell, attachment, view));
            binding.thumbnail.rowLayout.setOnClickListener(v -> onEditClicked(bundle, attachment, cell, v));
        }
    }
}
