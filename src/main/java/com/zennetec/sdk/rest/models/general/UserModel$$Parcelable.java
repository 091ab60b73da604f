/*
 * Flattens a UserModel into an Android Parcel and rebuilds it, for use with the Parceler library.
 * CREATOR and writeToParcel each create a fresh IdentityCollection and pass it to the static write
 * and read, which other wrappers can call with a shared collection. Each record starts with an
 * identity int, so an instance met twice in one pass is read back as the same object. The eight
 * fields then follow in one fixed order.
 */
package com.zennetec.sdk.rest.models.general;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class UserModel$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.sdk.rest.models.general.UserModel>
{

  private com.zennetec.sdk.rest.models.general.UserModel userModel$$0;

  public static final Creator<UserModel$$Parcelable> CREATOR = new Creator<UserModel$$Parcelable>() {


    @Override
    public UserModel$$Parcelable createFromParcel(Parcel parcel$$0) {
      return new UserModel$$Parcelable(read(parcel$$0, new IdentityCollection()));
    }

    @Override
    public UserModel$$Parcelable[] newArray(int size) {
      return new UserModel$$Parcelable[size];
    }
  }
;

  public UserModel$$Parcelable(com.zennetec.sdk.rest.models.general.UserModel userModel$$2) {
    userModel$$0 = userModel$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$1, int flags) {
    write(userModel$$0, parcel$$1, flags, new IdentityCollection());
  }

  public static void write(com.zennetec.sdk.rest.models.general.UserModel userModel$$3, Parcel parcel$$2, int flags, IdentityCollection identityMap$$0) {
    // getKey returns -1 for an instance not yet written in this pass. Example: writing one user
    // twice with a shared collection emits its key and eight fields the first time, and only the
    // key the second time.
    int identity$$0 = identityMap$$0.getKey(userModel$$3);
    if (identity$$0 != -1) {
      parcel$$2 .writeInt(identity$$0);
    } else {
      parcel$$2 .writeInt(identityMap$$0.put(userModel$$3));
      parcel$$2 .writeString(userModel$$3.displayName);
      parcel$$2 .writeString(userModel$$3.initials);
      // The boolean travels as an int, 1 or 0; read treats every value other than 1 as false.
      parcel$$2 .writeInt(userModel$$3.isUserExt ? 1 : 0);
      parcel$$2 .writeString(userModel$$3.domainName);
      parcel$$2 .writeString(userModel$$3.name);
      parcel$$2 .writeString(userModel$$3.avatar);
      parcel$$2 .writeString(userModel$$3.id);
      parcel$$2 .writeString(userModel$$3.domainIdsLineage);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.zennetec.sdk.rest.models.general.UserModel getParcel() {
    return userModel$$0;
  }

  public static com.zennetec.sdk.rest.models.general.UserModel read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3 .readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.zennetec.sdk.rest.models.general.UserModel) identityMap$$1.get(identity$$1);
    }
    // The new instance is registered under a freshly reserved key before its fields are read, and
    // under the parcel's identity once they are all read.
    com.zennetec.sdk.rest.models.general.UserModel userModel$$1 = new com.zennetec.sdk.rest.models.general.UserModel();
    int key$$0 = identityMap$$1.reserve();
    identityMap$$1.put(key$$0, userModel$$1);
    // Reads must follow the exact order of write; changing one side alone shifts every later value
    // into the wrong field.
    userModel$$1.displayName = parcel$$3 .readString();
    userModel$$1.initials = parcel$$3 .readString();
    userModel$$1.isUserExt = parcel$$3 .readInt() == 1;
    userModel$$1.domainName = parcel$$3 .readString();
    userModel$$1.name = parcel$$3 .readString();
    userModel$$1.avatar = parcel$$3 .readString();
    userModel$$1.id = parcel$$3 .readString();
    userModel$$1.domainIdsLineage = parcel$$3 .readString();
    identityMap$$1.put(identity$$1, userModel$$1);
    return userModel$$1;
  }
}
