/*
 * Enum of geolocation REST paths; each constant's URI string begins with a slash.
 */
package com.garmin.android.library.geolocationrestapi

/**
 * Endpoints.
 */
enum class GeoLocationEndpoint(val URI: String) {

    GET_COUNTRY_LIST("/geolocation/countries"),

    GET_WHERE_AM_I("/geolocation/whereami/akamai");
}
