/*
 * Wraps a template item and its card view with a mutable selected flag. The template item and the
 * view are fixed at construction and exposed through getters, and only the selected flag can
 * change after that.
 */
package app.parameter.custommap;

import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem;
import com.zennetec.sdk.rest.models.sgv.ItemView;

import java.util.Objects;

/**
 * One custom map item as a carousel or selection row shows it: the template item, the card view
 * it is drawn with, and whether the user has selected it. Equality covers all three, selection
 * included.
 */
public class CustomMapListItem {

  private final CustomMapTemplateItem templateItem;
  private final ItemView itemView;
  /**
   * The flag can change and is part of equals and hashCode, so toggling it changes the item's
   * hash. An item held in a hash set, or used as a map key, must not be toggled while it is there.
   */
  private boolean selected;

  public CustomMapListItem(CustomMapTemplateItem templateItem, ItemView itemView, boolean selected) {
    this.templateItem = templateItem;
    this.itemView = itemView;
    this.selected = selected;
  }

  public CustomMapTemplateItem getTemplateItem() {
    return templateItem;
  }

  /** Same as getTemplateItem. */
  public CustomMapTemplateItem customMapTemplateItem() {
    return templateItem;
  }

  public ItemView getItemView() {
    return itemView;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
    // CustomMapListItem.
    if (o == null || getClass() != o.getClass()) return false;
    CustomMapListItem that = (CustomMapListItem) o;
    return selected == that.selected &&
        Objects.equals(templateItem, that.templateItem) &&
        Objects.equals(itemView, that.itemView);
  }

  @Override
  public int hashCode() {
    return Objects.hash(templateItem, itemView, selected);
  }
}
