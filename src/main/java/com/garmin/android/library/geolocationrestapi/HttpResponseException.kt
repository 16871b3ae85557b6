package com.garmin.android.library.geolocationrestapi

/**
 * Represents an exception for the case when the response code points some error
 * @param string Description of it
 */
internal class HttpResponseException(string: String) : RuntimeException(string)
