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

/**
 * Base binding for a card showing a CardModel. Every view handed to the constructor is kept except
 * the ConstraintLayout passed as linearLayout.
 */
public abstract class CardModelBinding extends ViewDataBinding {

  @NonNull
  public final CardView cardView;
  @NonNull
  public final CornerOfflineCloudView offlineCloudView;
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final ImageView badgeImageView;
  @NonNull
  public final CardView innerCardView;
  @NonNull
  public final RelativeLayout relativeLayout;
  @NonNull
  public final View viewDivider;
  @NonNull
  public final TextView textTitle;
  @NonNull
  public final TextView textSubtitle;
  @NonNull
  public final TextView textValue;
  @NonNull
  public final TextView tvFooter;
  @Bindable
  protected CardModel mCardModel;

  /**
   * The parameter order must match what the concrete subclass reads from its bindings array; a
   * swap of same-typed views such as the TextViews would compile but bind the wrong view.
   */
  protected CardModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView,
      CornerOfflineCloudView offlineCloudView,
      ImageView imageView, ImageView badgeImageView,
      CardView innerCardView,
      ConstraintLayout linearLayout,
      RelativeLayout relativeLayout, View viewDivider,
      TextView textTitle,
      TextView textSubtitle,
      TextView textValue,
      TextView tvFooter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.offlineCloudView = offlineCloudView;
    this.imageView = imageView;
    this.badgeImageView = badgeImageView;
    this.innerCardView = innerCardView;
    this.relativeLayout = relativeLayout;
    this.viewDivider = viewDivider;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textValue = textValue;
    this.tvFooter = tvFooter;
  }

  public abstract void setCardModel(@Nullable CardModel CardModel);

  public CardModel getCardModel() {
    return mCardModel;
  }
}
