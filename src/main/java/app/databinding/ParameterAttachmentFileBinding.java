/*
 * Declares the views and three bindable variables of an attached-file row: the attached file, its
 * storage item and the parameter. The setters are abstract, and the getters only return what is
 * stored in each protected field. The static inflateItem methods inflate
 * item_parameter_attachment_file_attached through ViewDataBinding.inflateInternal and cast the
 * result to this type.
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

import com.zennetec.mobilesky.parameter.ParameterViewModel;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile;
import com.zennetec.storage.FileStorage;

public abstract class ParameterAttachmentFileBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView attachmentIcon;

  @NonNull
  public final AppCompatImageView removeIcon;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileSize;

  @Bindable
  protected AttachedFile mAttachedFile;

  @Bindable
  protected FileStorage mStorageItem;

  @Bindable
  protected ParameterViewModel mParameter;

  /**
   * Stores the container, both icons and both text views passed by the concrete binding as final
   * fields.
   */
  protected ParameterAttachmentFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View parameterFrame, ConstraintLayout container, AppCompatImageView attachmentIcon,
      AppCompatImageView removeIcon, TextView fileName, TextView fileSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.attachmentIcon = attachmentIcon;
    this.removeIcon = removeIcon;
    this.fileName = fileName;
    this.fileSize = fileSize;
  }

  /**
   * Abstract setters; the protected fields stay null in this class until a subclass writes them.
   */
  public abstract void setAttachedFile(@Nullable AttachedFile attachedFile);

  public abstract void setStorageItem(@Nullable FileStorage storageItem);

  public abstract void setParameter(@Nullable ParameterViewModel parameter);

  @NonNull
  public static ParameterAttachmentFileBinding inflateItem(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent from DataBindingUtil, which is null when
    // none has been set.
    return inflateItem(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParameterAttachmentFileBinding inflateItem(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // The cast holds only if the layout's binding class is this type or a subclass; otherwise it
    // throws ClassCastException.
    return (ParameterAttachmentFileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_parameter_attachment_file_attached, root, attachToRoot, _bindingComponent);
  }

  /**
   * Getters return the stored values, or null when nothing has been stored.
   */
  public AttachedFile getAttachedFile() {
    return mAttachedFile;
  }

  public FileStorage getStorageItem() {
    return mStorageItem;
  }

  public ParameterViewModel getParameter() {
    return mParameter;
  }
}
