package com.garmin.fit;

/**
 * Declares no members; implementing it adds no methods to a class.
 */
public interface K6_2 {
}
