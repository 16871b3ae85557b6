/*
 * Maps each acknowledgement outcome to a string from getValue; for example, ERROR yields
 * "error_sync".
 */
package com.garmin.android.lib.connectdevicesync;

public enum DeviceSync$AcknowledgeStatus {

  RECEIVED("received"),
  ERROR("error_sync");

  private final String value;

  DeviceSync$AcknowledgeStatus(String v) {
    value = v;
  }

  public String getValue() {
    return value;
  }


}
