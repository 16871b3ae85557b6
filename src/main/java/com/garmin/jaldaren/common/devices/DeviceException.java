/*
 * Checked exception whose only content is the message passed in.
 */
package com.garmin.jaldaren.common.devices;

public class DeviceException extends Exception {

    public DeviceException(String message) {
        super(message);
    }
}
