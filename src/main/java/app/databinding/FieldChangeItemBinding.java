/*
 * Abstract binding for a row that shows one field change. It exposes the container and the title
 * and value text views, and keeps the bound FieldChange in mFieldChange. A subclass fills that
 * field through setFieldChange, and getFieldChange returns it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.FieldChangesActivityModel;

public abstract class FieldChangeItemBinding extends ViewDataBinding {
    public final LinearLayout container;

    public final TextView titleText;

    public final TextView valueText;

    @Bindable
    protected FieldChangesActivityModel.FieldChange mFieldChange;

    protected FieldChangeItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , TextView titleText
        , TextView valueText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.valueText = valueText;
    }
    public abstract void setFieldChange(FieldChangesActivityModel.FieldChange fieldChange);

  public FieldChangesActivityModel.FieldChange getFieldChange() {
    return mFieldChange;
  }
}
