package com.garmin.sync.retrofit

/**
 * An exception that indicates the user is not signed in.
 */
internal class NotSignedInException : Exception("User not signed in and no environment available")
