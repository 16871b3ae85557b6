package com.garmin.android.apps.dive.ui

import consentrules.ConsentRuleManager
import consent2.PrivacyConsentTypes
import kotlinx.coroutines.CoroutineScope
import logging.Logger

// True if any of the privacy consent types has an enabled rule
val anyConsentEnabledCheck: suspend CoroutineScope.() -> Boolean = {
    PrivacyConsentTypes.ids.any { consentTypeId ->
        val rule = ConsentRuleManager.rules[consentTypeId]
        // A missing rule is logged and counts as disabled. An empty id list gives false.
        if (rule != null) {
            rule.isEnabled()
        } else {
            Logger.warn("ConsentRuleManager", "No $consentTypeId rule", null)
            false
        }
    }
}
