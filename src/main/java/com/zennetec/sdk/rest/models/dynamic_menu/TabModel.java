/*
 * Holds one tab of the dynamic menu as Gson reads it: a title, an icon and a tab type, with an
 * absent type reported as UNKNOWN. The nested Converter lays a tab out in a Parcel as a leading
 * type name, followed either by the plain title and icon or by a wrapped Parcelable of the
 * concrete subtype chosen through TabType. equals and hashCode compare the raw type, title and
 * icon. getIconName derives a display name from the icon or, failing that, the title.
 */
package com.zennetec.sdk.rest.models.dynamic_menu;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.general.IconModel;
import com.zennetec.sdk.rest.models.general.IconType;

import java.util.Objects;

import org.parceler.ParcelConverter;
import org.parceler.Parcels;

public class TabModel {

  /**
   * getIconName returns TAB_ICON_DEFAULT when neither an icon name nor a title is available.
   */
  public static final String TAB_ICON_DEFAULT = "default";
  public static final String TAB_ICON_HOME = "home";
  public static final String TAB_ICON_HEART = "heart";
  public static final String TAB_ICON_MAP = "map";
  public static final String TAB_ICON_APPLICATION = "application";
  public static final String TAB_ICON_BAG = "bag";
  public static final String TAB_ICON_CALENDAR = "calendar";
  public static final String TAB_ICON_CART = "cart";
  public static final String TAB_ICON_CHARTBAR = "chart bar";
  public static final String TAB_ICON_CLOCK = "clock";
  public static final String TAB_ICON_COMMENT = "comment";
  public static final String TAB_ICON_EXPLORE = "explore";
  public static final String TAB_ICON_FILE = "file";
  public static final String TAB_ICON_GROUP = "group";
  public static final String TAB_ICON_HAMBURGER = "hamburger";
  public static final String TAB_ICON_MEGAPHONE = "megaphone";
  public static final String TAB_ICON_STAR = "star";
  public static final String TAB_ICON_TODAY = "today";
  public static final String TAB_ICON_USER = "user";
  public static final String TAB_ICON_WRENCH = "wrench";
  public static final String TAB_ICON_AGILE = "agile";
  public static final String TAB_ICON_CLIPBOARD_EXCLAMATION = "clipboard exclamation";
  public static final String TAB_ICON_CLIPBOARD_LINES = "clipboard lines";
  public static final String TAB_ICON_BOOKMARK = "bookmark";
  public static final String TAB_ICON_HARDWARE = "hardware";
  public static final String TAB_ICON_INVENTORY = "inventory";
  public static final String TAB_ICON_KNOWLEDGE = "knowledge";
  public static final String TAB_ICON_PROJECT_STATUS = "project status";
  public static final String TAB_ICON_REQUEST = "request";
  public static final String TAB_ICON_SETTINGS = "settings";
  public static final String TAB_ICON_NOTIFICATIONS = "notifications";

  /**
   * fromParcel must consume exactly what toParcel wrote, in the same order, because the enclosing
   * parcel continues right after it.
   */
  static class Converter implements ParcelConverter<TabModel> {

    @Override
    @SuppressWarnings("ResourceType")
    public void toParcel(TabModel input, Parcel parcel) {
      if (input.type == null && input.getClass() == TabModel.class) {
        // A plain TabModel has no wrapper of its own: Parcels.wrap would call this converter
        // again. Its fields follow a null type name instead.
        parcel.writeString(null);
        parcel.writeString(input.title);
        parcel.writeParcelable(input.icon, 0);
        return;
      }
      // A missing type is written as UNKNOWN so the payload is always present for fromParcel.
      parcel.writeString(input.getType().name());
      Parcelable wrapper = Parcels.wrap(input);
      parcel.writeParcelable(wrapper, 0);
    }

    @Override
    public TabModel fromParcel(Parcel parcel) {
      // A null type name is the marker toParcel writes for a plain TabModel, so the next two
      // values are its title and icon.
      String typeString = parcel.readString();
      if (typeString == null) {
        TabModel plain = new TabModel();
        plain.title = parcel.readString();
        plain.icon = parcel.readParcelable(IconModel.class.getClassLoader());
        return plain;
      }
      TabModel tabModel;
      // valueOf throws IllegalArgumentException for a name outside TabType, so writer and reader
      // need the same enum constants.
      TabType typeFromString = TabType.valueOf(typeString);
      // UNKNOWN has no class attached, so getClassOf() would return null; the TabModel class
      // loader is used instead.
      if (typeFromString == TabType.UNKNOWN) {
        tabModel = Parcels
            .unwrap(parcel.readParcelable(TabModel.class.getClassLoader()));
      } else {
        tabModel = Parcels
            .unwrap(parcel.readParcelable(typeFromString.getClassOf().getClassLoader()));
      }
      return tabModel;
    }
  }

  public static final String TYPE_KEY = "Type";

  @SerializedName("Icon")
  IconModel icon;
  @SerializedName("Title")
  String title;
  @SerializedName(TYPE_KEY)
  TabType type;

  /**
   * Starting with a non-null icon lets getIconName call icon.getType() on a freshly built tab.
   */
  public TabModel() {
    icon = new IconModel();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The exact-class check keeps a TabModel from equalling any subclass instance, even when all
    // fields match.
    if (o == null || getClass() != o.getClass()) return false;
    TabModel tabModel = (TabModel) o;
    // Compares the raw type field, so a tab with a null type is not equal to one set to UNKNOWN,
    // although getType returns UNKNOWN for both.
    return type == tabModel.type &&
        Objects.equals(title, tabModel.title) &&
        Objects.equals(icon, tabModel.icon);
  }

  /**
   * Returns String identifier for analytics (sysId)
   *
   * @return String identifier for analytics (sysId)
   */
  public String getAnalyticsSysId() {
    // A missing title becomes an empty string rather than null.
    return getTitle() != null ? getTitle() : "";
  }

  public IconModel getIcon() {
    return icon;
  }

  public String getIconName() {
    // An IMAGE icon always supplies its name, a FONT icon only when it has one, and every other
    // case uses the title; for example a nameless FONT icon on a tab titled "Home" yields "Home",
    // and with no title as well it yields "default".
    String iconName = ((icon.getType() == IconType.IMAGE)
        || (icon.getType() == IconType.FONT && icon.getName() != null)) ?
        icon.getName() :
        getTitle();
    //in case we still have null, set it as a default icon
    return iconName != null ? iconName : TAB_ICON_DEFAULT;
  }

  public String getTitle() {
    return title;
  }

  public TabType getType() {
    return type == null ? TabType.UNKNOWN : type;
  }

  @Override
  public int hashCode() {
    return Objects.hash(type, title, icon);
  }

  public void setIcon(IconModel icon) {
    this.icon = icon;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setType(TabType type) {
    this.type = type;
  }
}
