/*
 * Gson reads and writes the consent enforcement level as NONE, SOFT or HARD.
 */
package com.garmin.android.lib.legal.privacyconsent

import com.google.gson.annotations.SerializedName

enum class PrivacyConsentEnforcementState {
    @SerializedName("NONE")
    NONE,
    @SerializedName("SOFT")
    SOFT,
    @SerializedName("HARD")
    HARD
}
