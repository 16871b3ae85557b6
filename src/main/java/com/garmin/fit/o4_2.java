package com.garmin.fit;

/**
 * Declares no members, so implementing it requires no methods.
 */
public interface o4_2 {}
