/*
 * Holds direct references to the five views of a section layout (a title, a page number, an image,
 * a list and their container) and two bindable values, a section model and an expanded flag. A
 * concrete subclass implements both setters, and the getters only read back the protected fields,
 * which stay null until a value is stored.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionModel;

public abstract class AlpSectionBinding extends ViewDataBinding {
  @Bindable
  protected AlpSectionModel mSection;

  /**
   * Boxed Boolean, so besides true and false it can be null, which getExpanded then returns as is.
   */
  @Bindable
  protected Boolean mExpanded;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView pageNumber;

  protected AlpSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, ConstraintLayout root, AppCompatImageView image, RecyclerView recyclerView,
      TextView pageNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.root = root;
    this.image = image;
    this.recyclerView = recyclerView;
    this.pageNumber = pageNumber;
  }

  public abstract void setSection(@Nullable AlpSectionModel section);

  public abstract void setExpanded(@Nullable Boolean expanded);

  public AlpSectionModel getSection() {
    return mSection;
  }

  public Boolean getExpanded() {
    return mExpanded;
  }
}
