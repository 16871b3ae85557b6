/*
 * Unchecked exception whose message reports an unexpected HTTP response code.
 */
package com.garmin.android.library.mobileauth.exception

class HttpResponseException(responseCode: Int) : RuntimeException("Unexpected HTTP response code: $responseCode")
