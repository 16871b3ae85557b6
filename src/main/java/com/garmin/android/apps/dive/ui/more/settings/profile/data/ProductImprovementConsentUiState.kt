package com.garmin.android.apps.dive.ui.more.settings.profile.data

/** What the product improvement screen shows: whether the consent is given. */
data class ProductImprovementConsentUiState(val isConsentEnabled: Boolean = false)
