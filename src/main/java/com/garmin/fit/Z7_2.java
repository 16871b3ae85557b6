package com.garmin.fit;

/**
 * Declares no members, so implementing it adds no required methods.
 */
public interface Z7_2 {
}
