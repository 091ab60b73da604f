/*
 * Shows a list of cards in a RecyclerView. Each card is drawn from one shared SGV layout, the
 * ItemView given to setItems, placed inside an inflated card row. setItems does a full reset when
 * the layout changes and a DiffUtil update when only the cards change. Holders read the offline
 * state from the OfflineModeController on each bind, and the adapter rebinds every row whenever
 * that state's LiveData emits. Clicks go to the ActionListener set through setActionListener.
 */
package app.alp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CardImageBinding;
import app.diff.CardDiffCallback;
import app.sgv2.SGVContainerView;
import app.sgv2.SGVFactory;
import app.theme.ColorScheme;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.ui.theming.ThemeDecorationMapper;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType;
import com.zennetec.sdk.rest.models.clp.AlpCardModel;
import com.zennetec.sdk.rest.models.sgv.ItemView;
import com.zennetec.sdk.rest.models.sgv.views.SGVModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.CardViewHolder> {

  /**
   * The adapter owns this list and changes it in place without ever replacing it, so DiffUtil and
   * getItemCount always read the same instance.
   */
  private List<AlpCardModel> cards = new ArrayList<>();

  private ActionListener actionListener;

  private OfflineModeController liveDataHost;

  private ColorScheme dispatcher;

  /**
   * Null until setItems receives a non-empty layout. Whenever cards is non-empty, this is
   * non-null, and onCreateViewHolder relies on that.
   */
  private ItemView rootView;

  /**
   * Incremented on each layout change and used as the view type, so RecyclerView does not reuse
   * holders built from an older layout. For example, the first non-empty layout gives type 1 and
   * switching to another gives type 2.
   */
  private int layoutGeneration;

  public CardsAdapter(
      @NonNull OfflineModeController liveDataHost,
      @NonNull LifecycleOwner lifecycleOwner,
      @NonNull ColorScheme dispatcher) {
    this.liveDataHost = liveDataHost;
    // Observed for as long as lifecycleOwner allows. Each emission rebinds every row so bind()
    // recomputes showImage.
    this.liveDataHost.getOfflineState().observe(lifecycleOwner, this::onLoadingChanged);
    this.dispatcher = dispatcher;
  }

  /**
   * The emitted value is ignored because holders read the offline state themselves in bind().
   */
  private void onLoadingChanged(Boolean isOffline) {
    notifyDataSetChanged();
  }

  private void updateCards(List<AlpCardModel> cardModels) {
    // The diff must be computed against the old contents before cards is cleared. It is dispatched
    // only after the new contents are in place, so the reported positions match getItemCount.
    final CardDiffCallback callback = new CardDiffCallback(cards, cardModels);
    final DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
    cards.clear();
    cards.addAll(cardModels);
    result.dispatchUpdatesTo(this);
  }

  @Override
  public void onBindViewHolder(CardViewHolder holder, int position) {
    // The listener is captured at bind time, so a later setActionListener only reaches rows bound
    // after it.
    holder.bind(cards.get(position), actionListener, dispatcher);
  }

  @Override
  public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // this.rootView is non-null here because rows exist only after setItems has stored a non-empty
    // layout. Every holder gets its own view built from that layout.
    final SGVModel rootView = this.rootView.getRootView();
    final CardImageBinding binding =
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()), R.layout.row_homepage_card, parent, false);
    final SGVContainerView view =
        SGVFactory.createViewWithLayoutType(
            parent.getContext(), rootView, SGVFactory.LayoutParamType.MATCH_BOTH);
    binding.card.addView(view);
    return new CardViewHolder(binding, view, liveDataHost, dispatcher);
  }

  public void setActionListener(ActionListener actionListener) {
    this.actionListener = actionListener;
  }

  /**
   * An empty or null layout clears everything; a changed layout gets a new view type, so fresh
   * holders are created, because existing holders were built from the old one.
   */
  public void setItems(final ItemView rootView, final List<AlpCardModel> cards) {
    if (rootView == null || rootView.isEmpty()) {
      this.rootView = null;
      this.cards.clear();
      notifyDataSetChanged();
      return;
    }
    // Equality is decided by ItemView.equals. An equal layout with a new card list takes the diff
    // path and keeps the existing holders, while any difference replaces the list in one step.
    if (!Objects.equals(this.rootView, rootView)) {
      this.rootView = rootView;
      layoutGeneration++;
      this.cards.clear();
      this.cards.addAll(cards);
      notifyDataSetChanged();
    } else {
      updateCards(cards);
    }
  }

  @Override
  public int getItemViewType(int position) {
    // Every row shares one type per layout generation. The number only separates holder pools and
    // never selects a layout.
    return layoutGeneration;
  }

  @Override
  public int getItemCount() {
    return cards.size();
  }

  /**
   * Holds one inflated card row and the SGV view added into it, and keeps the offline controller
   * so each bind can read the current state.
   */
  public static class CardViewHolder extends RecyclerView.ViewHolder {

    private CardImageBinding binding;
    private SGVContainerView cardView;
    private OfflineModeController featureFlags;

    CardViewHolder(
        CardImageBinding binding,
        SGVContainerView cardView,
        OfflineModeController featureFlags,
        ColorScheme dispatcher) {
      super(binding.getRoot());
      this.binding = binding;
      this.cardView = cardView;
      this.featureFlags = featureFlags;
    }

    private static void invokeAction(ActionListener listener, AlpCardModel cardModel, View ignore) {
      if (listener != null) {
        // Forwards only the card's ActionModel, through onActionClick, whose default passes a null
        // message to onActionInvoked.
        listener.onActionClick(cardModel.getActionModel());
      }
    }

    public void bind(
        AlpCardModel cardModel, @Nullable ActionListener listener, @NonNull ColorScheme dispatcher) {
      // For example, offline with no action at all shows the image. Offline with a TEMPLATE action
      // that is not available offline keeps the content, because the last clause is false. Online
      // never shows the image.
      final boolean isOffline = featureFlags.isOfflineValue();
      // While offline, cards whose action is unavailable show the image instead of their content
      final boolean showImage =
          isOffline
              && (cardModel.getActionModel() == null
                  || !cardModel.getActionModel().isAvailableOffline())
              && (cardModel.getActionModel() == null
                  || cardModel.getActionModel().getType() != ActionType.TEMPLATE);

      // INVISIBLE instead of GONE keeps each layer's layout space, so switching layers does not
      // change the row's size.
      binding.image.setVisibility(showImage ? View.VISIBLE : View.INVISIBLE);
      cardView
          .getRootSGView()
          .getView()
          .setVisibility(showImage ? View.INVISIBLE : View.VISIBLE);
      // Decoration is applied only when the content is showing. A row switching back from the
      // image gets its decoration on that bind.
      if (!showImage) {
        cardView.applyDecoration(
            cardModel, ThemeDecorationMapper.Companion.fromColors(dispatcher));
      }
      // A new click listener is set on every bind so it refers to the current card, not the card a
      // recycled holder showed before.
      binding.getRoot().setOnClickListener(v -> invokeAction(listener, cardModel, v));
    }
  }
}
