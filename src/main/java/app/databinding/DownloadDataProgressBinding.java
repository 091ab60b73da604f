/*
 * Declares the typed view fields and the bindable progress state for the download progress layout.
 * A generated subclass maps the layout and passes the container, both icons and the progress bar
 * to the constructor. The subclass also implements setProgress to store mProgress and schedule a
 * rebind, and getProgress reads the same field back.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.offline.DownloadDataProgress;

/**
 * Base for the download progress binding. The subclass stores mProgress and updates the views when
 * setProgress is called.
 */
public abstract class DownloadDataProgressBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView primaryIcon;
    @NonNull
    public final ImageView secondaryIcon;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Set through the subclass's setProgress and read back by getProgress. It stays null until a
     * state is set.
     */
    @Bindable
    protected DownloadDataProgress.ProgressViewState mProgress;

/**
 * _localFieldCount is passed through to ViewDataBinding to size the table of observed fields.
 */
protected DownloadDataProgressBinding(
    @Nullable Object _bindingComponent,
    @NonNull View _root,
    int _localFieldCount,
    @NonNull FrameLayout container,
    @NonNull ImageView primaryIcon,
        @NonNull ImageView secondaryIcon,
        @NonNull ProgressBar progressBar
    ) {
        // The three views are stored only after the base class has been constructed with the field
        // count.
        super(
                _bindingComponent,
                _root,
                _localFieldCount
        );
        this.container = container;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.progressBar = progressBar;
    }
    /**
     * The state may be null, and the implementation must accept that.
     */
    public abstract void setProgress(
        @Nullable DownloadDataProgress.ProgressViewState Progress
    );

  /**
   * Returns the last state stored, which may be null.
   */
  public DownloadDataProgress.ProgressViewState getProgress() {
    return mProgress;
  }
}
