/*
 * Two view kinds, Header and DiverStats, visible only within this module.
 */
package com.garmin.android.apps.dive.ui.tsb.stats

internal enum class ViewType {
    Header,
    DiverStats
}
