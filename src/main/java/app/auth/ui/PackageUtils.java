/*
 * Static helpers for typed Android package-manager flags and intent extras.
 */
package app.auth.ui;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.garmin.android.library.mobileauth.model.MultiUserMode;

public abstract class PackageUtils {

  public static PackageManager.PackageInfoFlags getAllPackageFlags() {
    return PackageManager.PackageInfoFlags.of(0L);
  }

  /**
   * Uses the class-checked getParcelableExtra, so the result is null when the extra is absent or
   * is not a MultiUserMode.
   */
  public static Object getMultiUserMode(Intent intent) {
    return intent.getParcelableExtra("multi.user.mode", MultiUserMode.class);
  }
}
