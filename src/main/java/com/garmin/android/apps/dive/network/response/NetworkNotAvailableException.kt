/*
 * Thrown with a null response, before any request is issued.
 */
package com.garmin.android.apps.dive.network.response

class NetworkNotAvailableException : InterceptorException(null, "Network not available.")
