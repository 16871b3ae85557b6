/*
 * Checked exception without message or cause; throwing methods must declare it.
 */
package com.garmin.android.jaldaren.exception;

public class ServiceUnavailableException extends Exception {
    public ServiceUnavailableException() {
    }
}
