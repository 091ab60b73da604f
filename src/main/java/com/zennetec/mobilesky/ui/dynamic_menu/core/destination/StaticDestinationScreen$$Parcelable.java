/*
 * Parceler wrapper for StaticDestinationScreen. After an identity key, it writes the screen type,
 * static screen type, args bundle and screen id, and reads them back in the same order. Unlike the
 * document wrapper, read builds the instance through the three-argument constructor once the
 * constructor inputs are read. It then overwrites the screen id with the stored one.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core.destination;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StaticDestinationScreen$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen>
{

  private com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen staticDestinationScreen$$0;
  /**
   * Android unparcels through this CREATOR; each call reads with a fresh IdentityCollection.
   */
  public final static Creator<StaticDestinationScreen$$Parcelable> CREATOR = new Creator<StaticDestinationScreen$$Parcelable>() {


    @Override
    public StaticDestinationScreen$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new StaticDestinationScreen$$Parcelable(read(parcel$$2, new org.parceler.IdentityCollection()));
    }

    @Override
    public StaticDestinationScreen$$Parcelable[] newArray(int size) {
      return new StaticDestinationScreen$$Parcelable[size] ;
    }

  }
  ;

  public StaticDestinationScreen$$Parcelable(com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen staticDestinationScreen$$2) {
    staticDestinationScreen$$0 = staticDestinationScreen$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(staticDestinationScreen$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
  }

  /**
   * An instance already in the collection is written as its key alone; otherwise the new key from
   * put is followed by the fields.
   */
  public static void write(com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen staticDestinationScreen$$1, Parcel parcel$$1, int flags, org.parceler.IdentityCollection identityMap$$1) {
    int identity$$1 = identityMap$$1 .getKey(staticDestinationScreen$$1);
    if (identity$$1 != -1) {
      parcel$$1 .writeInt(identity$$1);
    } else {
      parcel$$1 .writeInt(identityMap$$1 .put(staticDestinationScreen$$1));
      DestinationScreenType vDestinationScreenType$$0 = org.parceler.InjectionUtil.getField(com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreenType.class, com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen.class, staticDestinationScreen$$1, "destinationScreenType");
      // Enums go in by name, with null as a null string, so renaming a DestinationScreenType or
      // StaticScreenType constant makes reading older parcels throw.
      parcel$$1 .writeString(((vDestinationScreenType$$0 == null)?null:vDestinationScreenType$$0 .name()));
      StaticDestinationScreen.StaticScreenType vStaticScreenType$$0 = org.parceler.InjectionUtil.getField(com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen.StaticScreenType.class, com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen.class, staticDestinationScreen$$1, "staticScreenType");
      parcel$$1 .writeString(((vStaticScreenType$$0 == null)?null:vStaticScreenType$$0 .name()));
      // Written with writeBundle, so every value in args must be a type a Parcel can hold.
      parcel$$1 .writeBundle(org.parceler.InjectionUtil.getField(android.os.Bundle.class, com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen.class, staticDestinationScreen$$1, "args"));
      // screenId goes last; read restores it after constructing the instance.
      parcel$$1 .writeString(staticDestinationScreen$$1 .screenId);
    }
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen getParcel() {
    return staticDestinationScreen$$0;
  }

  /**
   * Returns the existing instance for an id already held, and throws ParcelerRuntimeException if
   * that id is only reserved. Otherwise it reserves a slot while the constructor inputs are read.
   */
  public static com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen read(Parcel parcel$$3, org.parceler.IdentityCollection identityMap$$2) {
    int readId$$1 = parcel$$3 .readInt();
    if (identityMap$$2 .containsKey(readId$$1)) {
      if (identityMap$$2 .isReserved(readId$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen) identityMap$$2 .get(readId$$1));
    }
    int identity$$3 = identityMap$$2 .reserve();
    DestinationScreenType vDestinationScreenType$$1;
    String string$$0 = parcel$$3 .readString();
    vDestinationScreenType$$1 = (string$$0 == null)?null:Enum.valueOf(DestinationScreenType.class, string$$0);
    StaticDestinationScreen.StaticScreenType vStaticScreenType$$1;
    String string$$1 = parcel$$3 .readString();
    vStaticScreenType$$1 = (string$$1 == null)?null:Enum.valueOf(StaticDestinationScreen.StaticScreenType.class, string$$1);
    // Read with this wrapper's class loader so classes stored inside the bundle can be resolved.
    Bundle bundle$$0 = parcel$$3 .readBundle(com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen$$Parcelable.class .getClassLoader());
    // The constructor passes the bundle to getUniqueScreenId, which takes the DOCUMENT_ID entry or
    // calls ScreenIdGenerator; either way the stored id replaces that result right after.
    com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen staticDestinationScreen$$3 = new com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen(vDestinationScreenType$$1, vStaticScreenType$$1, bundle$$0);
    identityMap$$2 .put(identity$$3, staticDestinationScreen$$3);
    // Restores the screen id that was written, so an id from ScreenIdGenerator keeps its value
    // across parcelling.
    staticDestinationScreen$$3 .screenId = parcel$$3 .readString();
    // Registers the instance under the id read from the parcel, so later references to that id in
    // the same parcel return it.
    identityMap$$2 .put(readId$$1, staticDestinationScreen$$3);
    return staticDestinationScreen$$3;
  }

}
