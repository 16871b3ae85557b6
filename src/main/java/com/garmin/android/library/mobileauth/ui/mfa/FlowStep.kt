package com.garmin.android.library.mobileauth.ui.mfa

/**
 * The steps of the MFA flow and the fragment that each shows. STEP_3 exchanges the service ticket
 * for tokens, with no user interaction.
 */
enum class FlowStep(val fragmentType: FragmentType) {
    WEB(FragmentType.WEB),
    NO_UI(FragmentType.NO_UI),
    STEP_3(FragmentType.NO_UI)
}
