// The app's build constants, written as the build tool would generate them (this Maven build
// generates none); a release build.
package com.garmin.android.apps.dive;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
}
