package com.garmin.android.lib.connectdevicesync.exception;

/** Thrown when the device service that carries a request is no longer running. */
public class RemoteGdiServiceDeadException extends Exception {
    public RemoteGdiServiceDeadException() {
        super("Remote GDI service is dead");
    }
}
