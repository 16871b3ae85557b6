/*
 * The readiness components, from dive logs through training status.
 */
package com.garmin.android.apps.dive.ui.profile.readiness

enum class ReadinessComponent {
    DiveLogs,
    JetLag,
    Sleep,
    Recovery,
    BodyBattery,
    SleepHistory,
    TrainingStatus,
}
