/*
 * Holds one country string that Gson fills from the JSON key "country" and that can be written to
 * and rebuilt from an Android Parcel through writeToParcel, CREATOR and the Parcel constructor.
 */
package com.garmin.android.library.geolocationrestapi.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class CountryDTO implements DTO {

    @SerializedName("country")
    public String mCountry;

    public static final Parcelable.Creator<CountryDTO> CREATOR = new Parcelable.Creator<CountryDTO>() {
        @Override
        public CountryDTO createFromParcel(Parcel in) {
            return new CountryDTO(in);
        }

        @Override
        public CountryDTO[] newArray(int size) {
            return new CountryDTO[size];
        }
    };

    public CountryDTO() {
    }

    @Nullable
    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCountry);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public CountryDTO(Parcel source) {
        // Reads the one string that writeToParcel wrote, so a null country comes back as null.
        mCountry = source.readString();
    }
}
