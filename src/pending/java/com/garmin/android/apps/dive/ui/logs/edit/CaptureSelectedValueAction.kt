package com.garmin.android.apps.dive.ui.logs.edit

/** Stores the holder's field on the adapter as the one being edited. */
internal class CaptureSelectedValueAction(
  private val adapter: EditFenveTixAdapter,
  private val holder: EditFenveTixAdapter.InlineUnitsHolder,
) : () -> Unit {
  override fun invoke() {
    // Reads the holder's view when invoked, not when constructed.
    adapter.mediaController = holder.inlineUnitsView
  }
}
