package com.garmin.fit;

/**
 * Declares no members, so implementing it requires no methods.
 */
public interface v1_2 {}
