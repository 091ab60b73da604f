/*
 * Declares the binding for a downloadable file row, with its icon, progress bar, name and size
 * texts. The download state is a bindable DownloadViewState: subclasses must implement
 * setDownloadState to store it and refresh the views, and getDownloadState returns whatever was
 * last stored, which is null before the first call.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class DownloadFileBinding extends ViewDataBinding {
  public final ConstraintLayout root;

  public final ImageView icon;

  public final ProgressBar progressBar;

  public final TextView nameText;

  public final TextView sizeText;

  /**
   * Written only by a subclass's setDownloadState; nothing in this class updates the views when it
   * changes.
   */
  @Bindable
  protected DownloadFileView.DownloadViewState downloadState;

  protected DownloadFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ImageView icon, ProgressBar progressBar, TextView nameText,
      TextView sizeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.icon = icon;
    this.progressBar = progressBar;
    this.nameText = nameText;
    this.sizeText = sizeText;
  }

  public abstract void setDownloadState(DownloadFileView.DownloadViewState downloadState);

  public DownloadFileView.DownloadViewState getDownloadState() {
    return downloadState;
  }
}
