package com.garmin.android.apps.dive.ui.common

import consent.repository.ConsentTypeId

/** Something (usually an Intent) that may only go ahead when its consent type is granted. */
interface Consentable {
    val consentType: ConsentTypeId
    val isBlockedByGDPRDelete: Boolean
}
