package com.solmetro.gt.deviceid.provider;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This class is the Object that holds the deviceID and different types
 * of status. This object is used in passing the stored deviceID from GTDeviceIDProviderService
 * to its clients.
 */
public final class BBDDeviceIDObject implements Parcelable {

	/**
	 * Sent across the parcel with the id, so both sides can tell which object layout they share.
	 */
	private String mVersion = "1.0.0.0";
	private String mDeviceId;
	private int mStatus;

	public String getDeviceId() {
		return mDeviceId;
	}

	public int getDeviceIdStatus() {
		return mStatus;
	}

	public String getDeviceIdVersion() {
		return mVersion;
	}

	/**
	 * The read order must match writeToParcel exactly: id, then status, then version.
	 */
	public void readFromParcel(Parcel in) {
		mDeviceId = in.readString();
		mStatus = in.readInt();
		mVersion = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order is part of the wire format; changing it breaks clients built against this
		// layout.
		dest.writeString(mDeviceId);
		dest.writeInt(mStatus);
		dest.writeString(mVersion);
	}

	private BBDDeviceIDObject(Parcel in) {
		readFromParcel(in);
	}

	public static final Parcelable.Creator<BBDDeviceIDObject> CREATOR = new Parcelable.Creator() {
		public BBDDeviceIDObject createFromParcel(Parcel in) {
			return new BBDDeviceIDObject(in);
		}

		public BBDDeviceIDObject[] newArray(int size) {
			return new BBDDeviceIDObject[size];
		}
	};

	/**
	 * mVersion keeps its default here and is replaced only by a parcel read.
	 */
	public BBDDeviceIDObject(String deviceID,int status){
		mDeviceId=deviceID;
		mStatus=status;
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
