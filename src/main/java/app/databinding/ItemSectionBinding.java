/*
 * Declares the views and a bindable Section for a section row, made of a title, a RecyclerView and
 * a container, and inflates it from item_parameter_section. A subclass supplies setSection.
 * getSection returns mSection, which is null until assigned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Section;

public abstract class ItemSectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout container;

  @Bindable
  protected Section mSection;

  /**
   * Stores the three views as given after passing the field count to ViewDataBinding.
   */
  protected ItemSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listView, TextView titleView, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.titleView = titleView;
    this.container = container;
  }

  public abstract void setSection(@Nullable Section section);

  @NonNull
  public static ItemSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_parameter_section; with attachToRoot false the row is not
    // added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_parameter_section, root, attachToRoot, component);
  }

  public Section getSection() {
    return mSection;
  }
}
