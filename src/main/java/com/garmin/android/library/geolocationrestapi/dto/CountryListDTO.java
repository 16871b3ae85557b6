/*
 * Holds a list of country strings that Gson fills from the JSON key "countries". The list can be
 * written to and rebuilt from an Android Parcel through writeToParcel, CREATOR and the Parcel
 * constructor.
 */
package com.garmin.android.library.geolocationrestapi.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryListDTO implements DTO {

    public static final Parcelable.Creator<CountryListDTO> CREATOR =
        new Parcelable.Creator<CountryListDTO>() {
            @Override
            public CountryListDTO createFromParcel(Parcel in) {
                return new CountryListDTO(in);
            }

            @Override
            public CountryListDTO[] newArray(int size) {
                return new CountryListDTO[size];
            }
        };

    @SerializedName("countries")
    public List<String> countries;

    public CountryListDTO() {
    }

    /**
     * Returns the stored list itself, so changes made to it by a caller change this object.
     */
    public List<String> getCountries() {
        return countries;
    }

    public void setCountries(List<String> countries) {
        this.countries = countries;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.countries);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public CountryListDTO(Parcel source) {
        // Reads back what writeStringList wrote: a null list returns as null, and an empty list
        // returns as an empty ArrayList.
        this.countries = source.createStringArrayList();
    }
}
