package com.garmin.android.apps.dive.ui.logs.edit

/** Maps the flag to 65 when set, otherwise 150. */
internal object BooleanToIntPositiveMapper : (Boolean) -> Int {
  /**
   * A true flag gives the smaller value, 65 against 150.
   */
  override fun invoke(value: Boolean): Int = if (value) 65 else 150
}
