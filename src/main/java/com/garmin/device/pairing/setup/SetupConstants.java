/*
 * Final class with no members, declaring neither constants nor methods.
 */
package com.garmin.device.pairing.setup;

public final class SetupConstants {
}
