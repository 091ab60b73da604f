/*
 * Packs an AtomicStatement into an Android Parcel and rebuilds it. read and write handle the
 * fields in one fixed order (identity key, source operand, operation name, destination operand,
 * type), so the two must be changed together. A shared IdentityCollection lets an object reached
 * twice be written once and later referenced only by its key. CREATOR and writeToParcel each start
 * a fresh collection for every top-level parcel.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.statements;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.params.policies.operand.ElementOperand$$Parcelable;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

// CHECKSTYLE:OFF
public class AtomicStatement$$Parcelable implements Parcelable, ParcelWrapper<com.zennetec.sdk.rest.models.application.report.params.policies.statements.AtomicStatement> {

  /**
   * Android calls this to read one statement, and each call uses its own identity cache.
   */
  public static final Parcelable.Creator<AtomicStatement$$Parcelable> CREATOR = new Parcelable.Creator<AtomicStatement$$Parcelable>() {
    @Override
    public AtomicStatement$$Parcelable createFromParcel(Parcel parcel$$4)
    {
      return new AtomicStatement$$Parcelable(AtomicStatement$$Parcelable.read(parcel$$4, new IdentityCollection()));
    }

    @Override
    public AtomicStatement$$Parcelable[] newArray(int size)
    {
      return new AtomicStatement$$Parcelable[size];
    }
  };

  private com.zennetec.sdk.rest.models.application.report.params.policies.statements.AtomicStatement atomicStatement$$0;

  public AtomicStatement$$Parcelable(com.zennetec.sdk.rest.models.application.report.params.policies.statements.AtomicStatement atomicStatement$$2)
  {
    atomicStatement$$0 = atomicStatement$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel parcel$$1, int flags)
  {
    write(atomicStatement$$0, parcel$$1, flags, new IdentityCollection());
  }

  public static AtomicStatement read(Parcel parcel$$3, org.parceler.IdentityCollection cache$$3) {
    int key = 0;
    // The first int is the identity key written by write. A key already in the cache means this
    // statement was read earlier in the same parcel.
    key = parcel$$3.readInt();
    if (cache$$3.containsKey(key)) {
      // A reserved key belongs to an object still being built higher up the call stack, so the
      // data loops back on itself.
      if (cache$$3.isReserved(key)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (AtomicStatement) cache$$3.get(key);
    }
    // The empty instance is cached before its fields are read, so nested operand reads that share
    // this cache can find it.
    int identity$$1 = cache$$3.reserve();
    com.zennetec.sdk.rest.models.application.report.params.policies.statements.AtomicStatement.Operation operation$$0;
    AtomicStatement atomicStatement$$2 = new AtomicStatement();
    cache$$3.put(identity$$1, atomicStatement$$2);
    atomicStatement$$2.sourceOperand = ElementOperand$$Parcelable.read(parcel$$3, cache$$3);
    String operation$$1 = parcel$$3.readString();
    // The operation travels as its constant name. Null maps back to null, and a name with no
    // matching constant makes valueOf throw IllegalArgumentException.
    operation$$0 = operation$$1 == null ? null : Enum.valueOf(com.zennetec.sdk.rest.models.application.report.params.policies.statements.AtomicStatement.Operation.class, operation$$1);
    atomicStatement$$2.operation = operation$$0;
    atomicStatement$$2.destinationOperand = new Operand.OperandParcelConverter().fromParcel(parcel$$3);
    atomicStatement$$2.type = parcel$$3.readString();
    // Stored under the parcel's key, so later references with that key return this same instance.
    cache$$3.put(key, atomicStatement$$2);

    return atomicStatement$$2;
  }

  public static void write(com.zennetec.sdk.rest.models.application.report.params.policies.statements.AtomicStatement atomicStatement, Parcel parcel$$0, int flags, org.parceler.IdentityCollection cache$$2) {
    // getKey yields -1 for an object not yet written with this cache. Otherwise only the key is
    // written, so a second occurrence of one statement costs a single int.
    int identity$$0 = cache$$2.getKey(atomicStatement);
    if (identity$$0 != -1) {
      parcel$$0.writeInt(identity$$0);
    } else {
      parcel$$0.writeInt(cache$$2.put(atomicStatement));
      ElementOperand$$Parcelable.write(atomicStatement.sourceOperand, parcel$$0, flags, cache$$2);
      parcel$$0.writeString(atomicStatement.operation == null ? null : atomicStatement.operation.name());
      new Operand.OperandParcelConverter().toParcel(atomicStatement.destinationOperand, parcel$$0);
      parcel$$0.writeString(atomicStatement.type);
    }
  }

  @Override
  public com.zennetec.sdk.rest.models.application.report.params.policies.statements.AtomicStatement getParcel() {
    return atomicStatement$$0;
  }

}
// CHECKSTYLE:ON
