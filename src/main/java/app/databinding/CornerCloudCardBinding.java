/*
 * Abstract binding holder for a card layout. Its constructor passes the binding component, root
 * view and observed-field count to ViewDataBinding and keeps the card view as a public final
 * field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;

public abstract class CornerCloudCardBinding extends ViewDataBinding {

  protected CornerCloudCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, CornerOfflineCloudView cornerOfflineCloudView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }

  public final MaterialCardView cardView;
}
