/*
 * Packs a StaticTabModel into an Android Parcel and rebuilds it, writing only the base tab fields:
 * icon, type name and title. Parceler's IdentityCollection makes a model met again in the same
 * parcel go out as its identity number only. writeToParcel and CREATOR each start a fresh map,
 * while the static write and read let an outer wrapper share its own map. read must take values in
 * the same order write emits them.
 */
package com.zennetec.sdk.rest.models.dynamic_menu;

public class StaticTabModel$$Parcelable implements android.os.Parcelable, org.parceler.ParcelWrapper<com.zennetec.sdk.rest.models.dynamic_menu.StaticTabModel> {

  private com.zennetec.sdk.rest.models.dynamic_menu.StaticTabModel staticTabModel;

  public StaticTabModel$$Parcelable(com.zennetec.sdk.rest.models.dynamic_menu.StaticTabModel model) {
    staticTabModel = model;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(staticTabModel, parcel, flags, new org.parceler.IdentityCollection());
  }

  public static void write(com.zennetec.sdk.rest.models.dynamic_menu.StaticTabModel model, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
    // A key other than -1 means the model was already written, so only the identity number is
    // emitted.
    int identity = identityMap.getKey(model);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The new identity goes ahead of the fields so read can register the object before reading
      // them.
      parcel.writeInt(identityMap.put(model));
      parcel.writeParcelable(model.icon, flags);
      // The type is sent as its constant name or null, and read restores it with Enum.valueOf,
      // which throws on a name TabType does not declare.
      parcel.writeString(model.type != null ? model.type.name() : null);
      parcel.writeString(model.title);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.zennetec.sdk.rest.models.dynamic_menu.StaticTabModel getParcel() {
    return staticTabModel;
  }

  @SuppressWarnings("unchecked")
  public static final android.os.Parcelable.Creator<StaticTabModel$$Parcelable> CREATOR = new android.os.Parcelable.Creator<StaticTabModel$$Parcelable>() {
    @Override
    public StaticTabModel$$Parcelable[] newArray(int size) {
      return new StaticTabModel$$Parcelable[size];
    }

    @Override
    public StaticTabModel$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new StaticTabModel$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
    }
  };

  public static com.zennetec.sdk.rest.models.dynamic_menu.StaticTabModel read(android.os.Parcel parcel, org.parceler.IdentityCollection identityMap) {
    // A known identity returns the object already built for it. A reserved identity means that
    // read is unfinished, and it raises an exception.
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.zennetec.sdk.rest.models.dynamic_menu.StaticTabModel) identityMap.get(identity);
    }
    // The empty model is stored under a reserved slot before any field is read, and this is the
    // state the loop check above inspects.
    int reservedId = identityMap.reserve();
    com.zennetec.sdk.rest.models.dynamic_menu.StaticTabModel model = new com.zennetec.sdk.rest.models.dynamic_menu.StaticTabModel();
    identityMap.put(reservedId, model);
    model.icon = parcel.readParcelable(StaticTabModel$$Parcelable.class.getClassLoader());
    String enumName = parcel.readString();
    model.type = enumName == null ? null : Enum.valueOf(com.zennetec.sdk.rest.models.dynamic_menu.TabType.class, enumName);
    model.title = parcel.readString();
    // Files the finished model under the identity read from the stream, so later references to it
    // in this parcel resolve to this object.
    identityMap.put(identity, model);
    return model;
  }
}
