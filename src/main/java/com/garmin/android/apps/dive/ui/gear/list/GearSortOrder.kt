/*
 * Four orderings of gear, by first-use date or by service date, each either earliest or latest
 * first.
 */
package com.garmin.android.apps.dive.ui.gear.list

enum class GearSortOrder {
    EarliestFirstUsed,
    LatestFirstUsed,
    EarliestService,
    LatestService;

    companion object
}
