/*
 * Four day periods, declared in order from Morning to Night.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep

enum class TimeOfDay {
    Morning,
    Day,
    Evening,
    Night,
    ;

    companion object
}
