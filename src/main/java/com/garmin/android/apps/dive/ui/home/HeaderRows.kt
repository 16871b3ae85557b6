/*
 * Holds header content in four groups: leading cards, optional readiness card, passcode banners,
 * trailing cards.
 */
package com.garmin.android.apps.dive.ui.home

data class HeaderRows(
    val leadingCards: List<Any>,
    val readinessCard: DiffItemWrapper?,
    val passcodeBanners: List<Any>,
    val trailingCards: List<Any>
)
