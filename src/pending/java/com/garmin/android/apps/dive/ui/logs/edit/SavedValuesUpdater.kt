package com.garmin.android.apps.dive.ui.logs.edit

import android.text.TextUtils
import android.widget.TextView
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineEditRow
import views.setVisible

/**
 * Hides the view while the only entry is the add row and reports the joined saved values.
 */
internal class SavedValuesUpdater(
    private val adapter: EditFenveTixAdapter,
    private val view: TextView,
) : () -> Unit {
    override fun invoke() {
        val buddies = adapter.buddiesEntry
        // Only a sole add row hides the view; a null buddies entry keeps it shown.
        val shouldHideView =
            if (buddies?.entries?.size == 1) {
                buddies.entries.firstOrNull()?.row == MultiInLineEditRow.Add
            } else {
                false
            }
        view.setVisible(!shouldHideView)

        // Reports null, not an empty string, when the join is empty, including for non-list saved
        // values.
        adapter.interactionHandler.onBuddiesChanged(
            TextUtils.join(",", (buddies?.savedValues as? List<*>).orEmpty()).takeIf { it.isNotEmpty() },
        )
    }
}
