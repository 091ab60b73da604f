/*
 * Writes a PdfMediaCell into a Parcel and rebuilds it, keeping its locally set render cache along
 * with the media and base cell fields. Private cache fields are reached by reflection through
 * InjectionUtil, the media goes through its own Parcelable support, and action and style go
 * through their Parceler wrappers sharing one IdentityCollection. That map makes a cell met twice
 * in one pass appear once and afterwards only as its key; writeToParcel and CREATOR each start a
 * fresh map. read must consume fields in exactly the order write emits them.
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

public class PdfMediaCell$$Parcelable
    implements Parcelable, ParcelWrapper<PdfMediaCell> {

  private PdfMediaCell pdfMediaCell;

  public PdfMediaCell$$Parcelable(PdfMediaCell pdfMediaCell) {
    this.pdfMediaCell = pdfMediaCell;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(pdfMediaCell, parcel, flags, new IdentityCollection());
  }

  public static void write(PdfMediaCell pdfMediaCell, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 marks a cell not yet written in this pass; a cell already seen is written as its key
    // only.
    int identity = identityMap.getKey(pdfMediaCell);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap .put(pdfMediaCell)
);
      // Integer.TYPE asks InjectionUtil for the primitive int field, which is then unboxed for
      // writeInt.
      parcel.writeInt(InjectionUtil.getField(Integer.TYPE, PdfMediaCell.class, pdfMediaCell, "pagesCount"));
      parcel.writeString(InjectionUtil.getField(String.class, PdfMediaCell.class, pdfMediaCell, "cachedFileKey"));
      parcel.writeInt(InjectionUtil.getField(Integer.TYPE, PdfMediaCell.class, pdfMediaCell, "calculatedPageHeight"));
      parcel.writeParcelable(pdfMediaCell.media, flags);
      // A null path array is written as -1; otherwise its length comes before the entries, so
      // {"a.png", "b.png"} becomes 2, "a.png", "b.png".
      if (InjectionUtil.getField(String[].class, PdfMediaCell.class, pdfMediaCell, "cachedFileImagePath") == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(InjectionUtil.getField(String[].class, PdfMediaCell.class, pdfMediaCell, "cachedFileImagePath").length);
        for (String item : InjectionUtil.getField(String[].class, PdfMediaCell.class, pdfMediaCell, "cachedFileImagePath")) {
          parcel.writeString(item);
        }
      }
      parcel.writeString(pdfMediaCell.typography);
      parcel.writeInt(pdfMediaCell.isModifiedOffline ? 1 : 0);
      ActionModel$$Parcelable.write(pdfMediaCell.action, parcel, flags, identityMap);
      Cell$Style$$Parcelable.write(pdfMediaCell.style, parcel, flags, identityMap);
      parcel.writeString(pdfMediaCell.id);
      parcel.writeString(pdfMediaCell.type);
      parcel.writeString(pdfMediaCell.title);
      parcel.writeInt(pdfMediaCell.isHidden ? 1 : 0);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public PdfMediaCell getParcel() {
    return pdfMediaCell;
  }

  public static final Parcelable.Creator<PdfMediaCell$$Parcelable> CREATOR = new Parcelable.Creator<PdfMediaCell$$Parcelable>() {
    @Override public PdfMediaCell$$Parcelable createFromParcel(Parcel parcel) {
      return new PdfMediaCell$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override public PdfMediaCell$$Parcelable[] newArray(int size) {
      return new PdfMediaCell$$Parcelable[size];
    }
  };

  public static PdfMediaCell read(Parcel parcel, IdentityCollection identityMap) {
    PdfMediaCell pdfMediaCell;
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // Reserved means the cell is still being built higher up in this read, so the reference
      // forms a loop.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (PdfMediaCell) identityMap.get(identity);
      }
    }
    // Reserve an id before reading the fields so instance loops can be detected.
    int reservation = identityMap.reserve();
    pdfMediaCell = new PdfMediaCell();
    // Registered under the reservation before any nested read so loops back to this cell are
    // caught.
    identityMap.put(reservation, pdfMediaCell);
    InjectionUtil.setField(PdfMediaCell.class, pdfMediaCell, "pagesCount", parcel.readInt());
    InjectionUtil.setField(PdfMediaCell.class, pdfMediaCell, "cachedFileKey", parcel.readString());
    InjectionUtil.setField(PdfMediaCell.class, pdfMediaCell, "calculatedPageHeight", parcel.readInt());
    // Resolved with this wrapper's class loader; a media written as null comes back null.
    pdfMediaCell.media = (MediaModel)parcel.readParcelable(PdfMediaCell$$Parcelable.class.getClassLoader());
    int cachedFileImagePathLength = parcel.readInt();
    String[] cachedFileImagePath = null;
    // A length of -1 restores null, while 0 restores an empty array, so the two stay distinct
    // across a round trip.
    if (cachedFileImagePathLength >= 0) {
      cachedFileImagePath = new String[cachedFileImagePathLength];
      for (int i = 0; i < cachedFileImagePathLength; i++) {
        cachedFileImagePath[i] = parcel.readString();
      }
    }
    // Set by reflection because the field is private.
    InjectionUtil.setField(PdfMediaCell.class, pdfMediaCell, "cachedFileImagePath", cachedFileImagePath);
    pdfMediaCell.typography = parcel.readString();
    pdfMediaCell.isModifiedOffline = parcel.readInt() == 1;
    pdfMediaCell.action = ActionModel$$Parcelable.read(parcel, identityMap);
    pdfMediaCell.style = Cell$Style$$Parcelable.read(parcel, identityMap);
    pdfMediaCell.id = parcel.readString();
    pdfMediaCell.type = parcel.readString();
    pdfMediaCell.title = parcel.readString();
    pdfMediaCell.isHidden = parcel.readInt() == 1;
    // The final registration under the sender's key lets later references in this read return the
    // same instance.
    identityMap.put(identity, pdfMediaCell);
    return pdfMediaCell;
  }
}
