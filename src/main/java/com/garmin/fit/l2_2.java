package com.garmin.fit;

/**
 * Declares no members, so implementing it adds no required methods.
 */
public interface l2_2 {
}
