/*
 * Parceler wrapper that writes a DocumentDestinationScreen into an Android Parcel and reads it
 * back, reaching its private fields by reflection through InjectionUtil. write and read must visit
 * the fields in exactly the same order: identity key, filter conditions, metadata, itemId,
 * favoriteId, requestContext, previousDocumentId, filled parameter values, screenId and screen
 * type name. One IdentityCollection is shared across a whole write or read, and it is handed to
 * the ListParamFilterValue and ParamValue wrappers for the nested items.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core.destination;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue$$Parcelable;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DocumentDestinationScreen$$Parcelable
    implements Parcelable, ParcelWrapper<com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DocumentDestinationScreen>
{

  /**
   * The wrapped screen, set by the constructor or by CREATOR after reading, and returned by
   * getParcel.
   */
  private com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DocumentDestinationScreen documentDestinationScreen$$0;
  /**
   * Android unparcels through this public static CREATOR; each call reads with a fresh
   * IdentityCollection, so keys from earlier parcels never apply.
   */
  public final static Creator<DocumentDestinationScreen$$Parcelable> CREATOR = new Creator<DocumentDestinationScreen$$Parcelable>() {


    @Override
    public DocumentDestinationScreen$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new DocumentDestinationScreen$$Parcelable(read(parcel$$2, new org.parceler.IdentityCollection()));
    }

    @Override
    public DocumentDestinationScreen$$Parcelable[] newArray(int size) {
      return new DocumentDestinationScreen$$Parcelable[size] ;
    }

  }
  ;

  public DocumentDestinationScreen$$Parcelable(com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DocumentDestinationScreen documentDestinationScreen$$2) {
    documentDestinationScreen$$0 = documentDestinationScreen$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(documentDestinationScreen$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
  }

  /**
   * If the collection already holds this instance, only its existing key is written and the fields
   * are skipped. Otherwise the new key returned by put is written, followed by every field.
   */
  public static void write(com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DocumentDestinationScreen documentDestinationScreen$$1, Parcel parcel$$1, int flags, org.parceler.IdentityCollection identityMap$$1) {
    int identity$$1 = identityMap$$1 .getKey(documentDestinationScreen$$1);
    if (identity$$1 != -1) {
      parcel$$1 .writeInt(identity$$1);
    } else {
      parcel$$1 .writeInt(identityMap$$1 .put(documentDestinationScreen$$1));
      // A null list is written as -1 and an empty one as 0, so read can tell them apart; a list of
      // two filter conditions becomes the count 2 followed by both items.
      List<ListParamFilterValue> list$$0 = org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType< List<ListParamFilterValue> >(), com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DocumentDestinationScreen.class, documentDestinationScreen$$1, "filterConditions");
      if (list$$0 == null) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType< List<ListParamFilterValue> >(), com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DocumentDestinationScreen.class, documentDestinationScreen$$1, "filterConditions").size());
        for (ListParamFilterValue listParamFilterValue$$1 : org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType< List<ListParamFilterValue> >(), com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DocumentDestinationScreen.class, documentDestinationScreen$$1, "filterConditions")) {
          // Nested values go through their own wrapper with the same identity collection, so all
          // writes in this parcel share one key space.
          ListParamFilterValue$$Parcelable.write(listParamFilterValue$$1, parcel$$1, flags, identityMap$$1);
        }
      }
      // writeParcelable requires DocumentMetadata to implement Parcelable; read restores it with
      // this wrapper's class loader.
      parcel$$1 .writeParcelable(org.parceler.InjectionUtil.getField(com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata.class, com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DocumentDestinationScreen.class, documentDestinationScreen$$1, "documentMetadata"), flags);
      // These strings may be null; Parcel writeString and readString carry null through unchanged.
      parcel$$1 .writeString(org.parceler.InjectionUtil.getField(String.class, com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DocumentDestinationScreen.class, documentDestinationScreen$$1, "itemId"));
      parcel$$1 .writeString(org.parceler.InjectionUtil.getField(String.class, com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DocumentDestinationScreen.class, documentDestinationScreen$$1, "favoriteId"));
      parcel$$1 .writeString(org.parceler.InjectionUtil.getField(String.class, com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DocumentDestinationScreen.class, documentDestinationScreen$$1, "requestContext"));
      parcel$$1 .writeString(org.parceler.InjectionUtil.getField(String.class, com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DocumentDestinationScreen.class, documentDestinationScreen$$1, "previousDocumentId"));
      List<ParamValue<?>> list$$1 = org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType< List<ParamValue<?>> >(), com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DocumentDestinationScreen.class, documentDestinationScreen$$1, "filledParamValues");
      if (list$$1 == null) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType< List<ParamValue<?>> >(), com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DocumentDestinationScreen.class, documentDestinationScreen$$1, "filledParamValues").size());
        for (ParamValue<?> paramValue$$3 : org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType< List<ParamValue<?>> >(), com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DocumentDestinationScreen.class, documentDestinationScreen$$1, "filledParamValues")) {
          ParamValue$$Parcelable.write(paramValue$$3, parcel$$1, flags, identityMap$$1);
        }
      }
      // screenId and the screen type come last; the type is fetched against DestinationScreen
      // because that class declares the field.
      parcel$$1 .writeString(documentDestinationScreen$$1 .screenId);
      DestinationScreenType vDestinationScreenType$$0 = org.parceler.InjectionUtil.getField(com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreenType.class, com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen.class, documentDestinationScreen$$1, "destinationScreenType");
      // The enum is stored by its name, with null stored as a null string; renaming a constant
      // makes Enum.valueOf in read throw for parcels written with the old name.
      parcel$$1 .writeString(((vDestinationScreenType$$0 == null)?null:vDestinationScreenType$$0 .name()));
    }
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return  0;
  }

  @Override
  public com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DocumentDestinationScreen getParcel() {
    return documentDestinationScreen$$0;
  }

  /**
   * Reads one screen in the order write used. An id the collection already holds returns that same
   * instance. An id that is only reserved means the object is still being built, so reading throws
   * ParcelerRuntimeException.
   */
  public static com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DocumentDestinationScreen read(Parcel parcel$$3, org.parceler.IdentityCollection identityMap$$2) {
    int readId$$1 = parcel$$3 .readInt();
    if (identityMap$$2 .containsKey(readId$$1)) {
      if (identityMap$$2 .isReserved(readId$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DocumentDestinationScreen) identityMap$$2 .get(readId$$1));
    }
    // Reserves a slot and puts the still-empty instance into it before any field is read, so the
    // object is registered while its nested values are read.
    int identity$$3 = identityMap$$2 .reserve();
    com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DocumentDestinationScreen documentDestinationScreen$$3;
    // The no-argument constructor sets screen id "-1" and type DOCUMENT; read overwrites both near
    // the end.
    documentDestinationScreen$$3 = new com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DocumentDestinationScreen();
    identityMap$$2 .put(identity$$3, documentDestinationScreen$$3);
    ArrayList<ListParamFilterValue> arrayList$$0;
    int int$$0 = parcel$$3 .readInt();
    // A negative count means the writer saw a null list, so the field stays null instead of
    // becoming an empty list.
    if (int$$0 < 0) {
      arrayList$$0 = null;
    } else {
      arrayList$$0 = new ArrayList<ListParamFilterValue>(int$$0);
      for (int int$$1 = 0; (int$$1 <int$$0); int$$1 ++) {
        ListParamFilterValue listParamFilterValue$$2;
        listParamFilterValue$$2 = ListParamFilterValue$$Parcelable.read(parcel$$3, identityMap$$2);
        arrayList$$0 .add(listParamFilterValue$$2);
      }
    }
    org.parceler.InjectionUtil.setField(com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DocumentDestinationScreen.class, documentDestinationScreen$$3, "filterConditions", arrayList$$0);
    org.parceler.InjectionUtil.setField(com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DocumentDestinationScreen.class, documentDestinationScreen$$3, "documentMetadata", ((DocumentMetadata ) parcel$$3 .readParcelable(com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DocumentDestinationScreen$$Parcelable.class .getClassLoader())));
    // The four strings must be read as itemId, favoriteId, requestContext, previousDocumentId, the
    // order write used; swapping two would silently put values into the wrong fields.
    org.parceler.InjectionUtil.setField(com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DocumentDestinationScreen.class, documentDestinationScreen$$3, "itemId", parcel$$3 .readString());
    org.parceler.InjectionUtil.setField(com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DocumentDestinationScreen.class, documentDestinationScreen$$3, "favoriteId", parcel$$3 .readString());
    org.parceler.InjectionUtil.setField(com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DocumentDestinationScreen.class, documentDestinationScreen$$3, "requestContext", parcel$$3 .readString());
    org.parceler.InjectionUtil.setField(com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DocumentDestinationScreen.class, documentDestinationScreen$$3, "previousDocumentId", parcel$$3 .readString());
    List<ParamValue<?>> list$$2;
    int int$$2 = parcel$$3 .readInt();
    if (int$$2 < 0) {
      list$$2 = null;
    } else {
      list$$2 = new ArrayList<ParamValue<?>>(int$$2);
      for (int int$$3 = 0; (int$$3 <int$$2); int$$3 ++) {
        ParamValue<?> paramValue$$5;
        paramValue$$5 = ParamValue$$Parcelable.read(parcel$$3, identityMap$$2);
        list$$2 .add(paramValue$$5);
      }
    }
    org.parceler.InjectionUtil.setField(com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DocumentDestinationScreen.class, documentDestinationScreen$$3, "filledParamValues", list$$2);
    // Replaces the "-1" set by the no-argument constructor with the id that was written.
    documentDestinationScreen$$3 .screenId = parcel$$3 .readString();
    String string$$0 = parcel$$3 .readString();
    DestinationScreenType vDestinationScreenType$$1 = (string$$0 == null)?null:Enum.valueOf(DestinationScreenType.class, string$$0);
    // Set on DestinationScreen, where the field is declared, replacing the DOCUMENT set by the
    // constructor.
    org.parceler.InjectionUtil.setField(com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen.class, documentDestinationScreen$$3, "destinationScreenType", vDestinationScreenType$$1);
    // Registers the finished instance under the id read from the parcel, so later occurrences of
    // that id in the same parcel resolve to this object.
    identityMap$$2 .put(readId$$1, documentDestinationScreen$$3);
    return documentDestinationScreen$$3;
  }

}
