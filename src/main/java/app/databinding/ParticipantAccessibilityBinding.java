/*
 * Binds a participant row used for accessibility. It has an avatar, a badge, name, role and status
 * texts, and a root. Three bindable values drive it: the ParticipantModel, a Date and a separate
 * name String. inflate builds it from layout_participant_accessibility, and the three-argument
 * form uses the default component. Setters are abstract, and getters return the protected fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ParticipantModel;
import com.zennetec.sdk.ui.views.NowImageView;

import java.util.Date;

public abstract class ParticipantAccessibilityBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Participant image. badge is a second image view of the same type.
   */
  @NonNull
  public final NowImageView avatar;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final com.zennetec.sdk.ui.views.NowImageView badge;

  @NonNull
  public final TextView roleView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Status text, shown next to the name and role texts.
   */
  @NonNull
  public final TextView statusView;

  /**
   * The participant shown in the row. It may be null.
   */
  @Bindable
  protected ParticipantModel mParticipant;

  /**
   * A bindable Date. Its display form depends on the layout's binding expressions.
   */
  @Bindable
  protected Date mDate;

  /**
   * A name kept apart from mParticipant, so the two can differ.
   */
  @Bindable
  protected String mName;

  /**
   * avatarLayout and textLayout are passed in but not kept in fields. The other six views are
   * stored.
   */
  protected ParticipantAccessibilityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout avatarLayout,
      NowImageView avatar, TextView nameView, com.zennetec.sdk.ui.views.NowImageView badge,
      TextView roleView, androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      TextView statusView, android.widget.LinearLayout textLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.nameView = nameView;
    this.badge = badge;
    this.roleView = roleView;
    this.rootLayout = rootLayout;
    this.statusView = statusView;
  }

  /**
   * Subclasses implement these setters, and all accept null.
   */
  public abstract void setName(@Nullable String Name);

  public abstract void setDate(@Nullable Date Date);

  public abstract void setParticipant(@Nullable ParticipantModel Participant);

  /**
   * Forwards with DataBindingUtil's default component.
   */
  @NonNull
  public static ParticipantAccessibilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the inflated binding, which relies on the layout mapping to this class.
   */
  @NonNull
  @Deprecated
  public static ParticipantAccessibilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ParticipantAccessibilityBinding) ViewDataBinding.inflateInternal(inflater, com.zennetec.requestor.mam.blackberry.R.layout.layout_participant_accessibility, root, attachToRoot, component);
  }

  /**
   * Returns the last stored participant, or null.
   */
  public ParticipantModel getParticipant() {
    return mParticipant;
  }

  public Date getDate() {
    return mDate;
  }

  public String getName() {
    return mName;
  }
}
