/*
 * Defines a suspending check, run in a coroutine scope, that returns true once any privacy consent
 * type has a stored rule reporting granted; a type with no rule logs a warning and counts as
 * false.
 */
package com.garmin.android.apps.dive.ui

import app.dive.util3.AppLogger
import consent2.ConsentStateMap
import consent2.PrivacyConsentTypes
import consent.repository.ConsentTypeId
import kotlinx.coroutines.CoroutineScope

// True if any of the privacy consent types has an enabled rule
@Suppress("UNCHECKED_CAST")
val anyConsentEnabledCheck: suspend CoroutineScope.() -> Boolean = {
    (PrivacyConsentTypes.privacyTypes as List<ConsentTypeId>).any { consentTypeId ->
        val rule = ConsentStateMap.consentStates[consentTypeId]
        if (rule != null) {
            rule.isGranted()
        } else {
            AppLogger.warn2("ConsentRuleManager", "No $consentTypeId rule", null)
            false
        }
    }
}
