/*
 * Declares an exception type with no message, cause or members of its own.
 */
package com.garmin.android.apps.dive.onboarding

class `SocialProfileDataManager$NoInternetException` : Exception()
