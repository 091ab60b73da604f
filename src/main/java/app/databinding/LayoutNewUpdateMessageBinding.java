/*
 * Holds a single label view and a bindable text value. Subclasses implement setText and keep
 * mText, which getText hands back unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Binding for a single label whose text comes from the bindable text value.
 */
public abstract class LayoutNewUpdateMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @Bindable
  protected String mText;

  protected LayoutNewUpdateMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  /**
   * Null is accepted; the concrete binding decides what the label shows then.
   */
  public abstract void setText(@Nullable String text);

  /**
   * Returns the stored field without reading the label, so it stays null until a subclass setter
   * writes mText.
   */
  public String getText() {
    return mText;
  }
}
