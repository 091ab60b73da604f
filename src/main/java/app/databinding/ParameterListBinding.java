/*
 * Abstract binding for a list parameter screen, exposing its select button, select-all check box,
 * recycler view and search toolbar include. A concrete subclass implements setListener for the
 * search view model and setParameterList for the ColorScheme. getParameterList returns the last
 * ColorScheme that setter stored, or null before any call.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.ui.params.input.list.ListParamSearchViewModel;
import com.zennetec.sdk.mam.ui.views.TextView;
import app.theme.ColorScheme;

public abstract class ParameterListBinding extends ViewDataBinding {
  @Bindable
  protected ColorScheme mParameterList;

  @NonNull
  public final Button selectButton;

  @NonNull
  public final CheckBox selectAll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ParamsSearchToolbarBinding toolbar;

  /**
   * Views arrive in the order the concrete subclass maps them; the local field count sizes the
   * superclass's table of observed fields.
   */
  protected ParameterListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout barrier, TextView orText, RecyclerView recyclerView, CheckBox selectAll,
      Button selectButton, ParamsSearchToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.selectAll = selectAll;
    this.selectButton = selectButton;
    this.toolbar = toolbar;
  }

  public abstract void setListener(@Nullable ListParamSearchViewModel listener);

  public abstract void setParameterList(@Nullable ColorScheme parameterList);

  public ColorScheme getParameterList() {
    return mParameterList;
  }
}
