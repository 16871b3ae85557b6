/*
 * Checked exception with no message or cause; its type alone signals failure.
 */
package com.garmin.jaldaren.common.manifest;

public class ManifestException extends Exception {

    public ManifestException() {
        super();
    }
}
