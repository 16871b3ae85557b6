/*
 * Enumerates two device kinds, Transmitter and Computer, with an empty companion.
 */
package com.garmin.android.apps.dive.ui.tsb

enum class PreDiveDeviceUpdate {
  Transmitter,
  Computer;

  companion object

}
