/*
 * Paired static write and read keep the calendar group's identity in the caller's map, so one
 * group written twice in a parcel is rebuilt as one object. CREATOR and writeToParcel each start a
 * fresh map for a top-level group.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for CalendarGroup: the date, then the base group fields as SGVGroup$$Parcelable
 * writes them (with their own identity map). Read rebuilds the group through the copy
 * constructor, so windowSize comes back 0 and the loading state NORMAL.
 */
public class CalendarGroup$$Parcelable implements Parcelable, ParcelWrapper<CalendarGroup> {

  private CalendarGroup calendarGroup;

  public CalendarGroup$$Parcelable(CalendarGroup wrappedGroup) {
    calendarGroup = wrappedGroup;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(calendarGroup, parcel, flags, new IdentityCollection());
  }

  public static void write(CalendarGroup group, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means the group is new to this map and must be written in full.
    int identity = identityMap.getKey(group);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The key comes first, then the date; read expects the date before the base group fields.
      parcel.writeInt(identityMap.put(group));
      parcel.writeLong(group.date);
      SGVGroup$$Parcelable.write(group, parcel, flags, new IdentityCollection());
    }
  }

  @Override
  public CalendarGroup getParcel() {
    return calendarGroup;
  }

  public static final Parcelable.Creator<CalendarGroup$$Parcelable> CREATOR = new Parcelable.Creator<CalendarGroup$$Parcelable>() {

    @Override
    public CalendarGroup$$Parcelable createFromParcel(Parcel parcel) {
      return new CalendarGroup$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public CalendarGroup$$Parcelable[] newArray(int size) {
      return new CalendarGroup$$Parcelable[size];
    }
  };

  @SuppressWarnings("unchecked")
  public static CalendarGroup read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A key that is only reserved has no finished group to return, so reading stops.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (CalendarGroup) identityMap.get(identity);
    }
    // No placeholder object is bound to this key, because the group can only be built once its
    // date and base fields have been read.
    int key = identityMap.reserve();
    long date = parcel.readLong();
    SGVGroup<ListTemplateItem> base = SGVGroup$$Parcelable.read(parcel, new IdentityCollection());
    // The base group read just above serves only as the source to copy from and is not kept.
    CalendarGroup group = new CalendarGroup(base, date);
    // Binds both the reserved key and the parcel's key to the same group, so later back-references
    // through this map return it.
    identityMap.put(key, group);
    identityMap.put(identity, group);
    return group;
  }
}
