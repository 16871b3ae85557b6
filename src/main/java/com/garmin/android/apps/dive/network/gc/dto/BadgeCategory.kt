/*
 * Badge categories, each with an integer code exposed through ValueSource.
 */
package com.garmin.android.apps.dive.network.gc.dto

import app.flow.ValueSource

enum class BadgeCategory(override val value: Int) : ValueSource {
    Activities(1),
    Running(2),
    Cycling(3),
    Challenges(4),
    Steps(5),
    ConnectFeatures(6),
    Health(7),
    Tacx_Multi_Stage(8),
    Diving(9);

    /**
     * Returns the integer code, not the constant name, so Diving prints as "9" in logs and string
     * templates.
     */
    override fun toString(): String {
        return "$value"
    }
}
