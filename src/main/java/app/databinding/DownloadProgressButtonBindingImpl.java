/*
 * Drives a download button's two icons and progress bar from a state with four ObservableInt
 * fields and one ObservableBoolean. setState stores the state, sets bit 32 and schedules a pass,
 * and invalidateAll sets bit 64. executeBindings takes and clears the flags under the lock. For
 * each field whose mask matches, it re-registers a listener in that field's slot and reads the
 * value. A later change in one field reaches onFieldChange with that slot number. The matching
 * handler sets the field's own bit, and the next pass writes only the view properties that depend
 * on it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.core.views.DownloadProgressButton;

/**
 * Binds a download state whose five observable fields are watched individually, so a change to one
 * field updates only its own view.
 */
public class DownloadProgressButtonBindingImpl extends DownloadProgressButtonBinding {

    /**
     * There are no included layouts and no id-only views, so mapBindings finds all four views by
     * their tags.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    /**
     * Every bit is set at first. The invalidateAll call in the constructor replaces this with 64.
     */
    private long dirtyFlags = -1L;

    public DownloadProgressButtonBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Four bound views exist; the superclass is told of five observable slots in the
        // constructor.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, includedLayouts, viewIdMap));
    }

    /**
     * Only field id 0, a change of the whole value, marks the binding dirty; other ids are
     * ignored.
     */
    private boolean onIndeterminateChanged(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 4 matches registration slot 2, the indeterminate flag.
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Slot 0 is the progress value. Bit 1 appears only in mask 97, so the next pass writes only
     * the progress.
     */
    private boolean onProgressChanged(ObservableInt observableInt, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 3 is the progress visibility. Bit 8 appears only in mask 104.
     */
    private boolean onProgressVisibilityChanged(ObservableInt observableInt, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onFrameVisibilityChanged(ObservableInt observableInt, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            // Slot 1 holds primaryIconVisibility, so this handler sets bit 2 for the primary icon.
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onIconVisibilityChanged(ObservableInt observableInt, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            // Slot 4 holds secondaryIconVisibility and sets bit 16.
            this.dirtyFlags |= 16;
        }
        return true;
    }

    @Override
    public void setState(@Nullable DownloadProgressButton.DownloadState downloadState) {
        this.state = downloadState;
        synchronized (this) {
            // Bit 32 dirties every field at once, because replacing the state changes all five
            // observables.
            this.dirtyFlags |= 32;
        }
        // Announces property id 73, the same id that setVariable accepts.
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // j2 is this pass's snapshot of the flags. Changes that arrive during the pass set new
        // bits and cause another pass.
        long j2;
        synchronized (this) {
            j2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The state is read once, so every field in the pass comes from the same state object.
        DownloadProgressButton.DownloadState downloadState = this.state;
        int progress;
        int primaryIconVisibility;
        boolean indeterminate;
        int progressVisibility;
        int secondaryIconVisibility;
        // bits 1..16: observable fields of the state, bit 32: state, bit 64: full rebind
        if ((j2 & 127) != 0) {
            // Mask 97 is 64 + 32 + 1: full rebind, new state or a progress change.
            if ((j2 & 97) != 0) {
                ObservableInt observableInt;
                if (downloadState != null) {
                    observableInt = downloadState.progress;
                } else {
                    observableInt = null;
                }
                // Re-registering slot 0 drops the listener on the old observable and listens to
                // the new one, or to none when it is null.
                updateRegistration(0, observableInt);
                if (observableInt != null) {
                    progress = observableInt.get();
                } else {
                    // A missing state reads as progress 0 and visibility 0, and 0 is View.VISIBLE,
                    // so missing state shows every view.
                    progress = 0;
                }
            } else {
                progress = 0;
            }
            // 98 is 64 + 32 + 2: a full rebind, a new state or a change to the primary icon's
            // visibility.
            if ((j2 & 98) != 0) {
                ObservableInt observableInt;
                if (downloadState != null) {
                    observableInt = downloadState.primaryIconVisibility;
                } else {
                    observableInt = null;
                }
                updateRegistration(1, observableInt);
                if (observableInt != null) {
                    primaryIconVisibility = observableInt.get();
                } else {
                    primaryIconVisibility = 0;
                }
            } else {
                primaryIconVisibility = 0;
            }
            // 100 is 64 + 32 + 4: a full rebind, a new state or a change to the indeterminate
            // flag.
            if ((j2 & 100) != 0) {
                ObservableBoolean observableBoolean;
                if (downloadState != null) {
                    observableBoolean = downloadState.indeterminate;
                } else {
                    observableBoolean = null;
                }
                updateRegistration(2, observableBoolean);
                if (observableBoolean != null) {
                    indeterminate = observableBoolean.get();
                } else {
                    indeterminate = false;
                }
            } else {
                indeterminate = false;
            }
            // 104 is 64 + 32 + 8: a full rebind, a new state or a change to the progress
            // visibility.
            if ((j2 & 104) != 0) {
                ObservableInt observableInt;
                if (downloadState != null) {
                    observableInt = downloadState.progressVisibility;
                } else {
                    observableInt = null;
                }
                updateRegistration(3, observableInt);
                if (observableInt != null) {
                    progressVisibility = observableInt.get();
                } else {
                    progressVisibility = 0;
                }
            } else {
                progressVisibility = 0;
            }
            // 112 is 64 + 32 + 16: a full rebind, a new state or a change to the secondary icon's
            // visibility.
            if ((j2 & 112) != 0) {
                ObservableInt observableInt;
                if (downloadState != null) {
                    observableInt = downloadState.secondaryIconVisibility;
                } else {
                    observableInt = null;
                }
                updateRegistration(4, observableInt);
                if (observableInt != null) {
                    secondaryIconVisibility = observableInt.get();
                } else {
                    secondaryIconVisibility = 0;
                }
            } else {
                secondaryIconVisibility = 0;
            }
        } else {
            // No bit in 127 is set, so nothing below writes to a view and these defaults go
            // unused.
            secondaryIconVisibility = 0;
            progress = 0;
            indeterminate = false;
            progressVisibility = 0;
            primaryIconVisibility = 0;
        }
        // Each view is written only when its own bit, the state bit or the full-rebind bit is set,
        // so unrelated changes cost nothing.
        if ((j2 & 98) != 0) {
            this.primaryIcon.setVisibility(primaryIconVisibility);
        }
        if ((j2 & 112) != 0) {
            this.secondaryIcon.setVisibility(secondaryIconVisibility);
        }
        // For example, a progress change sets only bit 1, so j2 is 1. Then 1 & 97 is 1, while
        // masks 98, 100, 104 and 112 all give 0, so only the progress bar's progress is written.
        if ((j2 & 97) != 0) {
            this.progressBar.setProgress(progress);
        }
        if ((j2 & 100) != 0) {
            this.progressBar.setIndeterminate(indeterminate);
        }
        if ((j2 & 104) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including bits that handlers have set since the last pass.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 is included in every mask, forcing all reads and registrations.
            this.dirtyFlags = 64L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, @Nullable Object obj, int i2) {
        // i is the registration slot, obj is the observable, and i2 is the field id passed on to
        // the handler.
        switch (i) {
            case 0:
                // Case numbers are the registration slots used by updateRegistration in
                // executeBindings.
                return onProgressChanged((ObservableInt) obj, i2);
            case 1:
                return onFrameVisibilityChanged((ObservableInt) obj, i2);
            case 2:
                return onIndeterminateChanged((ObservableBoolean) obj, i2);
            case 3:
                return onProgressVisibilityChanged((ObservableInt) obj, i2);
            case 4:
                return onIconVisibilityChanged((ObservableInt) obj, i2);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // 73 is the state variable. Any other id returns false, so another binding can handle it.
        if (73 != i) {
            return false;
        }
        setState((DownloadProgressButton.DownloadState) obj);
        return true;
    }

    /**
     * The slots are as mapped: 0 is the container, 1 the progress bar, 2 the secondary icon and 3
     * the primary icon.
     */
    private DownloadProgressButtonBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 5 reserves one listener slot for each observable field of the state.
        super(dataBindingComponent, view, 5, (FrameLayout) objArr[0], (ImageView) objArr[3], (ImageView) objArr[2], (ProgressBar) objArr[1]);
        // Mapping tags are cleared on all four views before the root is tagged with this binding.
        this.container.setTag(null);
        this.primaryIcon.setTag(null);
        this.secondaryIcon.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
