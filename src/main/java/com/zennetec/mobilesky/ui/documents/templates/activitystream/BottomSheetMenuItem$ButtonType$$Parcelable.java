/*
 * Writes and reads a BottomSheetMenuItem.ButtonType through a Parcel with Parceler as an identity
 * key followed by the constant's name, or null. Since the value is an enum constant looked up by
 * name, read needs no reserved slot and stores the result directly under the stream key.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BottomSheetMenuItem$ButtonType$$Parcelable implements Parcelable, ParcelWrapper<BottomSheetMenuItem.ButtonType>{


private BottomSheetMenuItem.ButtonType buttonType$$0;
public BottomSheetMenuItem$ButtonType$$Parcelable(BottomSheetMenuItem.ButtonType buttonType$$2){this.buttonType$$0=
buttonType$$2;
}
@Override 
public int describeContents(){return 0;
}
@Override
public void writeToParcel(Parcel parcel$$2,int flags){write(buttonType$$0,parcel$$2,flags,new IdentityCollection());
}
/**
 * getKey gives -1 for an unseen value; only then is a new key taken from put and the name written,
 * so a repeated value through one collection costs a single int.
 */
public static void write(BottomSheetMenuItem.ButtonType buttonType$$1,Parcel parcel$$3,int flags$$1,IdentityCollection identityMap$$2){int identity$$2=identityMap$$2.getKey(buttonType$$1);
if(identity$$2!=-1){parcel$$3.writeInt(identity$$2);
}else{parcel$$3.writeInt(identityMap$$2.put(buttonType$$1));
if(buttonType$$1==null){parcel$$3.writeString(null);
}else{parcel$$3.writeString(buttonType$$1.name());
}}}
@Override
public BottomSheetMenuItem.ButtonType getParcel(){return buttonType$$0;
}
public static final Parcelable.Creator<BottomSheetMenuItem$ButtonType$$Parcelable>CREATOR=new Creator<BottomSheetMenuItem$ButtonType$$Parcelable>(){
@Override
public BottomSheetMenuItem$ButtonType$$Parcelable createFromParcel(Parcel parcel$$4){return new BottomSheetMenuItem$ButtonType$$Parcelable(read(parcel$$4,new IdentityCollection()));
}
@Override 
public BottomSheetMenuItem$ButtonType$$Parcelable[]newArray(int size){return new BottomSheetMenuItem$ButtonType$$Parcelable[size];
}};
public static BottomSheetMenuItem.ButtonType read(Parcel parcel$$6,IdentityCollection identityMap$$3){int identity$$3=parcel$$6.readInt();
// A key seen earlier in this parcel returns the stored constant instead of reading a name.
if(identityMap$$3.containsKey(identity$$3)){if(identityMap$$3.isReserved(identity$$3)){throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
}return((BottomSheetMenuItem.ButtonType)identityMap$$3.get(identity$$3));
}else{BottomSheetMenuItem.ButtonType buttonType$$3;
// The name is read right after the key, matching write; for example TAKE_PHOTO comes back as that
// constant via Enum.valueOf, and an unknown name throws IllegalArgumentException.
String string$$0=parcel$$6.readString();
if(string$$0==null){buttonType$$3 = null;
}else{buttonType$$3 = Enum.valueOf(BottomSheetMenuItem.ButtonType.class, string$$0);
}identityMap$$3.put(identity$$3,buttonType$$3);
return buttonType$$3;
}}
}
