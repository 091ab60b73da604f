/*
 * Holds typed references to the views of an auto-complete term row and a bindable
 * TermAutoCompleteItem model. The static inflate methods build the row from its fixed layout and
 * return it typed as this class; setModel is left abstract for a subclass, and getModel reads back
 * mModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.search.suggest.TermAutoCompleteItem;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class AutoCompleteTermBinding extends ViewDataBinding {
    /**
     * This class never assigns mModel, so getModel returns null until a subclass stores an item.
     */
    @Bindable
    protected TermAutoCompleteItem mModel;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView termText;
    @NonNull
    public final AppCompatImageView icon;

    protected AutoCompleteTermBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , com.zennetec.sdk.mam.ui.views.TextView termText
            , androidx.appcompat.widget.AppCompatImageView icon
            , android.view.View separator
            , androidx.appcompat.widget.AppCompatImageView componentIcon) {
        // The binding component, root view and local field count go to ViewDataBinding first,
        // since Java requires super before the final view fields can be set.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.termText = termText;
        this.icon = icon;
    }

    public abstract void setModel(@Nullable TermAutoCompleteItem model);

    @NonNull
    public static AutoCompleteTermBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, so callers need not supply one; the
        // four-argument overload does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AutoCompleteTermBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the row layout into root and attaches it only when attachToRoot
        // is true; the cast relies on that layout being bound by a subclass of this type.
        return (AutoCompleteTermBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_global_search_auto_complete_term, root, attachToRoot, component);
    }

  public TermAutoCompleteItem getModel() {
    return mModel;
  }
}
