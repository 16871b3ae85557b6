package com.garmin.android.lib.connectdevicesync.exception;

/** Thrown when a device request names a unit ID that no connected device has. */
public class InvalidUnitIDException extends Exception {
    public InvalidUnitIDException() {
        super("Invalid unit ID");
    }
}
