package com.garmin.android.apps.dive.ui.logs.details

import com.garmin.android.apps.dive.ui.logs.compose.TaggedSiteDropdownMenuItem

/**
 * Value callbacks of the dive detail list; [kind] selects the role. Kind 4 is the tagged site's
 * "select site" header button: it opens the site selection, as the site menu's edit item does.
 */
internal class FenveTixValueHandler(
    private val adapter: FenveTixAdapter,
    private val kind: Int
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        when (kind) {
            4 -> adapter.fragment.handleSiteMenuAction(TaggedSiteDropdownMenuItem.Edit)
        }
    }
}
