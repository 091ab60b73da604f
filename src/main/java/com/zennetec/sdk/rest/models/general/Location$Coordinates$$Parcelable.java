/*
 * Wraps a Location.Coordinates for an Android Parcel as an int key followed by two doubles.
 * writeToParcel and CREATOR start a fresh IdentityCollection; the static write and read also
 * accept one passed in, as Location$$Parcelable does, so the same Coordinates reached twice in a
 * graph is written once and comes back as one object. Because both values are doubles, a mismatch
 * in order between write and read would swap them without any error.
 */
package com.zennetec.sdk.rest.models.general;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Location$Coordinates$$Parcelable implements Parcelable, ParcelWrapper<Location.Coordinates> {

	private Location.Coordinates coordinates$$0;

	public Location$Coordinates$$Parcelable(Location.Coordinates coordinates$$2) {
		coordinates$$0 = coordinates$$2;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		write(coordinates$$0, parcel$$0, flags, new IdentityCollection());
	}

	@SuppressWarnings("unchecked")
	public static void write(Location.Coordinates coordinates$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
		// -1 means this instance has not yet been written with this collection; any other value is
		// its earlier key, written alone.
		int identity$$1 = identity$$0.getKey(coordinates$$1);

		if (identity$$1 != -1) {
			parcel$$1.writeInt(identity$$1);
		} else {
			parcel$$1.writeInt(identity$$0.put(coordinates$$1));
			// Latitude goes first and longitude second; read must take them in this same order.
			parcel$$1.writeDouble(coordinates$$1.latitude);
			parcel$$1.writeDouble(coordinates$$1.longitude);
		}
	}

	@Override
	public Location.Coordinates getParcel() {
		return coordinates$$0;
	}

	static public final Parcelable.Creator<Location$Coordinates$$Parcelable> CREATOR = new Parcelable.Creator<Location$Coordinates$$Parcelable>() {
		@Override
		public Location$Coordinates$$Parcelable createFromParcel(Parcel parcel$$3) {
			return new Location$Coordinates$$Parcelable(read(parcel$$3, new IdentityCollection()));
		}

		@Override
		public Location$Coordinates$$Parcelable[] newArray(int size) {
			return new Location$Coordinates$$Parcelable[size];
		}
	};

	@SuppressWarnings("unchecked")
	public static Location.Coordinates read(Parcel parcel$$4, IdentityCollection identity$$2) {
		int identity$$3 = parcel$$4.readInt();

		if (identity$$2.containsKey(identity$$3)) {
			// Throws when the key is reserved but holds no finished object.
			if (identity$$2.isReserved(identity$$3)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (Location.Coordinates) identity$$2.get(identity$$3);
		} else {
			int id$$0 = identity$$2.reserve();
			Location.Coordinates coordinates$$3;
			coordinates$$3 = new Location.Coordinates();
			// Kept under the reserved key while the two doubles are read.
			identity$$2.put(id$$0, coordinates$$3);
			coordinates$$3.latitude = parcel$$4.readDouble();
			coordinates$$3.longitude = parcel$$4.readDouble();

			// Also kept under the key read from the parcel, so a later occurrence of that key
			// returns this same object.
			identity$$2.put(identity$$3, coordinates$$3);
			return coordinates$$3;
		}
	}
}
