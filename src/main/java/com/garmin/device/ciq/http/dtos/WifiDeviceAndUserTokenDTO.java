/*
 * Carries one token and its secret, filled from a JSON object or from an Android Parcel and
 * written back to a Parcel as two strings in a fixed order. Each JSON key is read through the
 * static optString helper, so absent keys and JSON nulls both leave the field null.
 */
package com.garmin.device.ciq.http.dtos;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class WifiDeviceAndUserTokenDTO implements Parcelable {

	private String token;
	private String secret;

	private static final String TOKEN = "token";
	private static final String SECRET = "secret";

	/**
	 * Returns null for a null object, a null key or an absent key, and otherwise the value as a
	 * string; for example {"token":"x"} gives "x" for token and null for secret.
	 */
	public static String optString(JSONObject json, String key) {
		// A JSON null value yields null rather than the string "null"
		if (json == null || key == null) {
			return null;
		} else {
			if (json.isNull(key)) {
				return null;
			} else {
				return json.optString(key, null);
			}
		}
	}

	public String getSecret() {
		return secret;
	}

	public String getToken() {
		return token;
	}

	public void loadFromJson(final JSONObject json) {

		// A null json leaves both fields as they were.
		if (json != null) {
			token = optString(json,TOKEN);
			secret = optString(json, SECRET);
		}
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public void setToken(String token) {
		this.token = token;
	}

	// Parcelable methods
	// {{
	public static final Parcelable.Creator<WifiDeviceAndUserTokenDTO> CREATOR = new Parcelable.Creator<WifiDeviceAndUserTokenDTO>() {
		public WifiDeviceAndUserTokenDTO createFromParcel(Parcel in) {
			return new WifiDeviceAndUserTokenDTO(in);
		}

		public WifiDeviceAndUserTokenDTO[] newArray(int size) {
			return new WifiDeviceAndUserTokenDTO[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(token);
		dest.writeString(secret);
	}
	// }}

	public WifiDeviceAndUserTokenDTO() {

	}

	public WifiDeviceAndUserTokenDTO(Parcel in) {

		// We must read from the parcel in the same order in which it was created
		token = in.readString();
		secret = in.readString();
	}
}
