/*
 * Declares the view fields and the bindable TextFieldConfig for a search input layout: a
 * LinearLayout container, an ActionEditText and a status TextView. Subclasses pass the views in
 * through the constructor and implement setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.utils.ActionEditText;
import com.zennetec.sdk.mam.ui.views.TextView;
import app.reportui.TextFieldDialog;

public abstract class SearchInputBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final ActionEditText searchInput;
    public final TextView statusText;

    @Bindable
    protected TextFieldDialog.TextFieldConfig viewModel;

    protected SearchInputBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, ActionEditText searchInput, TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.searchInput = searchInput;
        this.statusText = statusText;
    }

    public abstract void setViewModel(TextFieldDialog.TextFieldConfig viewModel);

  public TextFieldDialog.TextFieldConfig getViewModel() {
    return viewModel;
  }
}
