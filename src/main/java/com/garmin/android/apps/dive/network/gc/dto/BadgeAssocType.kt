/*
 * Gives each badge association type an integer code through ValueSource; Activities has code 1.
 */
package com.garmin.android.apps.dive.network.gc.dto

import app.flow.ValueSource

enum class BadgeAssocType(override val value: Int) : ValueSource {
    Activities(1)
}
