/*
 * Loads location names on Dispatchers.Default, then resumes on the caller's dispatcher to anchor
 * the drop-down and set the suggestions. If loading throws, the function returns without changing
 * either view.
 */
package app.fenvetix.edit

import com.garmin.android.apps.dive.ui.common.SubtitleEditView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateAutoCompleteSuggestions(editView: SubtitleEditView, autoCompleteTextView: SubtitleEditView, adapter: EditFenveTixAdapter) {
    val suggestions = withContext(Dispatchers.Default) {
        try { adapter.loadLocationNames() } catch (e: Exception) { return@withContext null }
    } ?: return
    editView.setDropDownAnchor()
    autoCompleteTextView.autoCompleteSuggestions = suggestions
}
