package com.garmin.android.library.geolocationrestapi.dto;

import android.os.Parcelable;

/** A transfer object of the geolocation REST API: parsed from JSON by Gson and passed on as a Parcelable. */
public interface DTO extends Parcelable {
}
