package com.garmin.android.gncs;

public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.garmin.android.gncs";
  public static final boolean DEBUG = false;
  public static final String ARTIFACT_GROUP_ID = "com.garmin.gncs";
  public static final String ARTIFACT_ID = "gncs-all-modules";
  public static final String BUILD_TYPE = "release";
  public static final String MAVEN_VERSION = "7.4.18";
  public static final boolean IS_SNAPSHOT = false;
}
