/*
 * Flattens a ParamFieldModel into an Android Parcel and rebuilds it field by field, using
 * Parceler's IdentityCollection. The wrapper holds one model. writeToParcel and CREATOR each start
 * a fresh IdentityCollection and hand off to the static write and read methods. Those delegate
 * nested Visualization, ValidationRule, FieldDependency, Input and ParamList values to their own
 * wrappers and recurse for groupedFields. The collection makes an object met twice in one parcel
 * be written once and then referred to by its key, so shared instances stay shared after reading.
 * read must consume values in exactly the order write produces them.
 */
package com.zennetec.sdk.rest.models.application.report.params.field;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.params.ParamList$$Parcelable;

import java.util.ArrayList;

import app.support.JsonElementParcelConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ParamFieldModel$$Parcelable
    implements Parcelable, ParcelWrapper<ParamFieldModel> {

  /**
   * The model wrapped for writing, or the one rebuilt by CREATOR; getParcel hands it back.
   */
  private ParamFieldModel paramFieldModel$$0;

  @SuppressWarnings("unused")
  public static final Parcelable.Creator<ParamFieldModel$$Parcelable> CREATOR = new Parcelable.Creator<ParamFieldModel$$Parcelable>() {
    // Each parcel is read with its own identity map, so keys never refer to objects from another
    // parcel.
    @Override public ParamFieldModel$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new ParamFieldModel$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }

    @Override public ParamFieldModel$$Parcelable[] newArray(int size) {
      return new ParamFieldModel$$Parcelable[size];
    }
  };

  public ParamFieldModel$$Parcelable(ParamFieldModel paramFieldModel$$2) {
    this.paramFieldModel$$0 = paramFieldModel$$2;
  }

  @Override public void writeToParcel(Parcel parcel$$2, int flags) {
    write(paramFieldModel$$0, parcel$$2, flags, new IdentityCollection());
  }

  /**
   * Writes a leading int before anything else. If the object was already written to this parcel,
   * that int is its earlier key and nothing more follows. Otherwise it is the new key returned by
   * put, followed by every field. The field order here differs from the declaration order in
   * ParamFieldModel, and read depends on it, so adding, removing or moving a field has to be done
   * at the same spot in both methods.
   */
  @SuppressWarnings("ConstantConditions")
  public static void write(ParamFieldModel paramFieldModel$$3, Parcel parcel$$3,
      int flags$$1, IdentityCollection identityMap$$1) {
    int identity$$1 = identityMap$$1.getKey(paramFieldModel$$3);
    if (identity$$1 != -1) {
      parcel$$3.writeInt(identity$$1);
    } else {
      parcel$$3.writeInt(identityMap$$1.put(paramFieldModel$$3));
      Visualization$$Parcelable.write(paramFieldModel$$3.visualization, parcel$$3, flags$$1, identityMap$$1);
      // Lists are written as a size followed by the elements, with -1 standing for a null list so
      // read can tell null from empty: null gives -1, and an empty list gives 0 with no elements.
      if (paramFieldModel$$3.validationRules == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(paramFieldModel$$3.validationRules.size());
        for (ValidationRule validationRule$$1 : paramFieldModel$$3.validationRules) {
          ValidationRule$$Parcelable.write(validationRule$$1, parcel$$3, flags$$1, identityMap$$1);
        }
      }
      parcel$$3.writeString(paramFieldModel$$3.encryptionField);
      // Booleans travel as ints, 1 for true and 0 for false; read treats only 1 as true.
      parcel$$3.writeInt(paramFieldModel$$3.isVisible ? 1 : 0);
      parcel$$3.writeString(paramFieldModel$$3.type);
      parcel$$3.writeString(paramFieldModel$$3.message);
      if (paramFieldModel$$3.dependencies == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(paramFieldModel$$3.dependencies.size());
        for (FieldDependency fieldDependency$$1 : paramFieldModel$$3.dependencies) {
          FieldDependency$$Parcelable.write(fieldDependency$$1, parcel$$3, flags$$1, identityMap$$1);
        }
      }
      parcel$$3.writeString(paramFieldModel$$3.searchParamName);
      parcel$$3.writeString(paramFieldModel$$3.listId);
      Input$$Parcelable.write(paramFieldModel$$3.input, parcel$$3, flags$$1, identityMap$$1);
      parcel$$3.writeInt(paramFieldModel$$3.isMultiEntry ? 1 : 0);
      parcel$$3.writeInt(paramFieldModel$$3.maxEntries);
      parcel$$3.writeString(paramFieldModel$$3.name);
      ParamList$$Parcelable.write(paramFieldModel$$3.paramList, parcel$$3, flags$$1, identityMap$$1);
      if (paramFieldModel$$3.groupedFields == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(paramFieldModel$$3.groupedFields.size());
        for (ParamFieldModel paramFieldModel$$4 : paramFieldModel$$3.groupedFields) {
          // Nested grouped fields go back through this same method and share the identity map, so
          // a field listed twice is written in full once.
          write(paramFieldModel$$4, parcel$$3, flags$$1, identityMap$$1);
        }
      }
      parcel$$3.writeString(paramFieldModel$$3.encryptionTable);
      parcel$$3.writeString(paramFieldModel$$3.id);
      parcel$$3.writeInt(paramFieldModel$$3.isMandatory ? 1 : 0);
      parcel$$3.writeInt(paramFieldModel$$3.ordinal);
      // encryptionContext is a Gson JsonElement and is handed to JsonElementParcelConverter; read
      // uses the same converter at the matching position.
      new JsonElementParcelConverter().writeJsonElement(paramFieldModel$$3.encryptionContext, parcel$$3);
    }
  }

  /**
   * Reads the leading key first. A key already in the map returns the instance built earlier in
   * this parcel. A key that is still only reserved means an object is requested while it is being
   * constructed, and that is rejected with ParcelerRuntimeException.
   */
  @SuppressWarnings("ConstantConditions")
  public static ParamFieldModel read(Parcel parcel$$4, IdentityCollection identityMap$$2) {
    int identity$$2 = parcel$$4.readInt();
    if (identityMap$$2.containsKey(identity$$2)) {
      if (identityMap$$2.isReserved(identity$$2)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (ParamFieldModel) identityMap$$2.get(identity$$2);
    }
    // The empty model is registered before any field is read, so a nested value that refers back
    // to it resolves from the map. Creating it through the no-arg constructor also runs the
    // ServiceNow injection, so unparcelling needs that singleton to be set up.
    int key$$1 = identityMap$$2.reserve();
    ParamFieldModel paramFieldModel$$1 = new ParamFieldModel();
    identityMap$$2.put(key$$1, paramFieldModel$$1);
    paramFieldModel$$1.visualization = Visualization$$Parcelable.read(parcel$$4, identityMap$$2);
    int size$$1 = parcel$$4.readInt();
    ArrayList<ValidationRule> list$$1;
    // A negative size marks a list written as null. Otherwise the list is rebuilt as an ArrayList
    // of exactly that many elements, whatever List type the model held before.
    if (size$$1 < 0) {
      list$$1 = null;
    } else {
      list$$1 = new ArrayList<>(size$$1);
      for (int i$$1 = 0; i$$1 < size$$1; i$$1++) {
        list$$1.add(ValidationRule$$Parcelable.read(parcel$$4, identityMap$$2));
      }
    }
    paramFieldModel$$1.validationRules = list$$1;
    paramFieldModel$$1.encryptionField = parcel$$4.readString();
    paramFieldModel$$1.isVisible = parcel$$4.readInt() == 1;
    paramFieldModel$$1.type = parcel$$4.readString();
    paramFieldModel$$1.message = parcel$$4.readString();
    int size$$2 = parcel$$4.readInt();
    ArrayList<FieldDependency> list$$2;
    if (size$$2 < 0) {
      list$$2 = null;
    } else {
      list$$2 = new ArrayList<>(size$$2);
      for (int i$$2 = 0; i$$2 < size$$2; i$$2++) {
        list$$2.add(FieldDependency$$Parcelable.read(parcel$$4, identityMap$$2));
      }
    }
    paramFieldModel$$1.dependencies = list$$2;
    paramFieldModel$$1.searchParamName = parcel$$4.readString();
    paramFieldModel$$1.listId = parcel$$4.readString();
    paramFieldModel$$1.input = Input$$Parcelable.read(parcel$$4, identityMap$$2);
    paramFieldModel$$1.isMultiEntry = parcel$$4.readInt() == 1;
    paramFieldModel$$1.maxEntries = parcel$$4.readInt();
    paramFieldModel$$1.name = parcel$$4.readString();
    paramFieldModel$$1.paramList = ParamList$$Parcelable.read(parcel$$4, identityMap$$2);
    int size$$3 = parcel$$4.readInt();
    ArrayList<ParamFieldModel> list$$3;
    if (size$$3 < 0) {
      list$$3 = null;
    } else {
      list$$3 = new ArrayList<>(size$$3);
      for (int i$$3 = 0; i$$3 < size$$3; i$$3++) {
        list$$3.add(read(parcel$$4, identityMap$$2));
      }
    }
    paramFieldModel$$1.groupedFields = list$$3;
    paramFieldModel$$1.encryptionTable = parcel$$4.readString();
    paramFieldModel$$1.id = parcel$$4.readString();
    paramFieldModel$$1.isMandatory = parcel$$4.readInt() == 1;
    paramFieldModel$$1.ordinal = parcel$$4.readInt();
    paramFieldModel$$1.encryptionContext = new JsonElementParcelConverter().fromParcel(parcel$$4);
    // Stores the finished model under the key read from the parcel, so later references with that
    // key return it.
    identityMap$$2.put(identity$$2, paramFieldModel$$1);
    return paramFieldModel$$1;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public ParamFieldModel getParcel() {
    return paramFieldModel$$0;
  }
}
