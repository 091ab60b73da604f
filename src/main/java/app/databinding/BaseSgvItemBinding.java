/*
 * Base binding for an item card with a cloud indicator and two container views, bound to one item
 * through an abstract setter whose value the getter returns.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem;

public abstract class BaseSgvItemBinding extends ViewDataBinding {

    @NonNull
    public final CardView card;
    @NonNull
    public final CornerOfflineCloudView fileCloud;
    @NonNull
    public final View container2;
    @NonNull
    public final FrameLayout container;
    /**
     * Null until the subclass setter stores an item.
     */
    @Bindable
    protected SGVItem item;

    protected BaseSgvItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView card, CornerOfflineCloudView fileCloud
        , RelativeLayout fileGroup, View fileIcon, FrameLayout fileContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.fileCloud = fileCloud;
        // container2 holds the view passed as fileIcon, and container holds the frame passed as
        // fileContainer.
        this.container2 = fileIcon;
        this.container = fileContainer;
    }

    public abstract void setItem(@Nullable SGVItem item);

  public SGVItem getItem() {
    return item;
  }
}
