/*
 * Packs an AlpTabModel into an Android Parcel and rebuilds it, using Parceler's IdentityCollection
 * so that an instance met again while writing one parcel is written as a number only.
 * writeToParcel and CREATOR each start a fresh identity map. The static write and read take a map
 * from the caller, so that other wrappers can pass theirs through. read must consume values in
 * exactly the order write emits them: identity, ALP model, icon, type name, title.
 */
package com.zennetec.sdk.rest.models.dynamic_menu;

public class AlpTabModel$$Parcelable implements android.os.Parcelable, org.parceler.ParcelWrapper<com.zennetec.sdk.rest.models.dynamic_menu.AlpTabModel> {

  private com.zennetec.sdk.rest.models.dynamic_menu.AlpTabModel alpTabModel;

  public AlpTabModel$$Parcelable(com.zennetec.sdk.rest.models.dynamic_menu.AlpTabModel model) {
    alpTabModel = model;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(alpTabModel, parcel, flags, new org.parceler.IdentityCollection());
  }

  public static void write(com.zennetec.sdk.rest.models.dynamic_menu.AlpTabModel model, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
    // A key other than -1 means this model was already written into this parcel, so only its
    // identity number is emitted.
    int identity = identityMap.getKey(model);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put assigns a new identity, and it is written ahead of the fields so read can tell a first
      // occurrence from a repeat.
      parcel.writeInt(identityMap.put(model));
      parcel.writeParcelable(model.alp, flags);
      parcel.writeParcelable(model.icon, flags);
      // The enum is sent as its constant name, or null when unset, and read turns it back with
      // Enum.valueOf, which throws on a name TabType does not declare.
      parcel.writeString(model.type != null ? model.type.name() : null);
      parcel.writeString(model.title);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.zennetec.sdk.rest.models.dynamic_menu.AlpTabModel getParcel() {
    return alpTabModel;
  }

  @SuppressWarnings("unchecked")
  public static final android.os.Parcelable.Creator<AlpTabModel$$Parcelable> CREATOR = new android.os.Parcelable.Creator<AlpTabModel$$Parcelable>() {
    @Override
    public AlpTabModel$$Parcelable[] newArray(int size) {
      return new AlpTabModel$$Parcelable[size];
    }

    @Override
    public AlpTabModel$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new AlpTabModel$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
    }
  };

  /**
   * Reads the identity first. A known identity returns the object already built for it, and only
   * an unknown one goes on to read fields in write's order.
   */
  public static com.zennetec.sdk.rest.models.dynamic_menu.AlpTabModel read(android.os.Parcel parcel, org.parceler.IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved key means that object's read has started but not finished, so the read stops
      // with an exception instead of returning a half-built model.
      if (identityMap.isReserved(identity)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.zennetec.sdk.rest.models.dynamic_menu.AlpTabModel) identityMap.get(identity);
    }
    // The empty model is stored under a reserved slot before any field is read, and this is the
    // state the check above looks for.
    int reservedId = identityMap.reserve();
    com.zennetec.sdk.rest.models.dynamic_menu.AlpTabModel model = new com.zennetec.sdk.rest.models.dynamic_menu.AlpTabModel();
    identityMap.put(reservedId, model);
    model.alp = parcel.readParcelable(AlpTabModel$$Parcelable.class.getClassLoader());
    model.icon = parcel.readParcelable(AlpTabModel$$Parcelable.class.getClassLoader());
    String enumName = parcel.readString();
    model.type = enumName == null ? null : Enum.valueOf(com.zennetec.sdk.rest.models.dynamic_menu.TabType.class, enumName);
    model.title = parcel.readString();
    // Files the finished model under the identity read from the stream, so later references to
    // that number in this parcel resolve to this object.
    identityMap.put(identity, model);
    return model;
  }
}
