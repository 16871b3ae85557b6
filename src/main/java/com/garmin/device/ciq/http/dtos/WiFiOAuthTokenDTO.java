/*
 * Holds two token-and-secret records, one for the device consumer and one for the user, plus a
 * consumer type string, and moves them between JSON and Android Parcels. JSON comes in through the
 * static load or either loadFromJson overload, and the String overload parses the text before
 * handing it to the JSONObject overload. Parceling writes the two nested records and then the type
 * string, and the Parcel constructor reads them back in that same order, so both sides must change
 * together.
 */
package com.garmin.device.ciq.http.dtos;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class WiFiOAuthTokenDTO implements Parcelable {

	private WifiDeviceAndUserTokenDTO deviceConsumerTokenDto;
	private WifiDeviceAndUserTokenDTO userTokenDto;
	private String deviceConsumerType;

	private static final String USER_TOKEN_DTO = "userTokenDto";
	private static final String DEVICE_CONSUMER_TOKEN_DTO = "deviceConsumerTokenDto";
	private static final String DEVICE_CONSUMER_TYPE = "deviceConsumerType";

	public static final String DEVICE_KEY = "DEVICE";

	/**
	 * Builds an empty instance and fills it from json, so a null json gives an instance whose
	 * three fields are all null.
	 */
	public static WiFiOAuthTokenDTO load(final JSONObject json)	{

		WiFiOAuthTokenDTO wiFiOAuthTokenDTO = new WiFiOAuthTokenDTO();
		wiFiOAuthTokenDTO.loadFromJson(json);
		return wiFiOAuthTokenDTO;
	}

	public WifiDeviceAndUserTokenDTO getDeviceConsumerTokenDto() {
		return deviceConsumerTokenDto;
	}

	public String getDeviceConsumerType() {
		return deviceConsumerType;
	}

	public WifiDeviceAndUserTokenDTO getUserTokenDto() {
		return userTokenDto;
	}

	/**
	 * Throws JSONException when the text is not a JSON object, and returns this so the call can be
	 * chained.
	 */
	public WiFiOAuthTokenDTO loadFromJson(final String jsonString) throws JSONException {

		JSONObject jsonObject = new JSONObject(jsonString);
		loadFromJson(jsonObject);
		return this;
	}

	public void setDeviceConsumerTokenDto(WifiDeviceAndUserTokenDTO deviceConsumerTokenDto) {
		this.deviceConsumerTokenDto = deviceConsumerTokenDto;
	}

	public void setDeviceConsumerType(String deviceConsumerType) {
		this.deviceConsumerType = deviceConsumerType;
	}

	public void setUserTokenDto(WifiDeviceAndUserTokenDTO userTokenDto) {
		this.userTokenDto = userTokenDto;
	}

	// Parcelable methods
	// {{
	public static final Parcelable.Creator<WiFiOAuthTokenDTO> CREATOR = new Parcelable.Creator<WiFiOAuthTokenDTO>() {
		public WiFiOAuthTokenDTO createFromParcel(Parcel in) {
			return new WiFiOAuthTokenDTO(in);
		}

		public WiFiOAuthTokenDTO[] newArray(int size) {
			return new WiFiOAuthTokenDTO[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeParcelable also accepts a null record, which readParcelable later gives back as
		// null.
		dest.writeParcelable(deviceConsumerTokenDto, flags);
		dest.writeParcelable(userTokenDto, flags);
		dest.writeString(deviceConsumerType);
	}
	// }}

	public WiFiOAuthTokenDTO() {}

	public WiFiOAuthTokenDTO(WifiDeviceAndUserTokenDTO deviceConsumerTokenDto, WifiDeviceAndUserTokenDTO userTokenDto, String deviceConsumerType) {
		this.deviceConsumerTokenDto = deviceConsumerTokenDto;
		this.userTokenDto = userTokenDto;
		this.deviceConsumerType = deviceConsumerType;
	}

	/**
	 * With a non-null json, both token records always end up non-null: a missing or non-object key
	 * leaves an empty record whose token and secret are null. deviceConsumerType becomes the empty
	 * string when its key is absent.
	 */
	public void loadFromJson(final JSONObject json) {

		final JSONObject deviceConsumerTokenDtaJsonObj;
		final JSONObject userTokenDtaJsonObj;

		// A null json changes nothing, so any fields set earlier keep their values.
		if (json != null) {

			deviceConsumerTokenDtaJsonObj = json.optJSONObject(DEVICE_CONSUMER_TOKEN_DTO);
			deviceConsumerTokenDto = new WifiDeviceAndUserTokenDTO();
			if (deviceConsumerTokenDtaJsonObj != null) {
				deviceConsumerTokenDto.loadFromJson(deviceConsumerTokenDtaJsonObj);
			}

			userTokenDtaJsonObj = json.optJSONObject(USER_TOKEN_DTO);
			userTokenDto = new WifiDeviceAndUserTokenDTO();
			if (userTokenDtaJsonObj != null) {
				userTokenDto.loadFromJson(userTokenDtaJsonObj);
			}

			deviceConsumerType = json.optString(DEVICE_CONSUMER_TYPE);
		}

	}

	public WiFiOAuthTokenDTO(Parcel in) {

		// We must read from the parcel in the same order in which it was created
		deviceConsumerTokenDto = in.readParcelable(WifiDeviceAndUserTokenDTO.class.getClassLoader());
		// The nested class's own loader is passed so the Parcel can locate that class's CREATOR.
		userTokenDto = in.readParcelable(WifiDeviceAndUserTokenDTO.class.getClassLoader());
		deviceConsumerType = in.readString();
	}
}
