/*
 * Holds no members; the private constructor blocks instantiation.
 */
package com.garmin.android.gfdi;

public final class GfdiResources {
    private GfdiResources() {
        //Prevent instantiation
    }
}
