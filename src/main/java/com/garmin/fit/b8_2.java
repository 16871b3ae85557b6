package com.garmin.fit;

/**
 * Declares no members, so implementing it adds no methods or constants.
 */
public interface b8_2 {

}
