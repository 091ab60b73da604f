package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.core.views.DownloadProgressButton;

/**
 * Generated data binding for DownloadProgressButton.
 *
 */
public abstract class DownloadProgressButtonBinding extends ViewDataBinding {
    /**
     * The container view.
     */
    @NonNull
    public final FrameLayout container;

    /**
     * The primary icon.
     */
    @NonNull
    public final ImageView primaryIcon;

    /**
     * The secondary icon.
     */
    @NonNull
    public final ImageView secondaryIcon;

    /**
     * The progress bar.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * The state.
     */
    @Bindable
    protected DownloadProgressButton.DownloadState state;

    /**
     * Constructor with all views.
     *
     * @param dataBindingComponent dataBindingComponent.
     * @param root root {@link View}.
     * @param localFieldCount local field count.
     * @param container container.
     * @param primaryIcon primary icon.
     * @param secondaryIcon secondary icon.
     * @param progressBar progress bar.
     *
     * @see View
     * @see FrameLayout
     * @see ImageView
     * @see ProgressBar
     */
    protected DownloadProgressButtonBinding(Object dataBindingComponent, View root, int localFieldCount, FrameLayout container, ImageView primaryIcon, ImageView secondaryIcon, ProgressBar progressBar) {
        // localFieldCount sets how many observable local fields the base class can register for
        // this binding.
        super(dataBindingComponent, root, localFieldCount);
        // The view references are stored once in the constructor and never change afterwards.
        this.container = container;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.progressBar = progressBar;
    }

    /**
     * Sets the state.
     *
     * @param state state.
     */
    public abstract void setState(DownloadProgressButton.DownloadState state);

  public DownloadProgressButton.DownloadState getState() {
    return state;
  }
}
