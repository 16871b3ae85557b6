/*
 * Binds one row item to measurement input: each call sets the row's selection state, then passes
 * the chosen measurement on.
 */
package com.garmin.android.apps.dive.ui.logs.edit

import com.garmin.android.apps.dive.util.data.Measurements

/** Updates the row state and forwards the changed measurement. */
internal class MeasurementInputHandler(
  private val adapter: EditFenveTixAdapter,
  private val item: EditDiveDetailItem,
) : (Measurements.Measurement, Boolean, Boolean) -> Unit {
  override fun invoke(
    selected: Measurements.Measurement,
    userOption: Boolean,
    notSelected: Boolean,
  ) {
    // Takes notSelected as given, before the change is forwarded.
    adapter.setRowSelected(item, notSelected)
    adapter.interactionHandler.onMeasurementChanged(item, selected)
  }
}
