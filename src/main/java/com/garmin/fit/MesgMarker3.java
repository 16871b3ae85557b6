/*
 * Declares an empty interface with no methods, usable only as a type tag.
 */
package com.garmin.fit;

public interface MesgMarker3 {}
