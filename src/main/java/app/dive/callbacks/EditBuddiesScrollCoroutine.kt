/*
 * Waits 250 milliseconds, then refreshes the adapter behind the list's top text entry. It does
 * nothing when there is no top entry.
 */
package app.dive.callbacks

import com.garmin.android.apps.dive.ui.divelogs.EditBuddiesFragment
import kotlinx.coroutines.delay

class EditBuddiesScrollCoroutine(private val fragment: EditBuddiesFragment) {
    suspend operator fun invoke() {
        delay(250)
        val listAdapter = fragment.mListAdapter
        val textEntry = listAdapter.topTextEntry
        if (textEntry != null) {
            textEntry.mAdapter.refresh()
        }
    }
}
