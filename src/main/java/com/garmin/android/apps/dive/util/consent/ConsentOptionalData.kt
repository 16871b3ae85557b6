/*
 * Nullable, parcelable counterpart of ConsentData that converts to it only when both fields are
 * present.
 */
package com.garmin.android.apps.dive.util.consent

import android.os.Parcelable

import com.garmin.android.consent.data.ConsentStatus
import com.garmin.android.consent.data.api.model.ConsentTextDTO

import kotlinx.parcelize.Parcelize

@Parcelize
data class ConsentOptionalData(
    val state: ConsentStatus?,
    val content: ConsentTextDTO?
) : Parcelable {
    /**
     * Throws a plain Exception for the first null field; state is checked first, so if both are
     * null the message is "Null ConsentStatus".
     */
    @Throws(Exception::class)
    fun toConsentData(): ConsentData {
        return ConsentData(
            state ?: throw Exception("Null ConsentStatus"),
            content ?: throw Exception("Null ConsentTextDTO")
        )
    }
}
