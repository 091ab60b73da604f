/*
 * Lists quick-action buttons in a RecyclerView, one row per ActionButtonModel. Colors, icon sizes,
 * the offline flag and whether any button has an icon are fixed when the adapter is built and
 * copied into every holder it creates. Each bind picks the icon color from the button's style and
 * offline availability, draws the icon into the label, and routes clicks to the
 * ActionPickListener.
 */
package app.alp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.alp.QuickActionsSheet.ActionPickListener;
import app.databinding.ItemQuickActionBinding;
import app.support.DrawableUtils;
import app.theme.ColorScheme;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.StyleName;
import com.zennetec.sdk.rest.models.general.IconModel;

import java.util.List;

public class QuickActionsAdapter extends RecyclerView.Adapter<QuickActionsAdapter.QuickActionViewHolder> {

  private ActionPickListener listener;
  private final List<ActionButtonModel> buttons;
  /**
   * The base icon color, taken from the scheme's default color. It is also handed to holders as
   * the color for disabled buttons.
   */
  private final int iconColor;
  private final int iconSize;
  private final float iconTextSize;
  private final ColorScheme dispatcher;
  private final boolean offline;
  private final boolean hasIcons;

  QuickActionsAdapter(
      List<ActionButtonModel> buttons,
      boolean offline,
      Context context,
      ColorScheme dispatcher) {
    this.buttons = buttons;
    iconColor = dispatcher.getDefaultColor();
    // Pixel sizes are read once from dimension resources and reused for every row.
    iconSize = context.getResources().getDimensionPixelSize(R.dimen.text_size_24_xx_large);
    iconTextSize = context.getResources().getDimensionPixelSize(R.dimen.icon_text_size_quick_actions);
    this.offline = offline;
    this.dispatcher = dispatcher;
    // Computed once for the whole list. If any button has an icon, rows without one still get a
    // drawable built from an empty IconModel. For example, with two buttons where only the first
    // has an icon, this is true and the second row gets a blank-model drawable.
    hasIcons = buttons.stream().anyMatch(it -> it.getIconModel() != null);
  }

  @Override
  public void onBindViewHolder(QuickActionViewHolder holder, int position) {
    final ActionButtonModel model = buttons.get(position);
    // A null entry is skipped, which leaves a recycled holder showing whatever it last bound.
    if (model != null) {
      holder.bind(model, hasIcons);
    }
  }

  @Override
  public QuickActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    final ItemQuickActionBinding binding =
        DataBindingUtil.inflate(inflater, R.layout.item_quick_action, parent, false);
    binding.setModel(dispatcher);
    // The listener is copied into the holder here, so setListener must be called before the list
    // lays out. iconColor fills both the iconColor and defaultColor slots.
    return new QuickActionViewHolder(
        binding,
        listener,
        iconColor,
        iconSize,
        iconTextSize,
        offline,
        iconColor,
        dispatcher);
  }

  /**
   * Only holders created after this call see the new listener, because each holder keeps its own
   * copy.
   */
  void setListener(ActionPickListener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return buttons.size();
  }

  public static class QuickActionViewHolder extends RecyclerView.ViewHolder {

    private final ItemQuickActionBinding binding;
    private final ActionPickListener listener;
    private final int iconColor;
    private final int defaultColor;
    private final int iconSize;
    private final float iconTextSize;
    private final boolean offline;
    private final ColorScheme dispatcher;

    public QuickActionViewHolder(
        ItemQuickActionBinding binding,
        ActionPickListener listener,
        int iconColor,
        int iconSize,
        float iconTextSize,
        boolean offline,
        int defaultColor,
        ColorScheme dispatcher) {
      super(binding.getRoot());
      this.binding = binding;
      this.listener = listener;
      this.iconColor = iconColor;
      this.iconSize = iconSize;
      this.iconTextSize = iconTextSize;
      this.offline = offline;
      this.defaultColor = defaultColor;
      this.dispatcher = dispatcher;
    }

    private void onItemClick(ActionButtonModel model, View view) {
      if (listener != null) {
        listener.onActionPicked(model);
      }
    }

    void bind(ActionButtonModel model, boolean hasIcons) {
      @Nullable IconModel iconModel = model.getIconModel();

      // A button with no ActionModel counts as unavailable offline.
      final boolean isOfflineAvailable = (model.getActionModel() != null) && (model.getActionModel().isAvailableOffline());
      final boolean isDisabled = offline && !isOfflineAvailable;
      int color = iconColor;
      StyleName style = model.getStyleName();
      // Only DESTRUCTIVE and POSITIVE change the color. Any other style, or a null style, keeps
      // iconColor.
      if (style != null) {
        switch (style) {
          case DESTRUCTIVE:
            color = dispatcher.getDestructiveColor();
            break;
          case POSITIVE:
            color = dispatcher.getPositiveColor();
            break;
        }
      }
      // The disabled state overrides the style. Offline, a DESTRUCTIVE button whose action is not
      // available offline ends up with defaultColor instead of the destructive color.
      if (isDisabled) {
        color = defaultColor;
      }
      binding.setButtonModel(model);
      binding.label.setText(model.getTitle());
      binding.container.setContentDescription(model.getTitle());
      // hasIcons is the same for every row of an adapter. When no button has an icon, no row
      // receives a drawable.
      if (iconModel != null || hasIcons) {
        final Drawable drawable =
            DrawableUtils.createIconDrawable(
                itemView.getContext(),
                iconModel != null ? iconModel : new IconModel(),
                iconSize,
                iconTextSize,
                color);
        binding.label.setCompoundDrawablesRelative(drawable,null,null,null);
      }
      // Clicks reach the listener whether or not the button is disabled. isDisabled only affects
      // the icon color.
      binding.getRoot().setOnClickListener(v -> onItemClick(model, v));
    }
  }
}
