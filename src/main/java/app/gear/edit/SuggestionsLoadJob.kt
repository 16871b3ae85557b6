package app.gear.edit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.inlinefield.InlineTextField

/**
 * Loads the gear name suggestions off the main thread and hands them to the auto-complete field.
 */
class SuggestionsLoadJob(
    private val loadingView: InlineTextField,
    private val autoCompleteView: InlineTextField,
    private val owner: EditGearAdapter,
) {

    suspend fun load() {
        // loadGearNames runs on Dispatchers.Default. The views are touched only after withContext
        // returns to the caller's dispatcher, so call this from the main thread.
        withContext(Dispatchers.Default) {
            try { owner.loadGearNames() } catch (e: Exception) { return@withContext null }
        }?.also { suggestions ->
            loadingView.setDropDownAnchor()
            autoCompleteView.autoCompleteSuggestions = suggestions
        }
    }
}
