/*
 * Three gear list tabs; the fragment reads the ordinal from its TypeKey argument.
 */
package com.garmin.android.apps.dive.ui.gear.list

enum class GearTabType {
    InUse,
    Retired,
    Associated
}
