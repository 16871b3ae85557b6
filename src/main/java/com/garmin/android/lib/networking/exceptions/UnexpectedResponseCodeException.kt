/*
 * Exception whose message text comes from the msg argument passed in.
 */
package com.garmin.android.lib.networking.exceptions

class UnexpectedResponseCodeException(
    url: String,
    msg: String
) : Exception(msg)
