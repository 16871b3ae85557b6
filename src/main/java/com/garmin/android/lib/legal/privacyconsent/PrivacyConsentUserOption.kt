/*
 * Gson maps the user's consent choice to the strings opt-in and opt-out.
 */
package com.garmin.android.lib.legal.privacyconsent

import com.google.gson.annotations.SerializedName

enum class PrivacyConsentUserOption {
    @SerializedName("opt-in")
    OPT_IN,
    @SerializedName("opt-out")
    OPT_OUT
}
