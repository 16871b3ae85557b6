package com.garmin.android.apps.dive.ui.logs.edit

/** Maps the flag to -95 when set, otherwise -140. */
internal object BooleanToIntNegativeMapper : (Boolean) -> Int {
  /**
   * Both results are negative; a true flag gives the smaller magnitude.
   */
  override fun invoke(value: Boolean): Int = if (value) -95 else -140
}
