/*
 * Packs a ScreenTabModel into an Android Parcel and rebuilds it. Parceler's IdentityCollection
 * lets an instance met again in the same parcel be written as a number only. The nested
 * Redirection goes through its own wrapper with the same identity map, so shared redirections are
 * also written once per parcel. writeToParcel and CREATOR each start a fresh map. read must
 * consume values in exactly the order write emits them: identity, redirection, offline flag, icon,
 * type name, title.
 */
package com.zennetec.sdk.rest.models.dynamic_menu;

public class ScreenTabModel$$Parcelable implements android.os.Parcelable, org.parceler.ParcelWrapper<com.zennetec.sdk.rest.models.dynamic_menu.ScreenTabModel> {

  private com.zennetec.sdk.rest.models.dynamic_menu.ScreenTabModel screenTabModel;

  public ScreenTabModel$$Parcelable(com.zennetec.sdk.rest.models.dynamic_menu.ScreenTabModel model) {
    screenTabModel = model;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(screenTabModel, parcel, flags, new org.parceler.IdentityCollection());
  }

  public static void write(com.zennetec.sdk.rest.models.dynamic_menu.ScreenTabModel model, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
    // A key other than -1 means this model is already in the parcel, so only its identity number
    // is written.
    int identity = identityMap.getKey(model);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The newly assigned identity goes first so read can register the object before reading its
      // fields.
      parcel.writeInt(identityMap.put(model));
      // Passing the same identity map lets a redirection referenced twice in one parcel be stored
      // once and read back as one object.
      com.zennetec.sdk.rest.models.general.Redirection$$Parcelable.write(model.redirection, parcel, flags, identityMap);
      // The boolean travels as an int, 1 for true and 0 for false, and read treats only 1 as true.
      parcel.writeInt(model.isOfflineSupported ? 1 : 0);
      parcel.writeParcelable(model.icon, flags);
      // The type is sent as its constant name or null, and read restores it with Enum.valueOf,
      // which throws on a name TabType lacks.
      parcel.writeString(model.type != null ? model.type.name() : null);
      parcel.writeString(model.title);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.zennetec.sdk.rest.models.dynamic_menu.ScreenTabModel getParcel() {
    return screenTabModel;
  }

  @SuppressWarnings("unchecked")
  public static final android.os.Parcelable.Creator<ScreenTabModel$$Parcelable> CREATOR = new android.os.Parcelable.Creator<ScreenTabModel$$Parcelable>() {
    @Override
    public ScreenTabModel$$Parcelable[] newArray(int size) {
      return new ScreenTabModel$$Parcelable[size];
    }

    @Override
    public ScreenTabModel$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new ScreenTabModel$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
    }
  };

  public static com.zennetec.sdk.rest.models.dynamic_menu.ScreenTabModel read(android.os.Parcel parcel, org.parceler.IdentityCollection identityMap) {
    // A known identity returns the object built earlier. A reserved one means that object is still
    // mid-read, and it raises an exception.
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.zennetec.sdk.rest.models.dynamic_menu.ScreenTabModel) identityMap.get(identity);
    }
    // The empty model is stored under a reserved slot before fields are read, and this is the
    // state the loop check above inspects.
    int reservedId = identityMap.reserve();
    com.zennetec.sdk.rest.models.dynamic_menu.ScreenTabModel model = new com.zennetec.sdk.rest.models.dynamic_menu.ScreenTabModel();
    identityMap.put(reservedId, model);
    // Must come before the boolean read, because write emits the redirection's data right after
    // the identity.
    model.redirection = com.zennetec.sdk.rest.models.general.Redirection$$Parcelable.read(parcel, identityMap);
    model.isOfflineSupported = parcel.readInt() == 1;
    model.icon = parcel.readParcelable(ScreenTabModel$$Parcelable.class.getClassLoader());
    String enumName = parcel.readString();
    model.type = enumName == null ? null : Enum.valueOf(com.zennetec.sdk.rest.models.dynamic_menu.TabType.class, enumName);
    model.title = parcel.readString();
    // Files the finished model under the stream's identity so later back-references in this parcel
    // resolve to it.
    identityMap.put(identity, model);
    return model;
  }
}
