/*
 * Gives direct access to a container and two text views, a label and a value, for showing one
 * field change of an activity, plus a bindable slot for that change. Subclasses supply
 * setFieldChange, and getFieldChange returns whatever the protected field holds, which is null
 * until set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.FieldChangesActivityModel;

public abstract class FieldChangeBinding extends ViewDataBinding {
  /**
   * Protected so that the implementing subclass can store the value it is given.
   */
  @Bindable
  protected FieldChangesActivityModel.FieldChange mFieldChange;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView value;

  protected FieldChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView label, TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.label = label;
    this.value = value;
  }

  public abstract void setFieldChange(@Nullable FieldChangesActivityModel.FieldChange fieldChange);

  public FieldChangesActivityModel.FieldChange getFieldChange() {
    return mFieldChange;
  }
}
