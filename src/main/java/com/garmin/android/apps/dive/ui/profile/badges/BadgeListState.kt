package com.garmin.android.apps.dive.ui.profile.badges

import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO

/** The badges that the badge list shows: the available badges as AvailableBadgesFetcher loads them. */
typealias BadgeListState = List<DetailedBadgeDTO>
