/*
 * Declares the views and bindable variables of a parameter row that opens a reference list: icon,
 * description, label, arrow, drop icon, value text and two ConstraintLayouts. The setters for the
 * three variables are abstract, and each getter returns whatever its protected field holds. The
 * static inflateItem methods inflate item_parameter_reference_list_modal_opener through
 * ViewDataBinding.inflateInternal and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

import app.injection.ParameterActionListener;

public abstract class ParameterReferenceListOpenerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ParameterInputDescriptionView description;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final AppCompatImageView dropIcon;

  @NonNull
  public final ConstraintLayout openerContainer;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The variable names do not follow their types: listState holds a ParameterActionListener, input
   * an Input and opener an OfflineModeController, so match the setters by type.
   */
  @Bindable
  protected ParameterActionListener mListState;

  @Bindable
  protected Input mInput;

  @Bindable
  protected OfflineModeController mOpener;

  /**
   * Keeps the eight views passed by the concrete binding as final fields, in the order of the
   * parameters after parameterLayout.
   */
  protected ParameterReferenceListOpenerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View parameterLayout, ImageView icon,
      ParameterInputDescriptionView description, TextView label, ImageView arrow,
      AppCompatImageView dropIcon, ConstraintLayout openerContainer, TextView valueText,
      ConstraintLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.description = description;
    this.label = label;
    this.arrow = arrow;
    this.dropIcon = dropIcon;
    this.openerContainer = openerContainer;
    this.valueText = valueText;
    this.contentLayout = contentLayout;
  }

  /**
   * Abstract; this class never writes mListState, mInput or mOpener itself.
   */
  public abstract void setListState(@Nullable ParameterActionListener listState);

  public abstract void setInput(@Nullable Input input);

  public abstract void setOpener(@Nullable OfflineModeController opener);

  @NonNull
  public static ParameterReferenceListOpenerBinding inflateItem(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent from DataBindingUtil, which is null when
    // none has been set.
    return inflateItem(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParameterReferenceListOpenerBinding inflateItem(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // The cast holds only if the layout's binding class is this type or a subclass; otherwise it
    // throws ClassCastException.
    return (ParameterReferenceListOpenerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_parameter_reference_list_modal_opener, root, attachToRoot, _bindingComponent);
  }

  /**
   * Getters return the stored values, or null when nothing has been stored.
   */
  public ParameterActionListener getListState() {
    return mListState;
  }

  public Input getInput() {
    return mInput;
  }

  public OfflineModeController getOpener() {
    return mOpener;
  }
}
