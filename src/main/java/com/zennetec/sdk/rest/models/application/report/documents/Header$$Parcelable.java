/*
 * Wraps a Header so it can be passed through an Android Parcel, writing and reading its fields in
 * one fixed order: an identity key, the buttons, the cells through Cell.CellsListConverter, the
 * override styles, then the item view. The static write and read methods each thread one
 * IdentityCollection through the whole pass, including into ItemView$$Parcelable. A header met a
 * second time in that pass is written as its key alone and read back as the same instance. CREATOR
 * starts read with a fresh map, and writeToParcel starts write with a fresh map.
 */
package com.zennetec.sdk.rest.models.application.report.documents;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.sgv.ItemView;
import com.zennetec.sdk.rest.models.sgv.ItemView$$Parcelable;
import com.zennetec.sdk.rest.models.sgv.OverrideStyle;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Header$$Parcelable implements Parcelable, ParcelWrapper<Header>
{

  /**
   * The wrapped model, returned unchanged by getParcel.
   */
  private Header header;
  public static final Parcelable.Creator<Header$$Parcelable> CREATOR = new Parcelable.Creator<Header$$Parcelable>()
  {

    @Override
    public Header$$Parcelable createFromParcel(Parcel parcel)
    {
      return new Header$$Parcelable(Header$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public Header$$Parcelable[] newArray(int size)
    {
      return new Header$$Parcelable[size];
    }
  
  }
;

  public Header$$Parcelable(Header header)
  {
    this.header = header;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(header, parcel, flags, new IdentityCollection());
  }

  @Override
  public int describeContents()
  {
    return (0);
  }

  public static Header read(Parcel parcel, IdentityCollection identityMap)
  {
    Header header;
    // The first int is the identity key chosen by write: either a new key or the key of a header
    // already written in this pass.
    int type = parcel.readInt();
    if (identityMap.containsKey(type))
    {
      // A key that is reserved but not yet filled belongs to a header still being built further up
      // the call stack, so the code throws rather than return an unfinished object.
      if (identityMap.isReserved(type)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (Header)identityMap.get(type);
    }
    // The empty Header is registered under a reserved id before its fields are read. At the end it
    // is also stored under the key from the parcel, so later references carrying that key resolve
    // to this instance.
    int id = identityMap.reserve();
    header = new Header();
    identityMap.put(id, header);
    List<ActionButtonModel> buttons;
    int buttonCount = parcel.readInt();
    // A negative count is the -1 that write emits for a null list, so a null buttons field comes
    // back null, while an empty list writes 0 and comes back as an empty ArrayList.
    if (buttonCount < 0)
    {
      buttons = null;
    }
    else
    {
      buttons = new ArrayList<ActionButtonModel>(buttonCount);
      for (int i = 0; i < buttonCount; i++)
      {
        buttons.add((ActionButtonModel)parcel.readParcelable(Header$$Parcelable.class.getClassLoader()));
      }
    }
    header.buttons = buttons;
    // These reads must stay in the same order as the writes in write: buttons, cells, override
    // styles, item view.
    List<Cell> cells = new Cell.CellsListConverter().fromParcel(parcel);
    header.cells = cells;
    List<OverrideStyle> overrideStyles;
    int overrideStyleCount = parcel.readInt();
    if (overrideStyleCount < 0)
    {
      overrideStyles = null;
    }
    else
    {
      overrideStyles = new ArrayList<OverrideStyle>(overrideStyleCount);
      for (int i = 0; i < overrideStyleCount; i++)
      {
        overrideStyles.add((OverrideStyle)parcel.readParcelable(Header$$Parcelable.class.getClassLoader()));
      }
    }
    header.overrideStyle = overrideStyles;
    ItemView itemView;
    // The same identityMap is passed on, so an item view shared between objects is rebuilt once
    // and reused.
    itemView = ItemView$$Parcelable.read(parcel, identityMap);
    header.itemView = itemView;
    identityMap.put(type, header);
    return header;
  }

  public static void write(Header header, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // getKey gives -1 when this header has not yet been written in the current pass.
    int id = identityMap.getKey(header);
    if (id != -1)
    {
      // Only the key is written, and read then returns the instance it already stored under that
      // key.
      parcel.writeInt(id);
    }
    else
    {
      // put registers the header and returns its new key, which is written ahead of the fields so
      // read can register the rebuilt object under the same key.
      parcel.writeInt(identityMap.put(header));
      if (header.buttons == null)
      {
        // -1 marks a null list, as distinct from a size of 0.
        parcel.writeInt(-1);
      }
      else
      {
        parcel.writeInt(header.buttons.size());
        for (ActionButtonModel actionButtonModel : header.buttons)
        {
          parcel.writeParcelable(actionButtonModel, flags);
        }
      }
      new Cell.CellsListConverter().toParcel(header.cells, parcel);
      if (header.overrideStyle == null)
      {
        parcel.writeInt(-1);
      }
      else
      {
        parcel.writeInt(header.overrideStyle.size());
        for (OverrideStyle overrideStyle : header.overrideStyle)
        {
          parcel.writeParcelable(overrideStyle, flags);
        }
      }
      ItemView$$Parcelable.write(header.itemView, parcel, flags, identityMap);
    }
  }

  @Override
  public Header getParcel()
  {
    return header;
  }

}
