package com.garmin.android.apps.dive.ui.logs.edit

/** Maps the flag to 90.0 when set, otherwise 199.0. */
internal object BooleanToDoubleMapper : (Boolean) -> Double {
  /**
   * A true flag gives the smaller value; both results are whole numbers.
   */
  override fun invoke(value: Boolean): Double = if (value) 90.0 else 199.0
}
