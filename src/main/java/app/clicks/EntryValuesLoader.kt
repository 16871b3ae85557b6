/*
 * Loads the saved inputs of one type on the IO dispatcher, then shows their text in the entry's
 * adapter and redraws the list.
 */
package app.clicks

import com.garmin.android.apps.dive.database.dto.usertextinput.UserTextInputType
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineTextEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EntryValuesLoader(entry: MultiInLineTextEntry, inputType: UserTextInputType) {
    // load the saved text inputs
    val data = withContext(Dispatchers.IO) {
        UserTextInputLoader(inputType)
    }
    entry.mAdapter.displayValues = ArrayList(data.map { it.inputText })
    entry.mAdapter.notifyDataSetChanged()
}
