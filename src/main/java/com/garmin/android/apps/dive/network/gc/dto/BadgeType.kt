/*
 * Badge types, each with an integer code exposed through ValueSource, from OneTime at 1 to
 * SingleLimited at 6.
 */
package com.garmin.android.apps.dive.network.gc.dto

import app.flow.ValueSource

enum class BadgeType(override val value: Int) : ValueSource {
    OneTime(1),
    TrainingClass(2),
    Repeatable(3),
    Cumulative(4),
    AnnualLimited(5),
    SingleLimited(6)
}
