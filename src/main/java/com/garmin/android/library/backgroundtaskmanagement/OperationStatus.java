/*
 * Task outcomes; for fail-on-error tasks the operation keeps whichever status has the highest
 * ordinal.
 */
package com.garmin.android.library.backgroundtaskmanagement;

public enum OperationStatus {

    SUCCESS,
    RECOVERABLE,
    NO_NETWORK,
    NO_DATA,
    SERVER_UNAVAILABLE,
    UNAUTHORIZED,
    USER_NOT_AUTHENTICATED,
    USER_NOT_AUTHORIZED,
    DEVICE_TIMEOUT,
    UNRECOVERABLE,
    CONTEXT_NULL

}
