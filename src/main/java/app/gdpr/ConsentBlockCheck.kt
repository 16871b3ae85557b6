package app.gdpr

import consent2.ConsentStateMap
import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.ui.common.Consentable

/**
 * True when the consent rule for the consentable's consent type is not required
 * (a missing rule counts as not required).
 */
class ConsentBlockCheck(val consentable: Consentable) {
    operator fun invoke(): Boolean {
        val type = consentable.consentType
        val rule = ConsentStateMap.consentStates[type]
        val isRequired = if (rule != null) {
            rule.isRequired()
        } else {
            AppLogger.warn2("ConsentRuleManager", "No $type rule", null)
            // With no rule for the type, this logs a warning and counts the type as not required,
            // so the check returns true.
            false
        }
        return !isRequired
    }
}
