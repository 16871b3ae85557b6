/*
 * Runs the adapter's suggestion fetch on the default dispatcher, then updates both fields back on
 * the caller's context.
 */
package com.garmin.android.apps.dive.ui.logs.edit

import com.garmin.android.apps.dive.ui.common.InlineTextField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun applySuggestions(
  loadingField: InlineTextField,
  textField: InlineTextField,
  adapter: EditFenveTixAdapter,
) {
  val result =
    withContext(Dispatchers.Default) {
      adapter.fetchSuggestions()
    }
  // The loading state ends only once the fetch has returned.
  loadingField.clearLoading()
  textField.setAutoCompleteSuggestions(result)
}
