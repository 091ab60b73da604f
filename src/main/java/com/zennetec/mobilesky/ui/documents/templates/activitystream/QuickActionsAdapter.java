/*
 * Shows a list of BottomSheetMenuItem entries as quick-action rows in a RecyclerView. The
 * constructor reads the icon pixel sizes once from dimension resources. Each new view holder
 * receives the ColorScheme, the current selection listener and those sizes. bind() builds a
 * font-glyph icon and label for each row, and a row tap reports its item to the listener.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.document.QuickActionsDialogFragment;
import app.databinding.ItemQuickActionBinding;
import app.support.DisplayValueUtils;
import app.theme.ColorScheme;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.utils.IconFont;

import app.ui2.StatefulDrawable;

import java.util.List;

public class QuickActionsAdapter extends RecyclerView.Adapter<QuickActionsAdapter.QuickActionViewHolder> {

  private List<BottomSheetMenuItem> items;
  private int iconSize;
  private float iconTextSize;

  private QuickActionsDialogFragment.ItemSelectionListener listener;
  /**
   * This ColorScheme is set as each row binding's model and supplies the text color that bind()
   * uses for the icon.
   */
  private ColorScheme menuCallback;

  public QuickActionsAdapter(List<BottomSheetMenuItem> quickActions,
      ColorScheme callback, Context context) {
    this.items = quickActions;
    this.menuCallback = callback;
    iconSize = context.getResources()
        .getDimensionPixelSize(R.dimen.icon_size_quick_actions);
    // The size is read as a pixel integer and widened to float for the icon text size.
    iconTextSize = context.getResources()
        .getDimensionPixelSize(R.dimen.icon_text_size_quick_actions);
  }

  @Override
  public void onBindViewHolder(@NonNull QuickActionViewHolder holder, int position) {
    BottomSheetMenuItem item = items.get(position);
    // A null entry in the list leaves the recycled row with whatever it showed before.
    if (item != null) {
      holder.bind(item);
    }
  }

  @NonNull
  @Override
  public QuickActionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    ItemQuickActionBinding binding = DataBindingUtil
        .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_quick_action, parent, false);

    binding.setModel(menuCallback);
    // The listener is copied into each holder at creation time. A later setListener call therefore
    // reaches only holders created afterwards, so it should be called before the list first lays
    // out its rows.
    return new QuickActionViewHolder(binding, listener, menuCallback, iconSize, iconTextSize);
  }

  public void setListener(QuickActionsDialogFragment.ItemSelectionListener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public static class QuickActionViewHolder extends RecyclerView.ViewHolder {

    private ItemQuickActionBinding binding;
    private QuickActionsDialogFragment.ItemSelectionListener listener;
    private int iconSize;
    private float iconTextSize;

    private ColorScheme menuCallback;

    public QuickActionViewHolder(ItemQuickActionBinding binding,
        QuickActionsDialogFragment.ItemSelectionListener listener, ColorScheme callback,
        int iconSize, float iconTextSize) {
      super(binding.getRoot());
      this.binding = binding;
      this.listener = listener;
      this.menuCallback = callback;
      this.iconSize = iconSize;
      this.iconTextSize = iconTextSize;
    }

    private void onItemClicked(BottomSheetMenuItem item, View view) {
      if (listener != null) {
        listener.onItemSelected(item);
      }
    }

    void bind(BottomSheetMenuItem item) {
      int textColor = menuCallback.getTextColor();
      // getTextSource() is used as a string resource id.
      binding.label.setText(itemView.getContext().getString(item.getTextSource()));
      String labelcodeHex = item.getIconCode();
      // The item's icon code is a hex string that DisplayValueUtils.hexToString turns into the
      // text drawn as the glyph with the icon font below.
      String labelCode = DisplayValueUtils.hexToString(labelcodeHex);
      StatefulDrawable icon = new StatefulDrawable(labelCode, textColor, iconTextSize);
      // setCompoundDrawablesRelative uses the drawable's existing bounds, so they must be set
      // first to get an iconSize-square icon.
      icon.setBounds(0, 0, iconSize, iconSize);
      icon.setTypeface(IconFont.BOTTOM_SHEET_FORM_ICONS.getTypeface(itemView.getContext()), true);
      binding.label.setCompoundDrawablesRelative(icon, null, null, null);
      // The click listener is replaced on every bind, so a recycled row reports the item it
      // currently shows.
      binding.getRoot().setOnClickListener(view -> onItemClicked(item, view));
    }

  }
}
