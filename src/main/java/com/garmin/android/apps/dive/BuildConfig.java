// The app's build constants, written as the build tool would generate them (this Maven build
// generates none); a release build.
package com.garmin.android.apps.dive;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  // The build-time value that EphemerisDataHandler hands to the ephemeris client as its server
  // address; the build holds none, so an ephemeris request fails and the device is told it timed out.
  public static final String OPEN_WEATHERMAP_API_KEY = "";
}
