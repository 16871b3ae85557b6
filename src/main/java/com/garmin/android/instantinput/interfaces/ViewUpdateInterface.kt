/*
 * Lets a view be notified of updates, described by an integer flags value.
 */
package com.garmin.android.instantinput.interfaces

interface ViewUpdateInterface {
  fun onUpdated(flags: Int)
}
