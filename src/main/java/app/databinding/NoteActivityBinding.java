/*
 * Abstract data-binding base for a note row. It holds final references to six views that a
 * generated subclass resolves and passes in, plus the bindable note model. The subclass implements
 * setNote to store the model and schedule its own rebind. getNote only returns what was stored,
 * which is null until a note is set.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.NoteActivityModel;

/**
 * Binding base of the note activity row: the note drives the offline badge and the body
 * foreground, the adapter fills noteText itself.
 */
public abstract class NoteActivityBinding extends ViewDataBinding {
  public final CornerOfflineCloudView cloudView;

  public final ConstraintLayout header;

  public final ConstraintLayout body;

  public final FrameLayout participant;

  public final View separator;

  public final TextView noteText;

  @Bindable
  protected NoteActivityModel note;

  /**
   * The subclass must pass the views in exactly this order to match its casts, and
   * _localFieldCount is forwarded unchanged to ViewDataBinding.
   */
  protected NoteActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CornerOfflineCloudView cloudView, ConstraintLayout header, ConstraintLayout body,
      FrameLayout participant, View separator, TextView noteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudView = cloudView;
    this.header = header;
    this.body = body;
    this.participant = participant;
    this.separator = separator;
    this.noteText = noteText;
  }

  public abstract void setNote(@Nullable NoteActivityModel note);

  @Nullable
  public NoteActivityModel getNote() {
    return note;
  }
}
