/*
 * Exposes the views of a participant row (status icon, picture, name, time and text inside a
 * container) and the three values bound to them: a participant model, a date and a text string.
 * inflate builds layout_participant and returns the subclass that implements the abstract setters,
 * which store into mParticipant, mDate and mText. The getters return those fields unchanged, and
 * each is null until its setter runs.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ParticipantModel;
import com.zennetec.sdk.ui.views.NowImageView;

import java.util.Date;

public abstract class ParticipantBinding extends ViewDataBinding {
  @NonNull
  public final NowImageView statusIcon;

  @NonNull
  public final TextView time;

  @NonNull
  public final NowImageView picture;

  @NonNull
  public final TextView name;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView text;

  @Bindable
  protected String mText;

  @Bindable
  protected Date mDate;

  @Bindable
  protected ParticipantModel mParticipant;

  /**
   * The avatar layout and textContainer are received but not kept, so they are reachable only
   * through the root view.
   */
  protected ParticipantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout avatar, NowImageView statusIcon, TextView time, NowImageView picture,
      TextView name, ConstraintLayout container, TextView text, LinearLayout textContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusIcon = statusIcon;
    this.time = time;
    this.picture = picture;
    this.name = name;
    this.container = container;
    this.text = text;
  }

  public abstract void setText(@Nullable String text);

  public abstract void setDate(@Nullable Date date);

  public abstract void setParticipant(@Nullable ParticipantModel participant);

  /**
   * Delegates to the four-argument inflate with DataBindingUtil's default component.
   */
  @NonNull
  public static ParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds layout_participant through inflateInternal and attaches it to root only when
   * attachToRoot is true.
   */
  @NonNull
  @Deprecated
  public static ParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ParticipantBinding>inflateInternal(inflater, R.layout.layout_participant, root, attachToRoot, bindingComponent);
  }

  public String getText() {
    return mText;
  }

  public Date getDate() {
    return mDate;
  }

  public ParticipantModel getParticipant() {
    return mParticipant;
  }
}
