/*
 * Binds a VideoPreviewView.PreviewViewState to a preview row's download button, description text,
 * play image and controls layout. The state's four observable fields, labelResId, offline,
 * downloaded and unavailable, are registered as local fields 0 to 3. A change in any of them sets
 * its own dirty bit through onFieldChange, while setPreview sets 0x10 and invalidateAll sets 0x20.
 * executeBindings takes and clears the flags under the lock, re-reads only the fields whose bits
 * are set, and writes only the views that depend on them. The download button and description show
 * when online and not downloaded; the play image shows when the video is unavailable or
 * downloaded.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.zennetec.mobilesky.ui.core.views.DownloadProgressButton;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import binding2.ViewBindingAdapters;

public class VideoPreviewBindingImpl extends VideoPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // The iv_preview view is found by id and stored at index 4; it becomes the third view
        // passed to super and is not among the tags cleared below.
        viewIds.put(R.id.iv_preview, 4);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows the value to 0x20.
     */
    private long mDirtyFlags = -1L;

    public VideoPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }

    private VideoPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 4 matches the observable fields registered as 0 to 3 in executeBindings.
        super(bindingComponent, root, 4
                , (DownloadProgressButton) bindings[1]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
        );
        this.downloadButton.setTag(null);
        this.playImageView.setTag(null);
        this.controlsLayout.setTag(null);
        this.descriptionTextView.setTag(null);
        setRootTag(root);
        // Schedules a first bind with no state set, so every field reads as absent: label 0,
        // online, not downloaded and available.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 lies inside every mask executeBindings tests (0x3f, 0x31, 0x36, 0x3c, 0x38), so
            // a full refresh rewrites every view.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 73 is the only variable id this binding accepts; other ids return false.
        if (73 == variableId) {
            setPreview((VideoPreviewView.PreviewViewState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPreview(@Nullable VideoPreviewView.PreviewViewState Preview) {
        this.preview = Preview;
        synchronized (this) {
            // 0x10 also lies in every mask, so a new state object re-reads all four fields and
            // re-registers their listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id matches the index passed to updateRegistration: 0 label, 1 offline, 2
        // downloaded, 3 unavailable.
        switch (localFieldId) {
            case 0:
                return onLabelResIdChanged((ObservableInt) object, fieldId);
            case 1:
                return onOfflineChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onDownloadedChanged((ObservableBoolean) object, fieldId);
            case 3:
                return onUnavailableChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onLabelResIdChanged(ObservableInt preview, int fieldId) {
        // Only fieldId 0 sets the bit; a true return lets ViewDataBinding schedule a rebind, while
        // false triggers none.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onOfflineChanged(ObservableBoolean preview, int fieldId) {
        // Offline changes set 0x2, which only the 0x36 mask includes, so they reach the download
        // controls alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onDownloadedChanged(ObservableBoolean preview, int fieldId) {
        // Downloaded changes set 0x4, which lies in both 0x36 and 0x3c, so they re-evaluate both
        // the download controls and the play image visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onUnavailableChanged(ObservableBoolean preview, int fieldId) {
        // Unavailable changes set 0x8, which is in 0x3c and 0x38, so they update both the play
        // image visibility and its drawable.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every read in this pass goes through this local copy of the state.
        VideoPreviewView.PreviewViewState preview = this.preview;
        int previewLabelResId;
        boolean previewNotOffline;
        boolean previewUnavailable;
        Drawable playImageViewDrawable;

        // 0x3f covers every source bit from 0x1 to 0x20; when none is set, the else branch zeroes
        // all the derived values.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is the label bit plus setPreview and invalidateAll, so an offline change alone
            // leaves the label at 0; the text write below uses the same mask and so also stays
            // untouched.
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableInt previewLabelResId1;
                if (preview != null) {
                    // read preview.labelResId
                    previewLabelResId1 = preview.labelResId;
                } else {
                    previewLabelResId1 = null;
                }
                // updateRegistration moves the field 0 listener to the current labelResId, or
                // removes it when there is none, so a replaced state object no longer marks this
                // binding dirty.
                updateRegistration(0, previewLabelResId1);
                if (previewLabelResId1 != null) {
                    // read preview.labelResId.get()
                    previewLabelResId = previewLabelResId1.get();
                } else {
                    // A label id of 0 means there is no label, and the text is cleared.
                    previewLabelResId = 0;
                }
            } else {
                previewLabelResId = 0;
            }

            // 0x36 adds the downloaded bit 0x4 to offline, because download visibility depends on
            // both values.
            if ((dirtyFlags & 0x36L) != 0) {
                ObservableBoolean previewOffline1;
                if (preview != null) {
                    // read preview.offline
                    previewOffline1 = preview.offline;
                } else {
                    previewOffline1 = null;
                }
                updateRegistration(1, previewOffline1);
                // read !preview.offline.get()
                previewNotOffline = !(previewOffline1 != null ? previewOffline1.get() : false);
                if ((dirtyFlags & 0x36L) != 0) {
                    if (previewNotOffline) {
                        // 0x200 records online, which lets the later block read downloaded and
                        // compute download visibility.
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                previewNotOffline = false;
            }

            // 0x3c is the downloaded and unavailable bits plus the two full-refresh bits, because
            // the play image visibility depends on both fields.
            if ((dirtyFlags & 0x3cL) != 0) {
                ObservableBoolean previewUnavailable1;
                if (preview != null) {
                    // read preview.unavailable
                    previewUnavailable1 = preview.unavailable;
                } else {
                    previewUnavailable1 = null;
                }
                updateRegistration(3, previewUnavailable1);
                if (previewUnavailable1 != null) {
                    // read preview.unavailable.get()
                    previewUnavailable = previewUnavailable1.get();
                } else {
                    previewUnavailable = false;
                }
                if ((dirtyFlags & 0x3cL) != 0) {
                    if (previewUnavailable) {
                        dirtyFlags |= 0x80L;
                    } else {
                        // 0x40 records that the video is available, which makes the later block
                        // read downloaded, since the play image visibility then hinges on it.
                        dirtyFlags |= 0x40L;
                    }
                }
                // The drawable depends only on unavailable, so a downloaded change alone (0x4)
                // does not reload it.
                if ((dirtyFlags & 0x38L) != 0) {
                    if (previewUnavailable) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // Example: unavailable true loads the unavailable offline-mode drawable, while
                // false loads the play drawable.
                playImageViewDrawable = (dirtyFlags & 0x38L) != 0
                        ? AppCompatResources.getDrawable(this.playImageView.getContext(),
                        previewUnavailable ? R.drawable.unavailable_video_in_offline_mode : R.drawable.play_video)
                        : null;
            } else {
                playImageViewDrawable = null;
                previewUnavailable = false;
            }
        } else {
            playImageViewDrawable = null;
            previewLabelResId = 0;
            previewNotOffline = false;
            previewUnavailable = false;
        }

        boolean previewDownloaded;
        boolean downloadVisible;
        // 0x240 means online (0x200) or available (0x40). Example: when the video is both offline
        // and unavailable, neither bit is set and downloaded stays false, since neither visibility
        // rule needs it.
        if ((dirtyFlags & 0x240L) != 0) {
            ObservableBoolean previewDownloaded1;
            if (preview != null) {
                // read preview.downloaded
                previewDownloaded1 = preview.downloaded;
            } else {
                previewDownloaded1 = null;
            }
            updateRegistration(2, previewDownloaded1);
            if (previewDownloaded1 != null) {
                // read preview.downloaded.get()
                previewDownloaded = previewDownloaded1.get();
            } else {
                previewDownloaded = false;
            }
            // Only the online case gives downloadVisible a value; when the video is available but
            // offline it stays false.
            if ((dirtyFlags & 0x200L) != 0) {
                downloadVisible = !previewDownloaded;
            } else {
                downloadVisible = false;
            }
        } else {
            previewDownloaded = false;
            downloadVisible = false;
        }

        long unavailableDirtyFlags = dirtyFlags & 0x3cL;
        // the play image shows when the video is unavailable or already downloaded
        boolean playImageViewVisible = unavailableDirtyFlags != 0 && (previewUnavailable || previewDownloaded);
        long offlineDirtyFlags = dirtyFlags & 0x36L;
        // The download controls are forced hidden when offline, or when no offline-related bit was
        // set; in that second case the guard below also skips writing them.
        if (offlineDirtyFlags == 0 || !previewNotOffline) {
            downloadVisible = false;
        }
        if (offlineDirtyFlags != 0) {
            // The button and description get the same flag, so the label text is visible only
            // together with the download button.
            ViewBindingAdapters.setVisibleState(this.downloadButton, downloadVisible);
            ViewBindingAdapters.setVisibleState(this.descriptionTextView, downloadVisible);
        }
        // This uses the same 0x38 guard as the drawable computation, so when only 0x4 is set the
        // null placeholder drawable is never applied.
        if ((dirtyFlags & 0x38L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.playImageView, playImageViewDrawable);
        }
        if (unavailableDirtyFlags != 0) {
            ViewBindingAdapters.setVisibleState(this.playImageView, playImageViewVisible);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // setText with an int treats it as a string resource id, so 0 is never passed; the
            // text is cleared instead.
            if (previewLabelResId != 0) {
                this.descriptionTextView.setText(previewLabelResId);
            } else {
                this.descriptionTextView.setText((CharSequence) null);
            }
        }
    }
}
