/*
 * Moves an AttachmentOption through an Android Parcel with Parceler. writeToParcel starts a fresh
 * IdentityCollection and calls the static write, which emits an identity key followed by id,
 * dialogText and iconCode; CREATOR runs the static read, which consumes the same sequence in the
 * same order and rebuilds the option through its three-argument constructor. The
 * IdentityCollection lets one instance written twice come back as one object.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.mobilesky.ui.documents.templates.activitystream.AttachmentOptionsFragment.AttachmentOption;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AttachmentOptionsFragment$AttachmentOption$$Parcelable implements Parcelable, ParcelWrapper<AttachmentOption>{


private AttachmentOption attachmentOption$$0;
public AttachmentOptionsFragment$AttachmentOption$$Parcelable(AttachmentOption attachmentOption$$2){this.attachmentOption$$0=
attachmentOption$$2;
}
@Override 
public int describeContents(){return 0;
}
@Override
public void writeToParcel(Parcel parcel$$2,int flags){write(attachmentOption$$0,parcel$$2,flags,new IdentityCollection());
}
/**
 * getKey returns -1 for an instance not yet written; otherwise only its key is written, so a
 * second write of the same option through one collection emits a single int.
 */
public static void write(AttachmentOption attachmentOption$$1,Parcel parcel$$3,int flags$$1,IdentityCollection identityMap$$2){int identity$$2=identityMap$$2.getKey(attachmentOption$$1);
if(identity$$2!=-1){parcel$$3.writeInt(identity$$2);
}else{parcel$$3.writeInt(identityMap$$2.put(attachmentOption$$1));
parcel$$3.writeInt(attachmentOption$$1.id);
parcel$$3.writeInt(attachmentOption$$1.dialogText);
parcel$$3.writeString(attachmentOption$$1.iconCode);
}}
@Override
public AttachmentOption getParcel(){return attachmentOption$$0;
}
public static final Parcelable.Creator<AttachmentOptionsFragment$AttachmentOption$$Parcelable>CREATOR=new Creator<AttachmentOptionsFragment$AttachmentOption$$Parcelable>(){
@Override
public AttachmentOptionsFragment$AttachmentOption$$Parcelable createFromParcel(Parcel parcel$$4){return new AttachmentOptionsFragment$AttachmentOption$$Parcelable(read(parcel$$4,new IdentityCollection()));
}
@Override 
public AttachmentOptionsFragment$AttachmentOption$$Parcelable[]newArray(int size){return new AttachmentOptionsFragment$AttachmentOption$$Parcelable[size];
}};
/**
 * The first int is the identity key; a key already mapped returns the earlier instance, while a
 * key that is only reserved means an instance is being built inside itself, and reading stops with
 * an exception.
 */
public static AttachmentOption read(Parcel parcel$$6,IdentityCollection identityMap$$3){int identity$$3=parcel$$6.readInt();
if(identityMap$$3.containsKey(identity$$3)){if(identityMap$$3.isReserved(identity$$3)){throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
}return((AttachmentOption)identityMap$$3.get(identity$$3));
}else{int id$$1=identityMap$$3.reserve();
// Field order must mirror write: id, then dialogText, then iconCode.
int int$$2=parcel$$6.readInt();
int int$$3=parcel$$6.readInt();
String string$$1=parcel$$6.readString();
AttachmentOption attachmentOption$$3=new AttachmentOption(int$$2,int$$3,string$$1);
identityMap$$3.put(id$$1,attachmentOption$$3);
// Storing the option under both the reserved slot and the stream key lets later references to the
// same key resolve to this instance.
identityMap$$3.put(identity$$3,attachmentOption$$3);
return attachmentOption$$3;
}}
}
