/*
 * Fetches suggestions on Dispatchers.Default, then, back in the caller's context, hides
 * textField's loading indicator and gives the list to autoComplete.
 */
package com.garmin.android.apps.dive.ui.gear.edit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.common.views.fields.input.TextFieldView

suspend fun applySuggestions(
    textField: TextFieldView,
    autoComplete: TextFieldView,
    adapter: EditGearAdapter
) {
    val suggestions: List<String> = withContext(Dispatchers.Default) { fetchSuggestions(adapter) }
    textField.hideLoading()
    autoComplete.setAutoCompleteSuggestions(suggestions)
}
