package com.garmin.android.apps.dive.ui.logs.edit

/** Commits the entered text and clears the field being edited. */
internal class InlineTextCommitter(
  private val adapter: EditFenveTixAdapter,
  private val item: EditDiveDetailItem,
) : (String) -> Unit {
  override fun invoke(text: String) {
    adapter.interactionHandler.commitText(item, text)
    // Cleared after committing; if commitText throws, the field stays stored.
    adapter.mediaController = null
  }
}
