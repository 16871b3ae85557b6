/*
 * Keeps the adapter's dive detail number in step with an edit field. On each text change the text
 * is parsed as a Long ("12" gives 12, while "" or "1a" gives null), and the field's hint is
 * refreshed from the item description.
 */
package app.fenvetix.edit

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import com.garmin.android.apps.dive.ui.common.SubtitleEditView
import com.garmin.android.apps.dive.ui.logs.edit.EditDiveDetailItem

class DiveDetailTextWatcher(val adapter: EditFenveTixAdapter, val editView: SubtitleEditView, val item: EditDiveDetailItem, val context: Context) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {}

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        val value = sequence?.toString()?.toLongOrNull()
        adapter.diveDetail?.number = value
        editView.editHintText = item.getDescription(context)
    }
}
