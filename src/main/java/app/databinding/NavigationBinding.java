/*
 * Abstract holder for a navigation item. It exposes the icon, label and card views and one
 * bindable model, whose setter a concrete subclass implements. The views are assigned once in the
 * constructor, after ViewDataBinding has received the component, the root and the observed-field
 * count.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.core.views.IconView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.clp.AlpNavigationModel;

public abstract class NavigationBinding extends ViewDataBinding {

    // region Properties
    ////////////////////////////////////////////////////////////////////////////////

    @Bindable
    protected AlpNavigationModel model;

    @NonNull
    public final IconView icon;
    @NonNull
    public final TextView label;
    @NonNull
    public final CardView card;

    // endregion

    // region Life Cycle
    ////////////////////////////////////////////////////////////////////////////////

    protected NavigationBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            IconView _iconView,
            TextView _textView,
            CardView _cardView,
            LinearLayout _linearLayout
    ) {
        super(
            _bindingComponent,
            _root,
            _localFieldCount
        );

        this.icon = _iconView;
        this.label = _textView;
        this.card = _cardView;
    }

    public abstract void setModel(@Nullable AlpNavigationModel model);

    // endregion

  public AlpNavigationModel getModel() {
    // Returns the protected model field, which is null until assigned.
    return model;
  }
}
