/*
 * Tests whether one capability's bit is set in a device's capability bytes.
 */
package com.garmin.device.datatypes.configuration;

public interface BitCapability {
    boolean hasBitSet(byte[] capabilityBytes);
}
