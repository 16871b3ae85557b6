package com.garmin.android.apps.dive.ui.more.settings.profile.data

import app.consent2.ConsentRepository
import com.garmin.android.apps.dive.util.consent.AccountFeatureType
import consent.repository.ConsentFeature
import consent2.consentOptIn

/** Reads and changes the popularity diving consent through the consent service. */
object PopularityDivingConsentRepository {
    /** The current consent from the service; Error when the service gives no status. */
    suspend fun loadConsent(): PopularityOptInOutResult =
        ConsentRepository.refreshConsent(ConsentFeature.POPULARITY_DIVING, useLocalIfNoConnection = false)
            ?.let { PopularityOptInOutResult.OptInOut(it.isUserOptIn) }
            ?: PopularityOptInOutResult.Error

    /** Opts in or out as [optIn] says and returns the consent the service then reports. */
    suspend fun updateConsent(optIn: Boolean): PopularityOptInOutResult =
        consentOptIn(AccountFeatureType.AccountPopularityDiving, optIn)
            ?.let { PopularityOptInOutResult.OptInOut(it) }
            ?: PopularityOptInOutResult.Error
}
