package com.garmin.android.library.mobileauth.ui.mfa

/** The fragment that an MFA flow step shows: the sign-in web page, or none while tokens are fetched. */
enum class FragmentType {
    WEB,
    NO_UI
}
