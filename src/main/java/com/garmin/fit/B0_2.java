package com.garmin.fit;

/**
 * Declares no methods or constants, so implementing it adds nothing to a class.
 */
public interface B0_2 {}
