package sitedit

import app.clicks.GenericViewHolder
import app.pelsalin.edit.EditPelsaLinAdapter
import com.garmin.android.apps.dive.ui.common.GenericSelectionAdapter
import com.garmin.android.apps.dive.ui.common.OuterHeaderView
import com.garmin.android.apps.dive.ui.common.SubtitleEditView
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineEditRow
import views.ViewVisibility

/**
 * The edit callbacks of the site editing rows; [kind] picks the job.
 *
 * - 0: the alternate names changed: the header over them shows while any name is entered.
 * - 15: the custom text row started editing: the selection adapter keeps that row as its
 *   header item, so the screen can clear its focus.
 */
class EditSiteCallback(val kind: Int, val receiver: Any?, val argument: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val entries = (receiver as EditPelsaLinAdapter).inlineEntry?.getEntries().orEmpty()
                ViewVisibility.setVisible(
                    argument as OuterHeaderView,
                    entries.any { it.state != MultiInLineEditRow.Add },
                )
            }
            15 -> {
                (argument as GenericSelectionAdapter).headerItem =
                    (receiver as GenericViewHolder).binding as SubtitleEditView
            }
        }
    }
}
