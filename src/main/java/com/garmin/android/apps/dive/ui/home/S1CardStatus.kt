/*
 * Two-value status whose only constants are Start and Resume.
 */
package com.garmin.android.apps.dive.ui.home

enum class S1CardStatus {
    Start,
    Resume,
}
