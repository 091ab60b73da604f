/*
 * Carries a BottomSheetMenuItem across a Parcel with Parceler by writing an identity key and then
 * its type as an enum name, or null. Reading mirrors that order, rebuilding the item through the
 * no-argument constructor and then overwriting its type from the parcel.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BottomSheetMenuItem$$Parcelable implements Parcelable, ParcelWrapper<BottomSheetMenuItem>{


private BottomSheetMenuItem bottomSheetMenuItem$$0;
public BottomSheetMenuItem$$Parcelable(BottomSheetMenuItem bottomSheetMenuItem$$2){this.bottomSheetMenuItem$$0=
bottomSheetMenuItem$$2;
}
@Override 
public int describeContents(){return 0;
}
@Override
public void writeToParcel(Parcel parcel$$2,int flags){write(bottomSheetMenuItem$$0,parcel$$2,flags,new IdentityCollection());
}
/**
 * An already-written item produces only its key; a new one gets a fresh key from put, then its
 * type name, for example the string ATTACH_FILE for that constant.
 */
public static void write(BottomSheetMenuItem bottomSheetMenuItem$$1,Parcel parcel$$3,int flags$$1,IdentityCollection identityMap$$2){int identity$$2=identityMap$$2.getKey(bottomSheetMenuItem$$1);
if(identity$$2!=-1){parcel$$3.writeInt(identity$$2);
}else{parcel$$3.writeInt(identityMap$$2.put(bottomSheetMenuItem$$1));
if(bottomSheetMenuItem$$1.type==null){parcel$$3.writeString(null);
}else{parcel$$3.writeString(bottomSheetMenuItem$$1.type.name());
}}}
@Override
public BottomSheetMenuItem getParcel(){return bottomSheetMenuItem$$0;
}
public static final Parcelable.Creator<BottomSheetMenuItem$$Parcelable>CREATOR=new Creator<BottomSheetMenuItem$$Parcelable>(){
@Override
public BottomSheetMenuItem$$Parcelable createFromParcel(Parcel parcel$$4){return new BottomSheetMenuItem$$Parcelable(read(parcel$$4,new IdentityCollection()));
}
@Override 
public BottomSheetMenuItem$$Parcelable[]newArray(int size){return new BottomSheetMenuItem$$Parcelable[size];
}};
public static BottomSheetMenuItem read(Parcel parcel$$6,IdentityCollection identityMap$$3){int identity$$3=parcel$$6.readInt();
if(identityMap$$3.containsKey(identity$$3)){if(identityMap$$3.isReserved(identity$$3)){throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
}return((BottomSheetMenuItem)identityMap$$3.get(identity$$3));
}else{BottomSheetMenuItem bottomSheetMenuItem$$3;
// The reserved slot holds the item before its field is read, so the reference is registered while
// the item is still being filled in.
int id$$1=identityMap$$3.reserve();
bottomSheetMenuItem$$3=new BottomSheetMenuItem();
identityMap$$3.put(id$$1,bottomSheetMenuItem$$3);
String string$$1=parcel$$6.readString();
BottomSheetMenuItem.ButtonType buttonType$$1;
// A null string sets type to null, replacing the WORD_NOTE the constructor assigned; a name that
// matches no constant makes Enum.valueOf throw IllegalArgumentException.
if(string$$1==null){buttonType$$1 = null;
}else{buttonType$$1 = Enum.valueOf(BottomSheetMenuItem.ButtonType.class, string$$1);
}bottomSheetMenuItem$$3.type=buttonType$$1;
identityMap$$3.put(identity$$3,bottomSheetMenuItem$$3);
return bottomSheetMenuItem$$3;
}}
}
