/*
 * Converts a WorkflowCell, including its list of workflow models, to and from an Android Parcel.
 * write and read share one IdentityCollection with the nested model, action and style writers and
 * readers. An object met again in the same graph is written as just its identity number and read
 * back as the same instance. writeToParcel and CREATOR each open a fresh cache for a top-level
 * call. The list is sent as a count followed by its elements, and every value must be read back in
 * the order it was written.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class WorkflowCell$$Parcelable implements Parcelable, ParcelWrapper<WorkflowCell> {
  
  private WorkflowCell workflowCell$$0;
  
  public WorkflowCell$$Parcelable(WorkflowCell workflowCell$$2) {
    workflowCell$$0 = workflowCell$$2;
  }
  
  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    write(workflowCell$$0, parcel$$2, flags, new IdentityCollection());
  }
  
  public static void write(WorkflowCell workflowCell$$1, Parcel parcel$$3, int flags, IdentityCollection identityCache$$1) {
    // -1 means this cell has not been written yet in this pass; otherwise only its identity number
    // goes out.
    int identity$$1 = identityCache$$1.getKey(workflowCell$$1);
    if (identity$$1 != -1) {
      parcel$$3.writeInt(identity$$1);
    } else {
      parcel$$3.writeInt(identityCache$$1.put(workflowCell$$1));
      // A null list is marked with -1 so the reader can tell it apart from an empty list, which is
      // written as 0 and read back as an empty ArrayList.
      if (workflowCell$$1.workflowModels == null) {
        parcel$$3.writeInt(-1);
      } else {
        // For example, a list of two models writes 2 and then each model's identity number. For a
        // model not seen before, its icon and label follow the number.
        parcel$$3.writeInt(workflowCell$$1.workflowModels.size());
        for (WorkflowCell.WorkflowModel workflowModelCollectionItem$$1 : workflowCell$$1.workflowModels) {
          WorkflowCell$WorkflowModel$$Parcelable.write(workflowModelCollectionItem$$1, parcel$$3, flags, identityCache$$1);
        }
      }
      parcel$$3.writeString(workflowCell$$1.value);
      parcel$$3.writeString(workflowCell$$1.typography);
      // Booleans are sent as 1 or 0, and read treats only 1 as true.
      parcel$$3.writeInt(workflowCell$$1.isModifiedOffline ? 1 : 0);
      ActionModel$$Parcelable.write(workflowCell$$1.action, parcel$$3, flags, identityCache$$1);
      Cell$Style$$Parcelable.write(workflowCell$$1.style, parcel$$3, flags, identityCache$$1);
      parcel$$3.writeString(workflowCell$$1.id);
      parcel$$3.writeString(workflowCell$$1.type);
      parcel$$3.writeString(workflowCell$$1.title);
      parcel$$3.writeInt(workflowCell$$1.isHidden ? 1 : 0);
    }
  }
  
  @Override
  public int describeContents() {
    return 0;
  }
  
  @Override
  public WorkflowCell getParcel() {
    return workflowCell$$0;
  }
  
  public static final Parcelable.Creator<WorkflowCell$$Parcelable> CREATOR = new Parcelable.Creator<WorkflowCell$$Parcelable>() {
    @Override
    public WorkflowCell$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new WorkflowCell$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }
    
    @Override
    public WorkflowCell$$Parcelable[] newArray(int size) {
      return new WorkflowCell$$Parcelable[size];
    }
  };
  
  public static WorkflowCell read(Parcel parcel$$4, IdentityCollection identityCache$$2) {
    int identity$$2 = parcel$$4.readInt();
    // A cached identity returns the cell already built in this read. If that identity is still
    // only reserved, the cell is mid-construction and an exception ends the read.
    if (identityCache$$2.containsKey(identity$$2)) {
      if (identityCache$$2.isReserved(identity$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (WorkflowCell) identityCache$$2.get(identity$$2);
    }
    // The empty cell is stored under a reserved key before the list and nested objects are read.
    int key$$0 = identityCache$$2.reserve();
    WorkflowCell workflowCell$$3 = new WorkflowCell();
    identityCache$$2.put(key$$0, workflowCell$$3);
    List<WorkflowCell.WorkflowModel> list$$0 = null;
    int asInt$$0 = parcel$$4.readInt();
    // Any negative count restores a null list, matching the -1 marker that write uses.
    if (asInt$$0 < 0) {
      list$$0 = null;
    } else {
      // The list is sized from the count. Its elements are read through the same cache, so a model
      // that appeared twice in the list comes back as one instance in both positions.
      list$$0 = new ArrayList<WorkflowCell.WorkflowModel>(asInt$$0);
      int i$$1 = 0;
      for (; i$$1 < asInt$$0; i$$1++) {
        WorkflowCell.WorkflowModel element_0$$0 = WorkflowCell$WorkflowModel$$Parcelable.read(parcel$$4, identityCache$$2);
        list$$0.add(element_0$$0);
      }
    }
    workflowCell$$3.workflowModels = list$$0;
    workflowCell$$3.value = parcel$$4.readString();
    workflowCell$$3.typography = parcel$$4.readString();
    workflowCell$$3.isModifiedOffline = parcel$$4.readInt() == 1;
    workflowCell$$3.action = ActionModel$$Parcelable.read(parcel$$4, identityCache$$2);
    workflowCell$$3.style = Cell$Style$$Parcelable.read(parcel$$4, identityCache$$2);
    workflowCell$$3.id = parcel$$4.readString();
    workflowCell$$3.type = parcel$$4.readString();
    workflowCell$$3.title = parcel$$4.readString();
    workflowCell$$3.isHidden = parcel$$4.readInt() == 1;
    // Storing the finished cell under the parcel's identity lets later references to that number
    // in this read resolve to it.
    identityCache$$2.put(identity$$2, workflowCell$$3);
    return workflowCell$$3;
  }
}
