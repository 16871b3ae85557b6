/*
 * Checked exception with no message or cause; its type alone signals failure.
 */
package com.garmin.jaldaren.common.manifest;

public class AppTypeException extends Exception {

    public AppTypeException() {
        super();
    }
}
