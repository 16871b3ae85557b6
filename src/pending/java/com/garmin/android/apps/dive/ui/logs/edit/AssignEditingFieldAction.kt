package com.garmin.android.apps.dive.ui.logs.edit

import com.garmin.android.apps.dive.ui.common.InlineTextField

/** Stores the field on the adapter as the one being edited. */
internal class AssignEditingFieldAction(
  private val adapter: EditFenveTixAdapter,
  private val field: InlineTextField,
) : () -> Unit {
  override fun invoke() {
    // Replaces any previously stored field; InlineTextCommitter later clears it to null.
    adapter.mediaController = field
  }
}
