/*
 * Declares the two battery sources, Transmitter and Buoy, inside BatteryHelper.
 */
package com.garmin.android.apps.dive.ui.tsb

class BatteryHelper {

  enum class BatterySource {
    Transmitter,
    Buoy
  }

}
