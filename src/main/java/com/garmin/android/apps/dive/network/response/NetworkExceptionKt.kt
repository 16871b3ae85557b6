/*
 * Adds status-code checks to NetworkException: 404 reads as unavailable, 409 as conflict.
 */
@file:JvmName("NetworkExceptionKt")

package com.garmin.android.apps.dive.network.response

val NetworkException.isUnavailableStatusCode: Boolean
    get() = code == 404

val NetworkException.isConflictStatusCode: Boolean
    get() = code == 409
