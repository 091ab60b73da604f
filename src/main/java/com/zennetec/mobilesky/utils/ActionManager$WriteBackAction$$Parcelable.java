/*
 * Lets a WriteBackAction travel inside a Parcel or Bundle as an Android Parcelable, following the
 * Parceler ParcelWrapper contract. writeToParcel and CREATOR each start a new IdentityCollection
 * and hand off to the static write and read methods, which must visit the fields in exactly the
 * same order. Nested parameter lists and the redirection go through their own wrappers' static
 * read and write with the same identity cache. An object reached twice in one parcel is therefore
 * written once and afterwards referred to only by its key.
 */
package com.zennetec.mobilesky.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue$ParamValueListWrapper$$Parcelable;
import com.zennetec.sdk.rest.models.general.Redirection$$Parcelable;

import org.parceler.ParcelWrapper;

public class ActionManager$WriteBackAction$$Parcelable implements Parcelable, ParcelWrapper<com.zennetec.mobilesky.utils.ActionManager.WriteBackAction> {

/**
 * The action this wrapper carries; writeToParcel serializes it, and getParcel hands it back after
 * CREATOR has rebuilt it.
 */
private com.zennetec.mobilesky.utils.ActionManager.WriteBackAction writeBackAction$$0;

public static final Parcelable.Creator<ActionManager$WriteBackAction$$Parcelable> CREATOR = new Parcelable.Creator<ActionManager$WriteBackAction$$Parcelable>() {
@Override
public ActionManager$WriteBackAction$$Parcelable createFromParcel(Parcel parcel$$0)
{
// Every top-level unparcel starts a new identity cache, so identity keys are only shared among
// objects inside this one parcel.
return new ActionManager$WriteBackAction$$Parcelable(read(parcel$$0, new org.parceler.IdentityCollection()));
}

@Override
public ActionManager$WriteBackAction$$Parcelable[] newArray(int size)
{
return new ActionManager$WriteBackAction$$Parcelable[size];
}
}
;

public ActionManager$WriteBackAction$$Parcelable(com.zennetec.mobilesky.utils.ActionManager.WriteBackAction writeBackAction$$2)
{
writeBackAction$$0 = writeBackAction$$2;
}

/**
 * Each record begins with an int key. A key already in the cache means this action was read
 * earlier in the same parcel, so that same instance is returned. A key that is only reserved means
 * its construction is still under way, which is reported as a loop. Otherwise an empty action is
 * built, registered under a reserved slot, filled field by field in write order, and finally
 * stored under the key read from the parcel.
 */
public static com.zennetec.mobilesky.utils.ActionManager.WriteBackAction read(android.os.Parcel parcel$$5, org.parceler.IdentityCollection identityCache$$1)
{
int int$$1 = parcel$$5.readInt();
if (identityCache$$1.containsKey(int$$1)) {
if (identityCache$$1.isReserved(int$$1)) {
throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
}
return (com.zennetec.mobilesky.utils.ActionManager.WriteBackAction) identityCache$$1.get(int$$1);
}
int i$$2 = identityCache$$1.reserve();
com.zennetec.mobilesky.utils.ActionManager.WriteBackAction writeBackAction$$3 = new com.zennetec.mobilesky.utils.ActionManager.WriteBackAction();
identityCache$$1.put(i$$2, writeBackAction$$3);
writeBackAction$$3.destinationDocParams = ParamValue$ParamValueListWrapper$$Parcelable.read(parcel$$5, identityCache$$1);
writeBackAction$$3.previousDocumentId = parcel$$5.readString();
writeBackAction$$3.reAuthToken = parcel$$5.readString();
writeBackAction$$3.parameterDocumentProperties = (com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDocumentProperties)parcel$$5.readParcelable((ActionManager$WriteBackAction$$Parcelable.class.getClassLoader()));
writeBackAction$$3.parameterData = (com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData)parcel$$5.readParcelable((ActionManager$WriteBackAction$$Parcelable.class.getClassLoader()));
// Booleans travel as an int: 1 reads back as true and any other value as false.
writeBackAction$$3.isFavoriteFormScreen = parcel$$5.readInt() == 1;
writeBackAction$$3.params = ParamValue$ParamValueListWrapper$$Parcelable.read(parcel$$5, identityCache$$1);
writeBackAction$$3.masterItemId = parcel$$5.readString();
writeBackAction$$3.actionMetadata = (com.zennetec.sdk.rest.models.actions.ActionMetadataModel)parcel$$5.readParcelable((ActionManager$WriteBackAction$$Parcelable.class.getClassLoader()));
writeBackAction$$3.redirection = Redirection$$Parcelable.read(parcel$$5, identityCache$$1);
writeBackAction$$3.previousAlpId = parcel$$5.readString();
writeBackAction$$3.completeActionId = parcel$$5.readString();
identityCache$$1.put(int$$1, writeBackAction$$3);
return writeBackAction$$3;
}

@Override
public int describeContents() {
return 0;
}

@Override
public void writeToParcel(android.os.Parcel parcel$$8, int flags$$1)
{
write(writeBackAction$$0, parcel$$8, flags$$1, new org.parceler.IdentityCollection());
}

public static void write(com.zennetec.mobilesky.utils.ActionManager.WriteBackAction writeBackAction$$9, android.os.Parcel parcel$$10, int flags$$2, org.parceler.IdentityCollection identityCache$$3)
{
// getKey returns -1 for an action not yet in this cache. On the first write, the key returned by
// put is written and then every field follows. A later write of the same instance writes only that
// key, and read returns the cached object for it.
int int$$3 = identityCache$$3.getKey(writeBackAction$$9);
if (int$$3 != -1) {
parcel$$10.writeInt(int$$3);
} else {
parcel$$10.writeInt(identityCache$$3.put(writeBackAction$$9));
// Field order here must match read exactly. Swapping two lines would shift every later value read
// back into the wrong field.
ParamValue$ParamValueListWrapper$$Parcelable.write(writeBackAction$$9.destinationDocParams, parcel$$10, flags$$2, identityCache$$3);
parcel$$10.writeString(writeBackAction$$9.previousDocumentId);
parcel$$10.writeString(writeBackAction$$9.reAuthToken);
// The SDK model objects go through writeParcelable, which records their class; read restores them
// with this class's class loader.
parcel$$10.writeParcelable(writeBackAction$$9.parameterDocumentProperties, flags$$2);
parcel$$10.writeParcelable(writeBackAction$$9.parameterData, flags$$2);
parcel$$10.writeInt(writeBackAction$$9.isFavoriteFormScreen ? 1 : 0);
ParamValue$ParamValueListWrapper$$Parcelable.write(writeBackAction$$9.params, parcel$$10, flags$$2, identityCache$$3);
parcel$$10.writeString(writeBackAction$$9.masterItemId);
parcel$$10.writeParcelable(writeBackAction$$9.actionMetadata, flags$$2);
Redirection$$Parcelable.write(writeBackAction$$9.redirection, parcel$$10, flags$$2, identityCache$$3);
parcel$$10.writeString(writeBackAction$$9.previousAlpId);
parcel$$10.writeString(writeBackAction$$9.completeActionId);
}
}

@Override
public com.zennetec.mobilesky.utils.ActionManager.WriteBackAction getParcel() {
return writeBackAction$$0;
}
}
