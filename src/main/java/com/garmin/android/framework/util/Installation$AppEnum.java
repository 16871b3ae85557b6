/*
 * Pairs each listed application with a human-readable display name and an Android package name,
 * both fixed when the constant is built.
 */
package com.garmin.android.framework.util;

/** Display name and package name of commonly used applications.
 *
 */
public enum Installation$AppEnum {
  GARMIN_CONNECT_MOBILE("Garmin Connect Mobile", "com.garmin.android.apps.connectmobile"),
  GARMIN_GOLF("Garmin Golf", "com.garmin.android.apps.golf"),
  GARMIN_DIVE("Garmin Dive", "com.garmin.android.apps.dive"),
  GARMIN_CONNECT_IQ("Connect IQ", "com.garmin.jaldaren"),
  FACEBOOK("Facebook", "com.facebook.katana"),
  TWITTER("Twitter", "com.twitter.android"),
  STRAVA("Strava", "com.strava");

  private String displayName;
  private String packageName;

  /**
   * The first argument becomes displayName and the second becomes packageName, so constant order
   * does not matter.
   */
  private Installation$AppEnum(String displayName, String packageName) {
    this.displayName = displayName;
    this.packageName = packageName;
  }
}
