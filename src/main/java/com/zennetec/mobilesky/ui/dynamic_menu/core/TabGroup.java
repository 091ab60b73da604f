/*
 * A tab list with a fixed index, where equality and hash depend on both the index and the list
 * contents.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

class TabGroup {
  private final List<Tab> tabs = new ArrayList<>();
  private final int index;

  TabGroup(int index) {
    this.index = index;
  }

  /**
   * Returns the mutable list itself, so callers fill the group through it, and any change also
   * changes equals and hashCode.
   */
  List<Tab> getTabs() {
    return tabs;
  }

  int getIndex() {
    return index;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    TabGroup tabGroup = (TabGroup) o;
    return index == tabGroup.index && Objects.equals(tabs, tabGroup.tabs);
  }

  @Override
  public int hashCode() {
    return Objects.hash(index, tabs);
  }
}
