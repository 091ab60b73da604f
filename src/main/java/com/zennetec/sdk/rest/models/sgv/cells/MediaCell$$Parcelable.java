/*
 * Writes a MediaCell into a Parcel and rebuilds it in the same field order, sharing one
 * IdentityCollection so a cell seen twice within a single pass is written once and then referenced
 * by key. writeToParcel and CREATOR open a new map per top-level call, while containing wrappers
 * call the static write and read with their own map. The media model travels through its own
 * Parcelable support rather than this identity map, while action and style use their Parceler
 * wrappers. read and write must list fields in identical order.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel$$Parcelable;
import com.zennetec.sdk.rest.models.general.MediaModel;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MediaCell$$Parcelable
    implements Parcelable, ParcelWrapper<MediaCell> {

  private MediaCell mediaCell;

  public MediaCell$$Parcelable(MediaCell mediaCell) {
    this.mediaCell = mediaCell;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(mediaCell, parcel, flags, new IdentityCollection());
  }

  public static void write(MediaCell mediaCell, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means the cell has not been written in this pass; otherwise only its key is emitted.
    int identity = identityMap.getKey(mediaCell);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap .put(mediaCell)
);
      parcel.writeInt(mediaCell.playCount);
      // writeParcelable records the media's class name before its contents, so a null media comes
      // back as null, and the media is written out in full each time rather than by key.
      parcel.writeParcelable(mediaCell.media, flags);
      // offlineCloud is private, so it is read by reflection.
      parcel.writeString(InjectionUtil.getField(String.class, MediaCell.class, mediaCell, "offlineCloud"));
      parcel.writeString(mediaCell.typography);
      parcel.writeInt(mediaCell.isModifiedOffline ? 1 : 0);
      ActionModel$$Parcelable.write(mediaCell.action, parcel, flags, identityMap);
      Cell$Style$$Parcelable.write(mediaCell.style, parcel, flags, identityMap);
      parcel.writeString(mediaCell.id);
      parcel.writeString(mediaCell.type);
      parcel.writeString(mediaCell.title);
      parcel.writeInt(mediaCell.isHidden ? 1 : 0);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public MediaCell getParcel() {
    return mediaCell;
  }

  public static final Parcelable.Creator<MediaCell$$Parcelable> CREATOR = new Parcelable.Creator<MediaCell$$Parcelable>() {
    @Override public MediaCell$$Parcelable createFromParcel(Parcel parcel) {
      return new MediaCell$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override public MediaCell$$Parcelable[] newArray(int size) {
      return new MediaCell$$Parcelable[size];
    }
  };

  public static MediaCell read(Parcel parcel, IdentityCollection identityMap) {
    MediaCell mediaCell;
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved key still has no finished object behind it, meaning the reference loops back to
      // a cell under construction.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (MediaCell) identityMap.get(identity);
      }
    }
    // Reserve an id before reading the fields so instance loops can be detected.
    int reservation = identityMap.reserve();
    mediaCell = new MediaCell();
    // The blank cell is registered before nested reads so a loop reaching it is caught by
    // isReserved.
    identityMap.put(reservation, mediaCell);
    mediaCell.playCount = parcel.readInt();
    // Uses this wrapper's class loader to resolve the media class named in the parcel.
    mediaCell.media = (MediaModel)parcel.readParcelable(MediaCell$$Parcelable.class.getClassLoader());
    InjectionUtil.setField(MediaCell.class, mediaCell, "offlineCloud", parcel.readString());
    mediaCell.typography = parcel.readString();
    mediaCell.isModifiedOffline = parcel.readInt() == 1;
    mediaCell.action = ActionModel$$Parcelable.read(parcel, identityMap);
    mediaCell.style = Cell$Style$$Parcelable.read(parcel, identityMap);
    mediaCell.id = parcel.readString();
    mediaCell.type = parcel.readString();
    mediaCell.title = parcel.readString();
    mediaCell.isHidden = parcel.readInt() == 1;
    // Stores the cell under the key written by the sender so repeated references in this read
    // resolve to it.
    identityMap.put(identity, mediaCell);
    return mediaCell;
  }
}
