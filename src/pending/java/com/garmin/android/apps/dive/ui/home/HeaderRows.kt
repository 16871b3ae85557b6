package com.garmin.android.apps.dive.ui.home

/**
 * Groups the header items; only the readiness card can be absent.
 */
data class HeaderRows(
    val leadingCards: List<DiffItemWrapper>,
    val readinessCard: DiffItemWrapper?,
    val passcodeBanners: List<DiffItemWrapper>,
    val trailingCards: List<DiffItemWrapper>
)
