/*
 * Accumulates encoded FIT message definitions in a byte buffer, appending one per
 * addMessageDefinition call, and writes the collected bytes to a Parcel.
 */
package com.garmin.android.deviceinterface.capabilities.impl.fit;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.garmin.fit.MesgDefinition;

import java.io.ByteArrayOutputStream;

import app.geo.ParcelCreator;

public class FitDefinitionMessage implements Parcelable {

	public static final int MESSAGE_ID = 5011;

	private final ByteArrayOutputStream payload = new ByteArrayOutputStream();

	public FitDefinitionMessage(final MesgDefinition message) {

		addMessageDefinition(message);
	}

	public FitDefinitionMessage(final byte[] data) {

		// A null array throws NullPointerException on data.length; otherwise the bytes are copied
		// into the buffer.
		this.payload.write(data, 0, data.length);
	}

	public void addMessageDefinition(final MesgDefinition message) {

		message.write(this.payload);
	}

	@Override
	public int describeContents() {

		return 0;
	}

	@NonNull
	public byte[] getPayload() {

		return this.payload.toByteArray();
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {

		// The length int goes first, ahead of the byte array, and each is built from a fresh copy
		// of the buffer.
		dest.writeInt(getPayload().length);
		dest.writeByteArray(this.payload.toByteArray());
	}

	public static final Creator<FitDefinitionMessage> CREATOR = (Creator) new ParcelCreator(20);
}
