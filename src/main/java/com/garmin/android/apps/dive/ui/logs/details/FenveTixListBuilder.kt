package com.garmin.android.apps.dive.ui.logs.details

/** The group ids of the dive log list; ItemListBuilder builds the groups under these ids. */
class FenveTixListBuilder {
    
    enum class Group {
        OfflineMode,
        Card,
        Chart,
        Buddies,
        Stats,
        Detail,
        Gas,
        Gear,
        Environment,
        Device,
        NearbyPelsaLin,
        // The groups of the other dive log lists that share these ids.
        PhotoShareButtons,
        SessionHighlights,
        Badges,
        TaggedPelsaLin,
        Certs,
        Activity2Onboarding
    }
}
