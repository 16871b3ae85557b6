package com.garmin.device.datatypes.configuration;

/**
 * Capability that never reports its bit as set
 */
@Deprecated
public class EmptyBitCapability implements BitCapability
{

    @Override
    public boolean hasBitSet(byte[] capabilityBytes)
    {
        // Ignores the array, so empty or null input also yields false.
        return false;
    }
}
