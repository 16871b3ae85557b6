package com.garmin.device.pairing.impl.fullsync;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.garmin.device.pairing.impl.fullsync";
  public static final String BUILD_TYPE = "release";
  public static final String ARTIFACT_ID = "device-pairing-full-sync";
  public static final String ARTIFACT_GROUP_ID = "com.garmin.pair";
  public static final String MAVEN_VERSION = "4.4.7";
  public static final boolean IS_SNAPSHOT = true;
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "4.4.7-SNAPSHOT";
}
