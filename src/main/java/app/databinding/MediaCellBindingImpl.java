/*
 * Loads the image of a MediaCell into the media image view with rounded corners. setMedia stores
 * the cell, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings
 * takes and clears the bits under the lock and, if either bit is set, gets the URL model from the
 * cell's media. It hands that URL and the corner radius to the loader. The unavailable and error
 * views are located and passed to the superclass, but no binding here touches them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding2.ViewBindingAdapters;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.general.MediaModel;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.rest.models.sgv.cells.MediaCell;
import com.zennetec.sdk.ui.views.NowImageView;

/**
 * Binds a media cell that loads the cell's media URL into a rounded image.
 */
public class MediaCellBindingImpl extends MediaCellBinding {

    // region Binding
    ////////////////////////////////////////////////////////////////////////////////

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps ids to slots for the views that carry no binding tag.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.image_unavailable_view, 2);
        // Indices 2 and 3 are the unavailable and error views; 1 is the media image and 0 the
        // container.
        viewIdMap.put(R.id.image_error, 3);
    }

    // endregion

    // region Life Cycle
    ////////////////////////////////////////////////////////////////////////////////

    public MediaCellBindingImpl(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        4,
                        includedLayouts,
                        viewIdMap
                )
        );
    }

    private MediaCellBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The superclass receives the views in reverse slot order, 3 down to 0; swapping two
        // arguments would swap the views it exposes.
        super(
            bindingComponent,
            root,
            0,
            (TextView) bindings[3],
            (AppCompatImageView) bindings[2],
            (NowImageView) bindings[1],
            (ConstraintLayout) bindings[0]
        );
        // Only the tagged views have their tags cleared; the id-mapped views keep their ids.
        this.mediaImage.setTag(null);
        this.container.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is "invalidate all"; 0x1 is the media cell, so 0x3 means either.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    // endregion

    // region Data Binding
    ////////////////////////////////////////////////////////////////////////////////

    private long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so this never marks anything dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 73 is accepted. The cast throws on a value that is not a MediaCell, and any
        // other id returns false with nothing changed.
        if (73 == variableId) {
            setMedia((MediaCell) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The cell is read after the flags are cleared; a setMedia during the pass sets 0x1 again
        // and schedules another pass.
        MediaCell cell = this.media;

        UrlModel bindingMediaGetUrl = null;

        // Example: setMedia(cell) sets 0x1, and 0x1 & 0x3 is nonzero, so the URL is read and the
        // image is reloaded.
        if ((dirtyFlags & 0x3L) != 0) {
            MediaModel bindingMedia = null;
            if (cell != null) {
                // A null cell or null media leaves the URL null, and that null is still passed to
                // the loader so the image updates for an empty cell.
                bindingMedia = cell.getMedia();
            }
            if (bindingMedia != null) {
                bindingMediaGetUrl = bindingMedia.getUrl();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The corner radius is read in pixels from the dimension resource on every bind.
            ViewBindingAdapters.loadCornerImage(this.mediaImage, bindingMediaGetUrl, this.mediaImage.getResources().getDimension(R.dimen.media_cell_image_corner_radius));
        }
    }

    // endregion

    // region Variable
    ////////////////////////////////////////////////////////////////////////////////

    @Override
    public void setMedia(@Nullable MediaCell cell) {
        // The field is written before the bit, so a pass that sees 0x1 reads the new cell.
        this.media = cell;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        // 73 is the binding id for media and has to match setVariable.
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    // endregion
}
