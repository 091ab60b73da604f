/*
 * Abstract data-binding base for a card that shows a CardModel. It holds the outer and inner card
 * views, an offline cloud corner view, call and navigate image buttons, a selection indicator and
 * four text views. The protected constructor passes the binding plumbing to ViewDataBinding and
 * stores the views that a subclass or caller will reach for. The concrete subclass implements
 * setCardModel and writes mCardModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.map.CardModel;

public abstract class CardModelBinding extends ViewDataBinding {

  @NonNull
  public final CardView cardView;
  @NonNull
  public final CornerOfflineCloudView offlineCloudView;
  @NonNull
  public final ImageView callButton;
  @NonNull
  public final ImageView navigateButton;
  @NonNull
  public final CardView innerCardView;
  @NonNull
  public final RelativeLayout relativeLayout;
  @NonNull
  public final View selectedIndicator;
  @NonNull
  public final TextView locationLabel;
  @NonNull
  public final TextView textSubtitle;
  @NonNull
  public final TextView textValue;
  @NonNull
  public final TextView tvFooter;
  /**
   * Null until the subclass's setCardModel stores a model; getCardModel returns that same
   * reference.
   */
  @Bindable
  protected CardModel mCardModel;

  /**
   * Parameter order must match the argument order the concrete subclass passes. Swapping two
   * arguments of the same type, such as the two CardView or four TextView parameters, would still
   * compile but would wire the wrong views.
   */
  protected CardModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView,
      CornerOfflineCloudView offlineCloudView,
      ImageView callButton, ImageView navigateButton,
      CardView innerCardView,
      ConstraintLayout linearLayout,
      RelativeLayout relativeLayout, View selectedIndicator,
      TextView locationLabel,
      TextView textSubtitle,
      TextView textValue,
      TextView tvFooter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.offlineCloudView = offlineCloudView;
    this.callButton = callButton;
    this.navigateButton = navigateButton;
    this.innerCardView = innerCardView;
    this.relativeLayout = relativeLayout;
    this.selectedIndicator = selectedIndicator;
    this.locationLabel = locationLabel;
    this.textSubtitle = textSubtitle;
    this.textValue = textValue;
    this.tvFooter = tvFooter;
  }

  public abstract void setCardModel(@Nullable CardModel CardModel);

  public CardModel getCardModel() {
    return mCardModel;
  }
}
