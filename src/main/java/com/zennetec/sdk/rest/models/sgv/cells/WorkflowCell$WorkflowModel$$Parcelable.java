/*
 * Converts a single workflow model, which holds only an icon string and a label string, to and
 * from an Android Parcel. write sends an identity number, followed by the two strings only the
 * first time the model is seen in the IdentityCollection it is given. read either rebuilds the
 * model or returns the one already built for that number. It is used on its own through
 * writeToParcel and CREATOR, or nested in a workflow cell's list, where the caller passes in its
 * own cache.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class WorkflowCell$WorkflowModel$$Parcelable implements Parcelable, ParcelWrapper<WorkflowCell.WorkflowModel> {
  
  private WorkflowCell.WorkflowModel workflowModel$$0;
  
  public WorkflowCell$WorkflowModel$$Parcelable(WorkflowCell.WorkflowModel workflowModel$$2) {
    workflowModel$$0 = workflowModel$$2;
  }
  
  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    write(workflowModel$$0, parcel$$2, flags, new IdentityCollection());
  }
  
  public static void write(WorkflowCell.WorkflowModel workflowModel$$1, Parcel parcel$$3, int flags, IdentityCollection identityCache$$1) {
    // For example, a model placed twice in one list is written in full the first time; the second
    // time getKey finds it, and only its number goes out.
    int identity$$1 = identityCache$$1.getKey(workflowModel$$1);
    if (identity$$1 != -1) {
      parcel$$3.writeInt(identity$$1);
    } else {
      parcel$$3.writeInt(identityCache$$1.put(workflowModel$$1));
      parcel$$3.writeString(workflowModel$$1.icon);
      parcel$$3.writeString(workflowModel$$1.label);
    }
  }
  
  @Override
  public int describeContents() {
    return 0;
  }
  
  @Override
  public WorkflowCell.WorkflowModel getParcel() {
    return workflowModel$$0;
  }
  
  public static final Parcelable.Creator<WorkflowCell$WorkflowModel$$Parcelable> CREATOR = new Parcelable.Creator<WorkflowCell$WorkflowModel$$Parcelable>() {
    @Override
    public WorkflowCell$WorkflowModel$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new WorkflowCell$WorkflowModel$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }
    
    @Override
    public WorkflowCell$WorkflowModel$$Parcelable[] newArray(int size) {
      return new WorkflowCell$WorkflowModel$$Parcelable[size];
    }
  };
  
  public static WorkflowCell.WorkflowModel read(Parcel parcel$$4, IdentityCollection identityCache$$2) {
    int identity$$2 = parcel$$4.readInt();
    // A known identity returns the model built earlier in this read. A reserved one signals an
    // unfinished build and throws.
    if (identityCache$$2.containsKey(identity$$2)) {
      if (identityCache$$2.isReserved(identity$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (WorkflowCell.WorkflowModel) identityCache$$2.get(identity$$2);
    }
    // The empty model is stored under a reserved key, then filled with the two strings in written
    // order, and finally stored under the identity from the parcel.
    int key$$0 = identityCache$$2.reserve();
    WorkflowCell.WorkflowModel workflowModel$$3 = new WorkflowCell.WorkflowModel();
    identityCache$$2.put(key$$0, workflowModel$$3);
    workflowModel$$3.icon = parcel$$4.readString();
    workflowModel$$3.label = parcel$$4.readString();
    identityCache$$2.put(identity$$2, workflowModel$$3);
    return workflowModel$$3;
  }
}
