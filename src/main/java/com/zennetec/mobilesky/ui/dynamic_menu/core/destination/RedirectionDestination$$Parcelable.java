/*
 * Writes a RedirectionDestination into a Parcel and rebuilds it, through Parceler's ParcelWrapper
 * contract. writeToParcel and CREATOR each start a fresh IdentityCollection, which the static
 * write and read share with the nested Redirection, ParamValue and ScreenTabModel writers. That
 * shared map lets an object that appears twice be written once and afterwards referred to by its
 * integer key. read must consume fields in exactly the order write emits them: identity,
 * redirection, param count and values, screen-tab flag and tab, then previous document id.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core.destination;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue$$Parcelable;
import com.zennetec.sdk.rest.models.dynamic_menu.ScreenTabModel;
import com.zennetec.sdk.rest.models.dynamic_menu.ScreenTabModel$$Parcelable;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.Redirection$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for a RedirectionDestination (a redirection opened in its own screen, e.g. from a notification):
 * the redirection, its filled parameter values, the screen tab and the previous document id. The screen id and
 * type follow from the redirection when it is rebuilt.
 */
public class RedirectionDestination$$Parcelable implements Parcelable, ParcelWrapper<RedirectionDestination> {

  /**
   * The wrapped destination, which writeToParcel serialises and getParcel hands back unchanged.
   */
  private RedirectionDestination redirectionDestination$$0;

  public final static Creator<RedirectionDestination$$Parcelable> CREATOR = new Creator<RedirectionDestination$$Parcelable>() {
    @Override
    public RedirectionDestination$$Parcelable createFromParcel(Parcel parcel$$2) {
      // Each parcel gets its own identity map, so keys only have meaning within the one parcel
      // they were written to.
      return new RedirectionDestination$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public RedirectionDestination$$Parcelable[] newArray(int size) {
      return new RedirectionDestination$$Parcelable[size];
    }
  };

  public RedirectionDestination$$Parcelable(RedirectionDestination redirectionDestination$$2) {
    redirectionDestination$$0 = redirectionDestination$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(redirectionDestination$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(RedirectionDestination destination, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returns -1 for an object not yet written. Otherwise only its key goes out, and read
    // resolves it from the map.
    int identity = identityMap.getKey(destination);
    if (identity != -1) {
      parcel.writeInt(identity);
      return;
    }
    // The key is registered before the fields are written, so a nested writer that reaches this
    // same destination again writes only the key.
    parcel.writeInt(identityMap.put(destination));
    Redirection$$Parcelable.write(destination.getRedirection(), parcel, flags, identityMap);
    List<ParamValue<?>> params = destination.getParamValues();
    // -1 marks a null list, unlike 0 for an empty one. read turns any negative count back into
    // null.
    if (params == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(params.size());
      for (ParamValue<?> value : params) {
        ParamValue$$Parcelable.write(value, parcel, flags, identityMap);
      }
    }
    ScreenTabModel screenTab = destination.getScreenTab();
    // Presence flag: 0 means no tab, and 1 is followed by the tab's own fields.
    parcel.writeInt(screenTab == null ? 0 : 1);
    if (screenTab != null) {
      ScreenTabModel$$Parcelable.write(screenTab, parcel, flags, identityMap);
    }
    parcel.writeString(destination.getPreviousDocumentId());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public RedirectionDestination getParcel() {
    return redirectionDestination$$0;
  }

  public static RedirectionDestination read(Parcel parcel, IdentityCollection identityMap) {
    int readId = parcel.readInt();
    // A known key whose slot is still reserved means this destination is being read from inside
    // its own fields, and it cannot be returned because it does not exist yet.
    if (identityMap.containsKey(readId)) {
      if (identityMap.isReserved(readId)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (RedirectionDestination) identityMap.get(readId);
    }
    // The destination is built from its redirection, so the key is reserved until the fields are read.
    int identity = identityMap.reserve();
    Redirection redirection = Redirection$$Parcelable.read(parcel, identityMap);
    List<ParamValue<?>> params;
    int count = parcel.readInt();
    if (count < 0) {
      params = null;
    } else {
      params = new ArrayList<ParamValue<?>>(count);
      for (int i = 0; i < count; i++) {
        params.add(ParamValue$$Parcelable.read(parcel, identityMap));
      }
    }
    ScreenTabModel screenTab = parcel.readInt() == 0 ? null : ScreenTabModel$$Parcelable.read(parcel, identityMap);
    String previousDocumentId = parcel.readString();
    // The constructor takes no screen tab, so the tab is set afterwards by reflection on the field
    // named screenTab; renaming that field would break reading.
    RedirectionDestination destination = new RedirectionDestination(redirection, params, previousDocumentId);
    org.parceler.InjectionUtil.setField(RedirectionDestination.class, destination, "screenTab", screenTab);
    // Both the reserved key and the key read from the parcel map to the finished object, so later
    // references to either resolve to it.
    identityMap.put(identity, destination);
    identityMap.put(readId, destination);
    return destination;
  }
}
