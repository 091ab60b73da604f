/*
 * Packs a TabBarModel into an Android Parcel and rebuilds it: two color strings, then the tab
 * list. Each tab is delegated to the TabModel wrapper with the same identity map, so a tab object
 * repeated in the list is stored once. writeToParcel and CREATOR each start a fresh
 * IdentityCollection. read must mirror write's order exactly: identity, quick-actions color, tab
 * color, list size, then each tab.
 */
package com.zennetec.sdk.rest.models.dynamic_menu;

public class TabBarModel$$Parcelable implements android.os.Parcelable, org.parceler.ParcelWrapper<com.zennetec.sdk.rest.models.dynamic_menu.TabBarModel> {

  private com.zennetec.sdk.rest.models.dynamic_menu.TabBarModel tabBarModel;

  public TabBarModel$$Parcelable(com.zennetec.sdk.rest.models.dynamic_menu.TabBarModel model) {
    tabBarModel = model;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(tabBarModel, parcel, flags, new org.parceler.IdentityCollection());
  }

  public static void write(com.zennetec.sdk.rest.models.dynamic_menu.TabBarModel model, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
    // A key other than -1 means this bar was already written into the parcel, so only its identity
    // number is emitted.
    int identity = identityMap.getKey(model);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(model));
      parcel.writeString(model.quickActionsMenuColor);
      parcel.writeString(model.color);
      // A size of -1 marks a null list, so read can restore null rather than an empty list.
      if (model.tabs == null) {
        parcel.writeInt(-1);
      } else {
        // A non-negative size is written first, so read knows how many tab entries follow; an
        // empty list writes 0 and no entries.
        parcel.writeInt(model.tabs.size());
        for (com.zennetec.sdk.rest.models.dynamic_menu.TabModel  tabModel : model.tabs) {
          // Sharing identityMap means a tab instance appearing twice writes full data the first
          // time and just its identity number the second.
          com.zennetec.sdk.rest.models.dynamic_menu.TabModel$$Parcelable.write(tabModel, parcel, flags, identityMap);
        }
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.zennetec.sdk.rest.models.dynamic_menu.TabBarModel getParcel() {
    return tabBarModel;
  }

  @SuppressWarnings("unchecked")
  public static final android.os.Parcelable.Creator<TabBarModel$$Parcelable> CREATOR = new android.os.Parcelable.Creator<TabBarModel$$Parcelable>() {
    @Override
    public TabBarModel$$Parcelable[] newArray(int size) {
      return new TabBarModel$$Parcelable[size];
    }

    @Override
    public TabBarModel$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new TabBarModel$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
    }
  };

  public static com.zennetec.sdk.rest.models.dynamic_menu.TabBarModel read(android.os.Parcel parcel, org.parceler.IdentityCollection identityMap) {
    // A known identity returns the bar built earlier. A reserved one means that read is
    // unfinished, and it raises an exception.
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.zennetec.sdk.rest.models.dynamic_menu.TabBarModel) identityMap.get(identity);
    }
    // The empty bar is stored under a reserved slot before any field is read, and this is the
    // state the loop check above inspects.
    int reservedId = identityMap.reserve();
    com.zennetec.sdk.rest.models.dynamic_menu.TabBarModel model = new com.zennetec.sdk.rest.models.dynamic_menu.TabBarModel();
    identityMap.put(reservedId, model);
    model.quickActionsMenuColor = parcel.readString();
    model.color = parcel.readString();
    int size = parcel.readInt();
    java.util.ArrayList<com.zennetec.sdk.rest.models.dynamic_menu.TabModel> list;
    // Any negative size, the -1 written for a null list, gives back null, while 0 gives an empty
    // list.
    if (size < 0) {
      list = null;
    } else {
      // The list is presized to the count read, and exactly that many tabs are then read in the
      // order they were written.
      list = new java.util.ArrayList<com.zennetec.sdk.rest.models.dynamic_menu.TabModel>(size);
      for (int i = 0;  i < size;  i++) {
        // Each tab reads through the shared identityMap, so a repeated tab number resolves to the
        // same TabModel object.
        list.add(com.zennetec.sdk.rest.models.dynamic_menu.TabModel$$Parcelable.read(parcel, identityMap));
      }
    }
    model.tabs = list;
    // Files the finished bar under the identity read from the stream for any later back-reference
    // in this parcel.
    identityMap.put(identity, model);
    return model;
  }
}
