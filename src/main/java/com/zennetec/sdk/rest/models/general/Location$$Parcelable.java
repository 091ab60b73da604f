/*
 * Wraps a Location for an Android Parcel, writing its address and then its coordinates.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and pass it through the static
 * write and read, and on into Location$Coordinates$$Parcelable, so shared instances anywhere in
 * the graph are written once and restored as one object. write and read must keep the same order:
 * key, address, coordinates.
 */
package com.zennetec.sdk.rest.models.general;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Location$$Parcelable implements Parcelable, ParcelWrapper<Location> {

	private Location location$$0;

	public Location$$Parcelable(Location location$$2) {
		location$$0 = location$$2;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		write(location$$0, parcel$$0, flags, new IdentityCollection());
	}

	@SuppressWarnings("unchecked")
	public static void write(Location location$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
		// getKey returns -1 for an unseen Location; a seen one is written as its key alone.
		int identity$$1 = identity$$0.getKey(location$$1);

		if (identity$$1 != -1) {
			parcel$$1.writeInt(identity$$1);
		} else {
			parcel$$1.writeInt(identity$$0.put(location$$1));
			parcel$$1.writeString(location$$1.address);
			// Coordinates share the same identity collection, so a Coordinates object reached
			// twice in one graph is written once.
			Location$Coordinates$$Parcelable.write(location$$1.coordinates, parcel$$1, flags, identity$$0);
		}
	}

	@Override
	public Location getParcel() {
		return location$$0;
	}

	static public final Parcelable.Creator<Location$$Parcelable> CREATOR = new Parcelable.Creator<Location$$Parcelable>() {
		@Override
		public Location$$Parcelable createFromParcel(Parcel parcel$$3) {
			return new Location$$Parcelable(read(parcel$$3, new IdentityCollection()));
		}

		@Override
		public Location$$Parcelable[] newArray(int size) {
			return new Location$$Parcelable[size];
		}
	};

	@SuppressWarnings("unchecked")
	public static Location read(Parcel parcel$$4, IdentityCollection identity$$2) {
		int identity$$3 = parcel$$4.readInt();

		if (identity$$2.containsKey(identity$$3)) {
			// A reserved but unfilled key means the Location it names is still being read, so
			// reading stops with an exception.
			if (identity$$2.isReserved(identity$$3)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (Location) identity$$2.get(identity$$3);
		} else {
			int id$$0 = identity$$2.reserve();
			Location location$$3;
			location$$3 = new Location();
			// Recorded under the reserved key before the coordinates are read, while its fields
			// are still being filled in.
			identity$$2.put(id$$0, location$$3);
			location$$3.address = parcel$$4.readString();
			// Replaces the default Coordinates created by the Location constructor with the one
			// read from the parcel.
			location$$3.coordinates = Location$Coordinates$$Parcelable.read(parcel$$4, identity$$2);

			// Stored under the parcel's key so later back-references to that key return this
			// instance.
			identity$$2.put(identity$$3, location$$3);
			return location$$3;
		}
	}
}
