/*
 * Concrete binding for a media preview that shows either a video container or a zoomable image,
 * and themes an included simple toolbar. Setters store the colour scheme or media type, set one
 * dirty bit and request a rebind. executeBindings then updates only the views whose masks match.
 * The included toolbar binding is observed as local field 0, and it is invalidated, queried and
 * given the lifecycle owner together with this binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import app.theme.ColorScheme;
import binding2.ViewBindingAdapters;
import com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity;
import com.zennetec.requestor.mam.blackberry.R;

public class MediaPreviewBinding extends app.databinding.MediaPreviewBindingBase  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final android.util.SparseIntArray sparseIds;
    static {
        // Five slots: slot 0 is the root LinearLayout, whose toolbar_simple include goes into slot
        // 3, and the video view is located by id through sparseIds into slot 4.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(0, 
            new String[]{"toolbar_simple"},
            new int[]{3},
            new int[]{R.layout.toolbar_simple});
        sparseIds = new android.util.SparseIntArray();
        sparseIds.put(R.id.now_video_view, 4);
    }

    /**
     * Bits are 0x1 toolbar binding changed, 0x2 model, 0x4 media type and 0x8 full invalidate, and
     * -1L keeps all of them set until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    // views
    @NonNull
    private final android.widget.FrameLayout mediaContainer;

    public MediaPreviewBinding(@Nullable androidx.databinding.DataBindingComponent root, @NonNull View view) {
        this(root, view, androidx.databinding.ViewDataBinding.mapBindings(root, view, 5, includedLayouts, sparseIds));
    }
    private MediaPreviewBinding(androidx.databinding.DataBindingComponent root, View view, Object[] bindings) {
            super(root, view, 1
            , (com.zennetec.sdk.ui.views.ZoomableNowImageView) bindings[1]
            , (android.widget.VideoView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (app.databinding.ToolbarSimpleBinding) bindings[3]
            );
        this.mediaContainer = (android.widget.FrameLayout) bindings[2];
            this.mediaContainer.setTag(null);
        this.imageView.setTag(null);
        this.container.setTag(null);
        // Links the included toolbar binding to this binding as its container.
        setContainedBinding(this.controlsBinding);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onChangeToolbarBinding(app.databinding.ToolbarSimpleBinding binding, int fieldId) {
        // Only a change reported with fieldId 0 sets bit 0x1. No mask in executeBindings tests
        // that bit, and the toolbar is refreshed through the executeBindingsOn call instead.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x8 is enough, because both masks below (0xc and 0xa) include it,
                // so a full invalidate rebinds visibility and the toolbar theme.
                dirtyFlags = 0x8L;
        }
        controlsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (controlsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeToolbarBinding((app.databinding.ToolbarSimpleBinding) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        controlsBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 124 and 72 are the same ids the setters pass to notifyPropertyChanged, and any other
        // id returns false.
        if (124 == variableId) {
            setModel((ColorScheme) variable);
        }
        else if (72 == variableId) {
            setMedia((PreviewMediaActivity.PreviewMediaType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ColorScheme ViewModel) {
        this.mModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setMedia(@Nullable PreviewMediaActivity.PreviewMediaType MediaType) {
        this.mMediaItem = MediaType;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setter running during this pass marks
        // bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ColorScheme viewModel = this.mModel;
        PreviewMediaActivity.PreviewMediaType mediaType = this.mMediaItem;

        boolean mediaTypeVIDEO = false;
        boolean mediaTypeIMAGE = false;

        // Example: setMedia(VIDEO) sets 0x4, and 0x4 & 0xc is nonzero, so the container gets true
        // and the image view false. 0x4 & 0xa is zero, so the toolbar scheme is left alone. A null
        // media type gives false to both views.
        if ((dirtyFlags & 0xcL) != 0) {


                // read mediaType == VIDEO
                mediaTypeVIDEO = (mediaType) == (PreviewMediaActivity.PreviewMediaType.VIDEO);
                // read mediaType == IMAGE
                mediaTypeIMAGE = (mediaType) == (PreviewMediaActivity.PreviewMediaType.IMAGE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            ViewBindingAdapters.setVisibleState(this.mediaContainer, mediaTypeVIDEO);
            ViewBindingAdapters.setVisibleState(this.imageView, mediaTypeIMAGE);
        }
        if ((dirtyFlags & 0xaL) != 0) {

                this.controlsBinding.setViewModel(viewModel);
        }
            // Runs the included toolbar's pending bindings on every pass, whatever bits were set.
            executeBindingsOn(controlsBinding);
    }
}
