/*
 * Binds a download row (file name, status text, progress bar and dimming of an unavailable file)
 * to a DownloadViewState whose fields are observables. Setting the state marks bit 0x20, and each
 * observable is registered as a local field so that its later changes come back through
 * onFieldChange and mark their own bit. executeBindings snapshots and clears the mask, then
 * rereads and re-registers only the observables whose bit, the state bit or the full-invalidation
 * bit is set, and writes just the affected views. A null state or null field yields defaults:
 * progress 0, not loading, alpha 1 and null texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding2.ViewBindingAdapters;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public class DownloadFileViewBinding extends DownloadFileBinding {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only the file-type image is found by id; the other views are located by tag.
    sViewsWithIds.put(R.id.iv_file_type, 4);
  }

  /**
   * Bits: 0x1 progress, 0x2 loading, 0x4 unavailable, 0x8 status text, 0x10 file name, 0x20 the
   * state object, 0x40 full invalidation.
   */
  private long mDirtyFlags = -1L;

  public DownloadFileViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private DownloadFileViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    // Five local fields match the five observables, numbered 0 to 4 in the order onFieldChange
    // switches on.
    super(bindingComponent, root, 5
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[4]
        , (ProgressBar) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    this.root.setTag(null);
    this.progressBar.setTag(null);
    this.nameText.setTag(null);
    this.sizeText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x40 is part of every mask tested in executeBindings, so a full invalidation refreshes all
      // views.
      mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 73 is the state variable's bindable id; other ids are rejected with false.
    if (73 == variableId) {
      setDownloadState((DownloadFileView.DownloadViewState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDownloadState(@Nullable DownloadFileView.DownloadViewState DownloadState) {
    this.downloadState = DownloadState;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(73);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the index passed to updateRegistration, so each case must match the
    // observable registered under that index in executeBindings.
    switch (localFieldId) {
      case 0 :
        return onProgressChanged((ObservableInt) object, fieldId);
      case 1 :
        return onLoadingChanged((ObservableBoolean) object, fieldId);
      case 2 :
        return onSelectedChanged((ObservableBoolean) object, fieldId);
      case 3 :
        return onSubtitleChanged((ObservableField<String>) object, fieldId);
      case 4 :
        return onLabelChanged((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onProgressChanged(ObservableInt downloadStateProgress, int fieldId) {
    // Field id 0 means the observable's whole value changed, the only id these handlers accept.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onLoadingChanged(ObservableBoolean downloadStateLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Handles local field 2, the unavailable flag, by setting bit 0x4.
   */
  private boolean onSelectedChanged(ObservableBoolean downloadStateUnavailable, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Local field 3, the status text later shown in sizeText, sets 0x8.
   */
  private boolean onSubtitleChanged(ObservableField<String> downloadStateStatusText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Local field 4, the file name shown in nameText, sets 0x10.
   */
  private boolean onLabelChanged(ObservableField<String> downloadStateFileName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Defaults used when the state or the relevant observable is null.
    float downloadStateUnavailableAlpha = 0;
    int downloadStateProgress1 = 0;
    boolean downloadStateLoading1 = false;
    boolean downloadStateUnavailable1 = false;
    DownloadFileView.DownloadViewState downloadState = this.downloadState;
    String downloadStateFileNameGet = null;
    String downloadStateStatusTextGet = null;
    ObservableInt downloadStateProgress = null;
    ObservableBoolean downloadStateLoading = null;
    ObservableBoolean downloadStateUnavailable = null;
    ObservableField<String> downloadStateStatusText = null;
    ObservableField<String> downloadStateFileName = null;

    // 0x7f covers all seven tracked bits, so nothing is read unless something changed.
    if ((dirtyFlags & 0x7fL) != 0) {

      // 0x61 is the progress bit, the state bit or full invalidation; every group includes 0x20
      // and 0x40 because a new state object changes which observables must be watched.
      if ((dirtyFlags & 0x61L) != 0) {
        downloadStateProgress = downloadState != null ? downloadState.progress : null;
        // Re-registering moves the listener from the old observable to the current one, or drops
        // it when null, so changes to a replaced state no longer arrive here.
        updateRegistration(0, downloadStateProgress);

        if (downloadStateProgress != null) {
          downloadStateProgress1 = downloadStateProgress.get();
        }
      }
      if ((dirtyFlags & 0x62L) != 0) {
        downloadStateLoading = downloadState != null ? downloadState.loading : null;
        updateRegistration(1, downloadStateLoading);

        if (downloadStateLoading != null) {
          downloadStateLoading1 = downloadStateLoading.get();
        }
      }
      // Example: if the unavailable observable turns true, the mask is 0x4, 0x4 & 0x64 is nonzero,
      // the flag is read as true and alpha becomes 0.5, while the 0x61 and 0x68 groups are
      // skipped.
      if ((dirtyFlags & 0x64L) != 0) {
        downloadStateUnavailable = downloadState != null ? downloadState.unavailable : null;
        updateRegistration(2, downloadStateUnavailable);

        if (downloadStateUnavailable != null) {
          downloadStateUnavailable1 = downloadStateUnavailable.get();
        }
        if(downloadStateUnavailable1) {
          dirtyFlags |= 0x100L;
        }
        else {
          dirtyFlags |= 0x80L;
        }

        // an unavailable file is shown dimmed
        downloadStateUnavailableAlpha = ((downloadStateUnavailable1) ? (0.5f) : (1f));
      }
      if ((dirtyFlags & 0x68L) != 0) {
        downloadStateStatusText = downloadState != null ? downloadState.statusText : null;
        updateRegistration(3, downloadStateStatusText);

        if (downloadStateStatusText != null) {
          downloadStateStatusTextGet = downloadStateStatusText.get();
        }
      }
      if ((dirtyFlags & 0x70L) != 0) {
        downloadStateFileName = downloadState != null ? downloadState.fileName : null;
        updateRegistration(4, downloadStateFileName);

        if (downloadStateFileName != null) {
          downloadStateFileNameGet = downloadStateFileName.get();
        }
      }
    }
    // Uses the same mask under which the alpha was computed above, so the value written is always
    // the computed one rather than its initial 0.
    if ((dirtyFlags & 0x64L) != 0) {
      // View.setAlpha exists only from API level 11, hence the guard.
      if(getBuildSdkInt() >= 11) {
        this.root.setAlpha(downloadStateUnavailableAlpha);
      }
    }
    if ((dirtyFlags & 0x61L) != 0) {
      this.progressBar.setProgress(downloadStateProgress1);
    }
    if ((dirtyFlags & 0x62L) != 0) {
      // The loading flag is handed to the app's visibility adapter for the progress bar.
      ViewBindingAdapters.setVisibleState(this.progressBar, downloadStateLoading1);
    }
    if ((dirtyFlags & 0x70L) != 0) {
      // File name goes to nameText and status text to sizeText, each only when its own bit, the
      // state bit or full invalidation is set.
      TextViewBindingAdapter.setText(this.nameText, downloadStateFileNameGet);
    }
    if ((dirtyFlags & 0x68L) != 0) {
      TextViewBindingAdapter.setText(this.sizeText, downloadStateStatusTextGet);
    }
  }
}
