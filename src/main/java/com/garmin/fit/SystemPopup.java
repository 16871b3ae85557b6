/*
 * Maps WIFI_CONNECT_SUCCESS to code 0 and INVALID to 255.
 */
package com.garmin.fit;

public enum SystemPopup {
    WIFI_CONNECT_SUCCESS((short)0), INVALID((short)255);

    protected short value;

    private SystemPopup(short value) {
        this.value = value;
    }
}
