package com.zennetec.sdk.rest.models.general;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

/**
 * Writes a Phone to an Android Parcel and reads it back through a shared IdentityCollection.
 * writeToParcel and CREATOR each start a fresh collection, and the static write and read can take
 * one passed in from an enclosing wrapper, so a Phone met twice in one graph is written once and
 * restored as one object.
 */
public class Phone$$Parcelable implements Parcelable, ParcelWrapper<Phone> {

	private Phone phone$$0;

	public Phone$$Parcelable(Phone phone$$2) {
		phone$$0 = phone$$2;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		write(phone$$0, parcel$$0, flags, new IdentityCollection());
	}

	@SuppressWarnings("unchecked")
	public static void write(Phone phone$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
		// getKey returns -1 for a Phone not yet written; a known one is written as its key alone.
		int identity$$1 = identity$$0.getKey(phone$$1);

		if (identity$$1 != -1) {
			parcel$$1.writeInt(identity$$1);
		} else {
			parcel$$1.writeInt(identity$$0.put(phone$$1));
			// Written as number, sms, label, type, unlike the declaration order in Phone; read
			// must mirror this exactly, as all four are strings and a swap would go unnoticed.
			parcel$$1.writeString(phone$$1.number);
			parcel$$1.writeString(phone$$1.sms);
			parcel$$1.writeString(phone$$1.label);
			parcel$$1.writeString(phone$$1.type);
		}
	}

	@Override
	public Phone getParcel() {
		return phone$$0;
	}

	static public final Parcelable.Creator<Phone$$Parcelable> CREATOR = new Parcelable.Creator<Phone$$Parcelable>() {
		@Override
		public Phone$$Parcelable createFromParcel(Parcel parcel$$3) {
			return new Phone$$Parcelable(read(parcel$$3, new IdentityCollection()));
		}

		@Override
		public Phone$$Parcelable[] newArray(int size) {
			return new Phone$$Parcelable[size];
		}
	};

	@SuppressWarnings("unchecked")
	public static Phone read(Parcel parcel$$4, IdentityCollection identity$$2) {
		int identity$$3 = parcel$$4.readInt();

		if (identity$$2.containsKey(identity$$3)) {
			// Refuses a key that is reserved but not yet filled.
			if (identity$$2.isReserved(identity$$3)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (Phone) identity$$2.get(identity$$3);
		} else {
			int id$$0 = identity$$2.reserve();
			Phone phone$$3;
			phone$$3 = new Phone();
			// Registered under the reserved key before its strings are read.
			identity$$2.put(id$$0, phone$$3);
			phone$$3.number = parcel$$4.readString();
			phone$$3.sms = parcel$$4.readString();
			phone$$3.label = parcel$$4.readString();
			phone$$3.type = parcel$$4.readString();

			// Registered under the parcel's key so a later occurrence of that key yields this same
			// instance.
			identity$$2.put(identity$$3, phone$$3);
			return phone$$3;
		}
	}
}
