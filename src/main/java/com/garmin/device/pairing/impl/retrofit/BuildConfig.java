package com.garmin.device.pairing.impl.retrofit;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.garmin.device.pairing.impl.retrofit";
  public static final String BUILD_TYPE = "release";
  public static final String MAVEN_VERSION = "9.4.1";
  public static final String ARTIFACT_GROUP_ID = "com.garmin.pair";
  public static final String ARTIFACT_ID = "device-pairing-retrofit";
  public static final boolean IS_SNAPSHOT = false;
}
