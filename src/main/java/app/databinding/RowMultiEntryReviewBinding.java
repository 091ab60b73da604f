/*
 * Abstract binding for a swipeable multi-entry review row. It exposes its shadow image, nested
 * recycler view, swipe layout, frame and a text view as public final fields. It declares no
 * bindable variables, so subclasses have nothing to set.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class RowMultiEntryReviewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView shadowImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView duplicateButton;

  /**
   * Each field is assigned once from views the subclass has already mapped and cast.
   */
  protected RowMultiEntryReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, RecyclerView recyclerView, SwipeLayout swipeLayout, FrameLayout frameLayout,
      TextView titleView, View bottomSeparator, AppCompatImageView shadowImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shadowImage = shadowImage;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
    this.frameLayout = frameLayout;
    this.duplicateButton = titleView;
  }
}
