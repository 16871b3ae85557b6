package com.garmin.android.apps.dive.ui.logs.details

import com.garmin.android.apps.dive.ui.logs.compose.TaggedSiteDropdownMenuItem

internal class StateUpdater(
    private val adapter: FenveTixAdapter,
    private val mode: Int
) : Function1<Any, Unit> {

    /**
     * Modes 0 and 2 set editable, with 2 ignoring value. Modes 1 and 3 set the selected position. The
     * value must have the mode's type, or the cast throws.
     */
    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                adapter.editable = value as Boolean
            }
            1 -> {
                adapter.position = value as Int
            }
            2 -> {
                adapter.editable = true
            }
            3 -> {
                adapter.position = value as Int
            }
            else -> {
                adapter.fragment.handleSiteMenuAction(value as TaggedSiteDropdownMenuItem)
            }
        }
    }
}
