package com.garmin.android.lib.legal.privacyconsent

import b.i.d.r.b_2

enum class PrivacyConsentEnforcementState {
    /**
     * Each constant's annotated string matches its name, and renaming a constant leaves that
     * string unchanged.
     */
    @b_2("NONE")
    NONE,
    @b_2("SOFT")
    SOFT,
    @b_2("HARD")
    HARD
}
