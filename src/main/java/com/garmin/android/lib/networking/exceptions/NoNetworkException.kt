package com.garmin.android.lib.networking.exceptions

/**
 * Thrown when a request cannot be made because the device has no network connection. Carries no
 * message or cause, so callers tell it apart by its type.
 */
class NoNetworkException : Exception()
