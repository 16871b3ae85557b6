/*
 * Holds process-wide instant input state: a nullable delegate that the help screen asks for
 * colors, and a wrapper that persists the enabled flag in private shared preferences.
 */
package com.garmin.android.instantinput

import android.content.Context
import android.content.SharedPreferences

object InstantInputManager {

    class PreferenceManager(context: Context) {
        companion object {
            private const val mInstantInputEnabledKey = "InstantInputEnabledKey"
        }

        private val sharedPreferences = context.getSharedPreferences("instant_input_settings", Context.MODE_PRIVATE)

        /**
         * A missing key reads as true, so the feature counts as enabled until it is set to false.
         * apply() writes to disk in the background.
         */
        var instantInputEnabled: Boolean
            get() = sharedPreferences.getBoolean(mInstantInputEnabledKey, true)
            set(value) = sharedPreferences.edit().putBoolean(mInstantInputEnabledKey, value).apply()
    }


    var delegate: IInstantInputDelegate? = null
}
