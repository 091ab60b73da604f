/*
 * Base binding that stores two views passed in by a subclass, the image view as backButton and the
 * constraint layout as cellContainer, and declares no variables.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the image and its container for an image cell. Subclasses pass in views already found in
 * the inflated layout.
 */
public abstract class ToolbarFlatWhiteBindingBase extends ViewDataBinding {
  public final AppCompatImageView backButton;
  public final ConstraintLayout cellContainer;
  protected ToolbarFlatWhiteBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    , AppCompatImageView cellImage
    , ConstraintLayout cellContainer
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    // The cellImage argument is stored under the name backButton.
    this.backButton = cellImage;
    this.cellContainer = cellContainer;
  }
}
