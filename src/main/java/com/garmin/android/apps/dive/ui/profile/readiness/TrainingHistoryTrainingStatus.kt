/*
 * Training status values that kotlinx.serialization reads and writes under their exact constant
 * names, so renaming one changes its encoded form.
 */
package com.garmin.android.apps.dive.ui.profile.readiness

import kotlinx.serialization.Serializable

@Serializable
enum class TrainingHistoryTrainingStatus {
    NoStatus,
    Detraining,
    Unproductive,
    Overreaching,
    Maintaining,
    Recovery,
    Peaking,
    Productive,
    Strained,
    Invalid,
}
