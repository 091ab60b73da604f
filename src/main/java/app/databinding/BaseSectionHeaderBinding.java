/*
 * Abstract binding base for a section header with two text views and four bindable variables:
 * color scheme, text, enabled flag and section item. Each variable has an abstract setter for a
 * concrete subclass and a getter that returns the stored field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel;

public abstract class BaseSectionHeaderBinding extends ViewDataBinding {
    @Bindable
    protected ColorScheme mModel;
    @Bindable
    protected String mText;
    @Bindable
    protected Boolean mEnabled;
    @Bindable
    protected AlpItemSectionModel mItem;
    public final TextView seeAllView;
    public final TextView titleView;

    /**
     * Argument order matters: the first view argument, titleText, is stored as seeAllView, and the
     * second, valueText, as titleView.
     */
    protected BaseSectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.seeAllView = titleText;
        this.titleView = valueText;
    }
        public abstract void setModel(ColorScheme Model);

        public abstract void setText(String Text);

        public abstract void setEnabled(Boolean Enabled);

        public abstract void setItem(AlpItemSectionModel Item);

  public ColorScheme getModel() {
    return mModel;
  }

  public String getText() {
    return mText;
  }

  public Boolean getEnabled() {
    return mEnabled;
  }

  public AlpItemSectionModel getItem() {
    return mItem;
  }
}
