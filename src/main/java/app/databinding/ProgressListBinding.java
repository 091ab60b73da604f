/*
 * Binds a list screen with a progress view, a recycler view, a frame container and a title. Its
 * single bindable value is a DocumentViewModel, whose setter is abstract and whose getter reads
 * the protected field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import app.reportui.DocumentViewModel;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class ProgressListBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.FrameLayout container;

  @NonNull
  public final TextView titleView;

  /**
   * The document model behind the list. It stays null until it is set.
   */
  @Bindable
  protected DocumentViewModel mViewModel;

  /**
   * The parent constructor runs before the four views are stored.
   */
  protected ProgressListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressView progressView, androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.FrameLayout container, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.container = container;
    this.titleView = titleView;
  }

  /**
   * Subclasses implement this, and null is accepted.
   */
  public abstract void setViewModel(@Nullable DocumentViewModel ViewModel);

  /**
   * Returns the last stored model, or null.
   */
  public DocumentViewModel getViewModel() {
    return mViewModel;
  }
}
