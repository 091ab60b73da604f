/*
 * Declares the views of the string-parameter modal: its text field, offline banner, root layout
 * and the binding of the included toolbar. It also declares three bindable values: a color scheme,
 * the Input being edited and an index. Subclasses implement the three setters, and the getters
 * only return the stored values, which are null until set. inflate builds the binding from the
 * fragment_parameter_string_modal layout with the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

/**
 * Binding base of fragment_parameter_string_modal: the text input under an included toolbar, with
 * the offline banner.
 */
public abstract class ParameterStringModalBinding extends ViewDataBinding {
  public final EditText editText;

  public final BannerMessageView offlineIndicator;

  public final LinearLayout root;

  /**
   * The included toolbar is exposed as its own binding, so its views are reached through this
   * object.
   */
  public final ToolbarSimpleBinding toolbar;

  @Bindable
  protected ColorScheme mItem;

  @Bindable
  protected Input mInput;

  @Bindable
  protected Integer mIndex;

  protected ParameterStringModalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, BannerMessageView offlineIndicator, LinearLayout root,
      ToolbarSimpleBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.offlineIndicator = offlineIndicator;
    this.root = root;
    this.toolbar = toolbar;
  }

  public abstract void setItem(@Nullable ColorScheme item);

  public abstract void setInput(@Nullable Input input);

  public abstract void setIndex(@Nullable Integer index);

  @Nullable
  public ColorScheme getItem() {
    return mItem;
  }

  @Nullable
  public Input getInput() {
    return mInput;
  }

  @Nullable
  public Integer getIndex() {
    return mIndex;
  }

  /**
   * With a null root nothing is attached, and no parent layout parameters apply.
   */
  public static ParameterStringModalBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ParameterStringModalBinding>inflateInternal(inflater,
        R.layout.fragment_parameter_string_modal, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
