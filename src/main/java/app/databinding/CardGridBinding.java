/*
 * Holds a frame layout and four card views as final public fields, each assigned once by the
 * constructor after the binding component, root view and local field count go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardGridBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final CardView thirdCard;

  @NonNull
  public final CardView fourthCard;

  /**
   * Subclasses pass already-resolved views, so each field is set exactly once and never
   * reassigned.
   */
  protected CardGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, CardView firstCard, CardView secondCard, CardView thirdCard,
      CardView fourthCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
    this.fourthCard = fourthCard;
  }
}
