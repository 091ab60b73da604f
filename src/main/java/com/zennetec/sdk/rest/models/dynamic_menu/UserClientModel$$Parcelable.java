/*
 * Flattens a UserClientModel into an Android Parcel and rebuilds it field by field, behind an
 * integer identity that lets a repeated instance be written only once. write emits system
 * properties, tab bar, scripts library, documents metadata, actions metadata, user and themes in
 * that order, and read must consume them in exactly the same order. Nested models go through their
 * own wrappers with the shared IdentityCollection, while the scripts library and list elements are
 * written as plain Parcelables.
 */
package com.zennetec.sdk.rest.models.dynamic_menu;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.properties.ServerProperties$$Parcelable;
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.general.UserModel$$Parcelable;
import com.zennetec.sdk.rest.models.theme.ThemeModel;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserClientModel$$Parcelable implements Parcelable, ParcelWrapper<UserClientModel> {
  private UserClientModel userClientModel;
  /**
   * Each unparcel starts a fresh IdentityCollection, so identities are shared only within a single
   * parcel.
   */
  public static final Parcelable.Creator<UserClientModel$$Parcelable> CREATOR = new Parcelable.Creator<UserClientModel$$Parcelable>() {
    @Override
    public UserClientModel$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new UserClientModel$$Parcelable(UserClientModel$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public UserClientModel$$Parcelable[] newArray(int size) {
      return new UserClientModel$$Parcelable[size];
    }
  };

  public UserClientModel$$Parcelable(UserClientModel model) {
    userClientModel = model ;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(userClientModel, parcel, flags, new IdentityCollection());
  }

  public static void write(UserClientModel model, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means the model has not been written in this pass; any other key is written alone and the
    // fields are skipped, matching the early return in read.
    int identity = identityMap.getKey(model);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(model));
      ServerProperties$$Parcelable.write(model.systemProperties, parcel, flags, identityMap);
      TabBarModel$$Parcelable.write(model.tabBarModel, parcel, flags, identityMap);
      // The scripts library and every list element are cast to Parcelable, so each must implement
      // it or the write fails with ClassCastException.
      parcel.writeParcelable((android.os.Parcelable)model.scriptsLibrary, flags);
      // A null list is written as size -1 and an empty one as 0, so read can restore the
      // difference: null gives null, and an empty list gives an empty ArrayList.
      if (model.documentsMetadata == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(model.documentsMetadata.size());
        for (DocumentMetadata obj : model.documentsMetadata) {
          parcel.writeParcelable((android.os.Parcelable)obj, flags);
        }
      }
      if (model.actionsMetadata == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(model.actionsMetadata.size());
        for (ActionMetadataModel obj : model.actionsMetadata) {
          parcel.writeParcelable((android.os.Parcelable)obj, flags);
        }
      }
      UserModel$$Parcelable.write(model.user, parcel, flags, identityMap);
      if (model.themeModelList == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(model.themeModelList.size());
        for (ThemeModel obj : model.themeModelList) {
          parcel.writeParcelable((android.os.Parcelable)obj, flags);
        }
      }
    }
  }

  public static UserClientModel read(android.os.Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (UserClientModel) identityMap.get(identity);
      }
    } else {
      UserClientModel userClientModel;
      // The empty model is put into the map under a reserved key before any field is read, so a
      // nested read that meets that key gets this partly filled object instead of the
      // instance-loop error.
      int reservation = identityMap.reserve();
      userClientModel = new UserClientModel();
      identityMap.put(reservation, userClientModel);
      userClientModel.systemProperties = ServerProperties$$Parcelable.read(parcel, identityMap);
      userClientModel.tabBarModel = TabBarModel$$Parcelable.read(parcel, identityMap);
      // Every nested Parcelable here is loaded with this class's class loader.
      userClientModel.scriptsLibrary = (ScriptsLibrary)parcel.readParcelable(UserClientModel$$Parcelable.class.getClassLoader());
      ArrayList<DocumentMetadata> documentsMetadata;
      int documentsSize = parcel.readInt();
      // A negative size is the null marker written by write.
      if (documentsSize < 0) {
        documentsMetadata = null;
      } else {
        // Lists are always rebuilt as ArrayList, whatever List implementation was written.
        documentsMetadata = new ArrayList<DocumentMetadata>(documentsSize);
        for (int index = 0; index < documentsSize; index++) {
          DocumentMetadata metadata;
          metadata = (DocumentMetadata)parcel.readParcelable(UserClientModel$$Parcelable.class.getClassLoader());
          documentsMetadata.add(metadata);
        }
      }
      userClientModel.documentsMetadata = documentsMetadata;
      ArrayList<ActionMetadataModel> actionsMetadata;
      int actionsSize = parcel.readInt();
      if (actionsSize < 0) {
        actionsMetadata = null;
      } else {
        actionsMetadata = new ArrayList<ActionMetadataModel>(actionsSize);
        for (int index = 0; index < actionsSize; index++) {
          ActionMetadataModel action;
          action = (ActionMetadataModel)parcel.readParcelable(UserClientModel$$Parcelable.class.getClassLoader());
          actionsMetadata.add(action);
        }
      }
      userClientModel.actionsMetadata = actionsMetadata;
      userClientModel.user = UserModel$$Parcelable.read(parcel, identityMap);
      ArrayList<ThemeModel> themeModelList;
      int themesSize = parcel.readInt();
      if (themesSize < 0) {
        themeModelList = null;
      } else {
        themeModelList = new ArrayList<ThemeModel>(themesSize);
        for (int index = 0; index < themesSize; index++) {
          ThemeModel theme;
          theme = (ThemeModel)parcel.readParcelable(UserClientModel$$Parcelable.class.getClassLoader());
          themeModelList.add(theme);
        }
      }
      userClientModel.themeModelList = themeModelList;
      // Once all fields are read, the model is also stored under the identity taken from the
      // parcel, so later references to that key return this instance.
      identityMap.put(identity, userClientModel);
      return userClientModel;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public UserClientModel getParcel() {
    return userClientModel;
  }
}
