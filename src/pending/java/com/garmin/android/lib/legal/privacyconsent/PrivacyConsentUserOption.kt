package com.garmin.android.lib.legal.privacyconsent

import b.i.d.r.b_2

enum class PrivacyConsentUserOption {
    /**
     * The annotated strings are lowercase and hyphenated, unlike the constant names, and they must
     * stay as they are when renaming.
     */
    @b_2("opt-in")
    OPT_IN,
    @b_2("opt-out")
    OPT_OUT
}
