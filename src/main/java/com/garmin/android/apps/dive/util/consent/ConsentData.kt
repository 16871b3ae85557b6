/*
 * Holds a consent status with its text, both non-null; ConsentOptionalData builds it through
 * toConsentData.
 */
package com.garmin.android.apps.dive.util.consent

import android.os.Parcelable

import com.garmin.android.consent.data.ConsentStatus
import com.garmin.android.consent.data.api.model.ConsentTextDTO

import kotlinx.parcelize.Parcelize

@Parcelize
data class ConsentData(
    val state: ConsentStatus,
    val content: ConsentTextDTO
) : Parcelable
