/*
 * Gives each progress-visibility mode a fixed integer code, exposed as a byte by toByte, and
 * resolves a mode from its constant name with a fallback.
 */
package com.garmin.android.lib.connectdevicesync;

import android.util.SparseArray;

public enum DeviceSync$ProgressVisibility {

  SHOW_PROGRESS_ONLY_WHEN_FILES_FOUND(0),
  ALWAYS_SHOW_PROGRESS(1),
  INVISIBLE(2);

  private final int value;
  private static final SparseArray<DeviceSync$ProgressVisibility> lookupByValue =
      new SparseArray<DeviceSync$ProgressVisibility>(values().length);

  static {
    for (DeviceSync$ProgressVisibility item : values()) {
      lookupByValue.put(item.value, item);
    }
  }

  DeviceSync$ProgressVisibility(int value) {
    this.value = value;
  }

  /**
   * A null or unmatched name makes valueOf throw, and the catch keeps defaultVal; "INVISIBLE"
   * returns INVISIBLE.
   */
  public static DeviceSync$ProgressVisibility fromName(String name, DeviceSync$ProgressVisibility defaultVal) {

    try {
      DeviceSync$ProgressVisibility pv = valueOf(name);
      defaultVal = (pv != null) ? pv : defaultVal;
    } catch (Exception ignored) {
    }
    return defaultVal;
  }

  public byte toByte() {
    return (byte) value;
  }
}
