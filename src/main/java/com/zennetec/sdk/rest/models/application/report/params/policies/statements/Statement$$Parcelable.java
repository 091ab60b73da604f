/*
 * Packs a plain Statement, which holds only its type string, into an Android Parcel and rebuilds
 * it. write sends an identity key and then the type, or only the key when the same object was
 * already written with this cache. read mirrors this and returns the cached instance for a
 * repeated key.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.statements;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

// CHECKSTYLE:OFF
public class Statement$$Parcelable implements Parcelable, ParcelWrapper<com.zennetec.sdk.rest.models.application.report.params.policies.statements.Statement> {

  /**
   * Each top-level read starts a new identity cache, so repeated keys are recognised only within
   * one parcel.
   */
  public static final Parcelable.Creator<Statement$$Parcelable> CREATOR = new Parcelable.Creator<Statement$$Parcelable>() {
    @Override
    public Statement$$Parcelable createFromParcel(Parcel parcel$$4)
    {
      return new Statement$$Parcelable(Statement$$Parcelable.read(parcel$$4, new IdentityCollection()));
    }

    @Override
    public Statement$$Parcelable[] newArray(int size)
    {
      return new Statement$$Parcelable[size];
    }
  };

  private com.zennetec.sdk.rest.models.application.report.params.policies.statements.Statement statement$$0;

  public Statement$$Parcelable(com.zennetec.sdk.rest.models.application.report.params.policies.statements.Statement statement$$2)
  {
    statement$$0 = statement$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel parcel$$1, int flags)
  {
    write(statement$$0, parcel$$1, flags, new IdentityCollection());
  }

  public static Statement read(Parcel parcel$$3, org.parceler.IdentityCollection cache$$3) {
    int key = 0;
    key = parcel$$3.readInt();
    if (cache$$3.containsKey(key)) {
      // A reserved key marks an object still under construction, so meeting it again means a
      // reference cycle.
      if (cache$$3.isReserved(key)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Statement) cache$$3.get(key);
    }
    int identity$$1 = cache$$3.reserve();
    // Only base Statement instances come out of this reader, because this format carries no
    // subclass fields.
    Statement statement$$2 = new Statement();
    cache$$3.put(identity$$1, statement$$2);
    statement$$2.type = parcel$$3.readString();
    // Stored under the key from the parcel, so later references with that key return this
    // instance.
    cache$$3.put(key, statement$$2);

    return statement$$2;
  }

  public static void write(Statement statement, Parcel parcel$$0, int flags, org.parceler.IdentityCollection cache$$2) {
    int identity$$0 = cache$$2.getKey(statement);
    // getKey returns -1 for an object not yet written through this cache.
    if (identity$$0 != -1) {
      parcel$$0.writeInt(identity$$0);
    } else {
      parcel$$0.writeInt(cache$$2.put(statement));
      parcel$$0.writeString(statement.type);
    }
  }

  @Override
  public com.zennetec.sdk.rest.models.application.report.params.policies.statements.Statement getParcel() {
    return statement$$0;
  }

}
// CHECKSTYLE:ON
