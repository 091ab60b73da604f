/*
 * Holds direct references to the views of a field-changes activity item and the activity model
 * bound to them. A concrete subclass supplies setActivity, which stores the model in mActivity and
 * refreshes the views; getActivity only reads that field back.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.FieldChangesActivityModel;

public abstract class FieldChangesBinding extends ViewDataBinding {
  @NonNull
  public final CornerOfflineCloudView offlineCloud;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ConstraintLayout body;

  @NonNull
  public final LinearLayout changes;

  @NonNull
  public final FrameLayout avatarFrame;

  /**
   * Stays null until a subclass's setActivity runs, and getActivity returns whatever was last
   * stored, including null.
   */
  @Bindable
  protected FieldChangesActivityModel mActivity;

  /**
   * Only five of the six view arguments are kept as fields; divider is received but not stored, so
   * code that needs it must look it up from the root view.
   */
  protected FieldChangesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CornerOfflineCloudView offlineCloud, ConstraintLayout header, ConstraintLayout body,
      LinearLayout changes, FrameLayout avatarFrame, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.offlineCloud = offlineCloud;
    this.header = header;
    this.body = body;
    this.changes = changes;
    this.avatarFrame = avatarFrame;
  }

  public abstract void setActivity(@Nullable FieldChangesActivityModel activity);

  public FieldChangesActivityModel getActivity() {
    return mActivity;
  }
}
