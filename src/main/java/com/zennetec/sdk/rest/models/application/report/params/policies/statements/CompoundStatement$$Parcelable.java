/*
 * Packs a CompoundStatement, a logical type over a list of sub-statements, into an Android Parcel
 * and rebuilds it. write sends the identity key, the logical type name, the sub-statement list and
 * then the type, and read takes them in exactly that order. Sub-statements go through
 * Statement.StatementListParcelConverter, which tags each item with its statement type so each one
 * comes back as its own class.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.statements;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

// CHECKSTYLE:OFF
public class CompoundStatement$$Parcelable implements Parcelable, ParcelWrapper<com.zennetec.sdk.rest.models.application.report.params.policies.statements.CompoundStatement> {

  /**
   * Each top-level read starts a fresh identity cache, so shared references resolve only within
   * one parcel.
   */
  public static final Parcelable.Creator<CompoundStatement$$Parcelable> CREATOR = new Parcelable.Creator<CompoundStatement$$Parcelable>() {
    @Override
    public CompoundStatement$$Parcelable createFromParcel(Parcel parcel$$4)
    {
      return new CompoundStatement$$Parcelable(CompoundStatement$$Parcelable.read(parcel$$4, new IdentityCollection()));
    }

    @Override
    public CompoundStatement$$Parcelable[] newArray(int size)
    {
      return new CompoundStatement$$Parcelable[size];
    }
  };

  private com.zennetec.sdk.rest.models.application.report.params.policies.statements.CompoundStatement compoundStatement$$0;

  public CompoundStatement$$Parcelable(com.zennetec.sdk.rest.models.application.report.params.policies.statements.CompoundStatement compoundStatement$$2)
  {
    compoundStatement$$0 = compoundStatement$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel parcel$$1, int flags)
  {
    write(compoundStatement$$0, parcel$$1, flags, new IdentityCollection());
  }

  public static CompoundStatement read(Parcel parcel$$3, org.parceler.IdentityCollection cache$$3) {
    CompoundStatement.LogicalType logicalType$$0;
    int key = 0;
    // The identity key comes first. A key already cached returns the earlier instance instead of
    // reading its fields again.
    key = parcel$$3.readInt();
    if (cache$$3.containsKey(key)) {
      // A reserved key belongs to a statement still being built up the stack, which means a cycle
      // the reader cannot finish.
      if (cache$$3.isReserved(key)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (CompoundStatement) cache$$3.get(key);
    }
    int identity$$1 = cache$$3.reserve();
    CompoundStatement compoundStatement$$2 = new CompoundStatement();
    cache$$3.put(identity$$1, compoundStatement$$2);
    String logicalType$$1 = parcel$$3.readString();
    // Null maps back to null, and an unknown name makes valueOf throw IllegalArgumentException.
    logicalType$$0 = logicalType$$1 == null ? null : Enum.valueOf(CompoundStatement.LogicalType.class, logicalType$$1);
    compoundStatement$$2.logicalType = logicalType$$0;
    // Each item is written through its own wrapper's writeToParcel, which uses a fresh cache, so
    // identity sharing from this cache does not reach into sub-statements.
    compoundStatement$$2.subStatements = (List<Statement>) new Statement.StatementListParcelConverter().fromParcel(parcel$$3);
    compoundStatement$$2.type = parcel$$3.readString();
    cache$$3.put(key, compoundStatement$$2);

    return compoundStatement$$2;
  }

  public static void write(CompoundStatement compoundStatement, Parcel parcel$$0, int flags, org.parceler.IdentityCollection cache$$2) {
    int identity$$0 = cache$$2.getKey(compoundStatement);
    // -1 means this object has not yet been written with this cache. Otherwise only the key int is
    // written.
    if (identity$$0 != -1) {
      parcel$$0.writeInt(identity$$0);
    } else {
      parcel$$0.writeInt(cache$$2.put(compoundStatement));
      CompoundStatement.LogicalType type$$0 = compoundStatement.logicalType;
      parcel$$0.writeString(type$$0 == null ? null : type$$0.name());
      new Statement.StatementListParcelConverter().toParcel(compoundStatement.subStatements , parcel$$0);
      parcel$$0.writeString(compoundStatement.type);
    }
  }

  @Override
  public com.zennetec.sdk.rest.models.application.report.params.policies.statements.CompoundStatement getParcel() {
    return compoundStatement$$0;
  }

}
// CHECKSTYLE:ON
