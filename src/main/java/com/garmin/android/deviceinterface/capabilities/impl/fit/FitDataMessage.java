/*
 * Collects the encoded bytes of one or more FIT data messages in a growing buffer and ships them
 * through a Parcel as one byte array. Each addMessageData call appends, so payload order follows
 * call order; the no-argument constructor starts with an empty buffer.
 */
package com.garmin.android.deviceinterface.capabilities.impl.fit;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.garmin.fit.Mesg;

import java.io.ByteArrayOutputStream;

import app.geo.ParcelCreator;

public class FitDataMessage implements Parcelable {

	public static final int MESSAGE_ID = 5012;

	private final ByteArrayOutputStream payload = new ByteArrayOutputStream();

	public FitDataMessage(final Mesg message) {

		addMessageData(message);
	}

	public FitDataMessage(@NonNull final byte[] data) {

		this.payload.write(data, 0, data.length);
	}

	public FitDataMessage() {
	}

	public void addMessageData(final Mesg message) {

		message.write(this.payload);
	}

	@Override
	public int describeContents() {

		return 0;
	}

	@NonNull
	public byte[] getPayload() {

		// toByteArray returns a new copy, so callers cannot alter the buffer through it.
		return this.payload.toByteArray();
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {

		final byte[] payload = getPayload();

		dest.writeInt(payload.length);
		dest.writeByteArray(payload);
	}

	public static final Creator<FitDataMessage> CREATOR = (Creator) new ParcelCreator(19);
}
