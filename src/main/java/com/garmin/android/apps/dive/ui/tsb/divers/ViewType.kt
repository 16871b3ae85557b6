package com.garmin.android.apps.dive.ui.tsb.divers

/**
 * Item view types of the diver list.
 */
enum class ViewType {
    /**
     * SpacingItemDecoration indexes values() by view type, so the order matters.
     */
    Empty,

    OuterHeader,

    Spacer,

    Diver,

    DiverCount,

    UpdateAlert,

    S1Disconnected
}
