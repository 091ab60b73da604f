/*
 * Declares the binding for a parameter attachment row, which has a description view, remove,
 * attach, download, preview and delete icons, a thumbnail and title, subtitle and size texts. It
 * carries four bindable values: an action listener, a stored file, the parameter input and its
 * view model. Subclasses implement each setter to store its value and rebind, and the matching
 * getters return the last stored value, which is null before its setter runs.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.injection.ParameterActionListener;
import com.zennetec.mobilesky.parameter.ParameterViewModel;
import com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import com.zennetec.storage.FileStorage;

public abstract class ParameterAttachmentItemBinding extends ViewDataBinding {
  public final ConstraintLayout root;

  public final ParameterInputDescriptionView descriptionView;

  public final AppCompatImageView removeIcon;

  public final AppCompatImageView attachIcon;

  public final AppCompatImageView downloadIcon;

  public final AppCompatImageView previewIcon;

  public final AppCompatImageView deleteIcon;

  public final ImageView thumbnail;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView sizeText;

  @Bindable
  protected ParameterActionListener attachmentModel;

  @Bindable
  protected FileStorage storageItem;

  @Bindable
  protected Input input;

  @Bindable
  protected ParameterViewModel parameterItem;

  /**
   * Only the root, description view, icons, thumbnail and texts are kept as fields; the preceding
   * View arguments are received but not stored here.
   */
  protected ParameterAttachmentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View downloadFile, View downloadProgress, View downloadProgressContainer, View downloadStatusIcon,
      View fileExpandIcon, ConstraintLayout root, ParameterInputDescriptionView descriptionView,
      AppCompatImageView removeIcon, AppCompatImageView attachIcon, AppCompatImageView downloadIcon,
      AppCompatImageView previewIcon, AppCompatImageView deleteIcon, ImageView thumbnail, TextView titleText,
      TextView subtitleText, TextView sizeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.descriptionView = descriptionView;
    this.removeIcon = removeIcon;
    this.attachIcon = attachIcon;
    this.downloadIcon = downloadIcon;
    this.previewIcon = previewIcon;
    this.deleteIcon = deleteIcon;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.sizeText = sizeText;
  }

  public abstract void setAttachmentModel(ParameterActionListener attachmentModel);

  public abstract void setStorageItem(FileStorage storageItem);

  public abstract void setInput(Input input);

  public abstract void setParameterItem(ParameterViewModel parameterItem);

  public static ParameterAttachmentItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the data binding library's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ParameterAttachmentItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates the fixed item_parameter_attachment layout through inflateInternal and casts the
    // result, so it succeeds only if that layout's binding is this type or a subclass of it.
    return (ParameterAttachmentItemBinding)inflateInternal(inflater, R.layout.item_parameter_attachment, root, attachToRoot, component);
  }

  /**
   * Each of these getters returns only what the matching abstract setter stored, so the value
   * depends on the subclass having assigned the field.
   */
  public ParameterActionListener getAttachmentModel() {
    return attachmentModel;
  }

  public FileStorage getStorageItem() {
    return storageItem;
  }

  public Input getInput() {
    return input;
  }

  public ParameterViewModel getParameterItem() {
    return parameterItem;
  }
}
