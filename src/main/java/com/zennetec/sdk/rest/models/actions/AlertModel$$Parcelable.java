/*
 * Moves an AlertModel into and out of an Android Parcel in a fixed order: an identity int, title,
 * body, type name, then the nested Redirection. One IdentityCollection spans a whole write and
 * another spans a whole read. An instance already seen is therefore stored as its identity int
 * alone, and shared references come back as one object. write and read must keep the same order,
 * or values land in the wrong fields.
 */
package com.zennetec.sdk.rest.models.actions;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.general.Redirection$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AlertModel$$Parcelable implements Parcelable, ParcelWrapper<com.zennetec.sdk.rest.models.actions.AlertModel> {

	private com.zennetec.sdk.rest.models.actions.AlertModel alertModel$$0;

	public AlertModel$$Parcelable(com.zennetec.sdk.rest.models.actions.AlertModel alertModel$$0) {
		this.alertModel$$0 = alertModel$$0;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		write(alertModel$$0, parcel$$0, flags, new IdentityCollection());
	}

	public static void write(com.zennetec.sdk.rest.models.actions.AlertModel alertModel$$2, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
		// getKey gives -1 for an instance not yet written in this pass; otherwise only its
		// identity int goes out.
		int identity = identityMap$$0.getKey(alertModel$$2);
		if (identity != -1) {
			parcel$$1.writeInt(identity);
		} else {
			// put records the instance and returns its new identity, written ahead of the fields
			// so the reader can register it.
			parcel$$1.writeInt(identityMap$$0.put(alertModel$$2));
			parcel$$1.writeString(alertModel$$2.title);
			parcel$$1.writeString(alertModel$$2.body);
			com.zennetec.sdk.rest.models.actions.AlertModel.AlertType alertType$$0 = alertModel$$2.type;
			parcel$$1.writeString(alertType$$0 == null ? null : alertType$$0.name());
			// Passing the same identity map lets a Redirection shared with other objects be
			// written only once.
			Redirection$$Parcelable.write(alertModel$$2.redirection, parcel$$1, flags, identityMap$$0);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public com.zennetec.sdk.rest.models.actions.AlertModel getParcel() {
		return alertModel$$0;
	}

	/**
	 * Android looks up this static CREATOR field to rebuild the wrapper; each top-level read
	 * starts a fresh identity map, matching writeToParcel.
	 */
	public static final android.os.Parcelable.Creator<com.zennetec.sdk.rest.models.actions.AlertModel$$Parcelable> CREATOR = new Creator<com.zennetec.sdk.rest.models.actions.AlertModel$$Parcelable>() {
		@Override
		public com.zennetec.sdk.rest.models.actions.AlertModel$$Parcelable createFromParcel(Parcel parcel$$2) {
			return new com.zennetec.sdk.rest.models.actions.AlertModel$$Parcelable(read(parcel$$2, new IdentityCollection()));
		}

		@Override
		public com.zennetec.sdk.rest.models.actions.AlertModel$$Parcelable[] newArray(int size) {
			return new com.zennetec.sdk.rest.models.actions.AlertModel$$Parcelable[size];
		}
	};

	public static com.zennetec.sdk.rest.models.actions.AlertModel read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
		int identity = parcel$$4.readInt();
		if (identityMap$$1.containsKey(identity)) {
			if (identityMap$$1.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.zennetec.sdk.rest.models.actions.AlertModel) identityMap$$1.get(identity);
		}
		int key = identityMap$$1.reserve();
		com.zennetec.sdk.rest.models.actions.AlertModel alertModel$$1 = new com.zennetec.sdk.rest.models.actions.AlertModel();
		identityMap$$1.put(key, alertModel$$1);
		alertModel$$1.title = parcel$$4.readString();
		alertModel$$1.body = parcel$$4.readString();
		String string$$0 = parcel$$4.readString();
		// Enum.valueOf throws IllegalArgumentException when the stored name matches no AlertType
		// constant; a null name stays null.
		alertModel$$1.type = string$$0 == null ? null : Enum.valueOf(com.zennetec.sdk.rest.models.actions.AlertModel.AlertType.class, string$$0);
		alertModel$$1.redirection = Redirection$$Parcelable.read(parcel$$4, identityMap$$1);
		// Maps the identity read from the parcel to the built instance, so later references to it
		// in the same read return this object.
		identityMap$$1.put(identity, alertModel$$1);
		return alertModel$$1;
	}
}
