package com.garmin.android.apps.dive.ui.more.settings.profile.data

/** The popularity diving consent as the consent service reports it, or an error. */
sealed class PopularityOptInOutResult {
    /** The user has opted in ([optedIn] true) or out. */
    data class OptInOut(val optedIn: Boolean) : PopularityOptInOutResult()

    /** The consent could not be read or changed. */
    object Error : PopularityOptInOutResult()
}
