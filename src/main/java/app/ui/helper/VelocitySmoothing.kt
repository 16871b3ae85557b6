package app.ui.helper

import app.preferences.PreferencesUtil

/**
 * Whether dive charts show the rolling average of the velocity instead of the raw values. The chart's
 * smoothing switch saves it in the global settings under "velocitySmoothingEnabledKey"; off until
 * the switch is first used.
 */
fun DiveUtils.isVelocitySmoothingEnabled(): Boolean =
    PreferencesUtil.getBooleanPreference("velocitySmoothingEnabledKey", false) ?: false
