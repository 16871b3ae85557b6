/*
 * Maps each onboarding feature to the uppercase string value that identifies it.
 */
package com.garmin.android.apps.dive.util

enum class FeatureOnboardingFor217(val value: String) {
    Apnea(value = "APNEA"),
    Badges(value = "BADGES"),
    Certifications(value = "CERTS"),
    ;

    companion object
}
