/*
 * Wraps a Link so it can travel through an Android Parcel, using an IdentityCollection that maps
 * each object to an int key. writeToParcel and CREATOR each start a fresh collection and pass it
 * to the static write and read, which share it with IconResource$$Parcelable so an instance met
 * twice in the graph is written once and restored as one object. write and read must keep the same
 * order: key, icon resource, title, URL.
 */
package com.zennetec.sdk.rest.models.general;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Link$$Parcelable implements Parcelable, ParcelWrapper<Link> {

	private Link link$$0;

	public Link$$Parcelable(Link link$$2) {
		link$$0 = link$$2;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		write(link$$0, parcel$$0, flags, new IdentityCollection());
	}

	@SuppressWarnings("unchecked")
	public static void write(Link link$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
		// getKey gives -1 for an instance not yet written; for a known one only its key goes out,
		// so a repeated reference costs a single int.
		int identity$$1 = identity$$0.getKey(link$$1);

		if (identity$$1 != -1) {
			parcel$$1.writeInt(identity$$1);
		} else {
			// put registers the Link and returns its new key, which read takes first to decide
			// between a back-reference and a full object.
			parcel$$1.writeInt(identity$$0.put(link$$1));
			IconResource$$Parcelable.write(link$$1.iconResource, parcel$$1, flags, identity$$0);
			parcel$$1.writeString(link$$1.title);
			// The URL goes through the platform Parcelable mechanism rather than the identity
			// collection, so this relies on UrlModel being Parcelable.
			parcel$$1.writeParcelable(link$$1.url, flags);
		}
	}

	@Override
	public Link getParcel() {
		return link$$0;
	}

	static public final Parcelable.Creator<Link$$Parcelable> CREATOR = new Parcelable.Creator<Link$$Parcelable>() {
		@Override
		public Link$$Parcelable createFromParcel(Parcel parcel$$3) {
			return new Link$$Parcelable(read(parcel$$3, new IdentityCollection()));
		}

		@Override
		public Link$$Parcelable[] newArray(int size) {
			return new Link$$Parcelable[size];
		}
	};

	@SuppressWarnings("unchecked")
	public static Link read(Parcel parcel$$4, IdentityCollection identity$$2) {
		int identity$$3 = parcel$$4.readInt();

		if (identity$$2.containsKey(identity$$3)) {
			// A key still only reserved names an object whose fields are not yet read, so
			// returning it would hand out a half-built Link.
			if (identity$$2.isReserved(identity$$3)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (Link) identity$$2.get(identity$$3);
		} else {
			int id$$0 = identity$$2.reserve();
			Link link$$3;
			link$$3 = new Link();
			// Filling the reserved slot before the nested reads records this instance while its
			// fields are being read.
			identity$$2.put(id$$0, link$$3);
			link$$3.iconResource = IconResource$$Parcelable.read(parcel$$4, identity$$2);
			link$$3.title = parcel$$4.readString();
			link$$3.url = (com.zennetec.sdk.rest.models.general.UrlModel) parcel$$4.readParcelable(Link$$Parcelable.class.getClassLoader());

			// Registered under the key taken from the parcel, so later occurrences of that key
			// return this same instance.
			identity$$2.put(identity$$3, link$$3);
			return link$$3;
		}
	}
}
