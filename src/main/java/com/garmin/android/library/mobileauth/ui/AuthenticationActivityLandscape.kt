package com.garmin.android.library.mobileauth.ui

/**
 * The sign-in screen for a config that is not portrait. Adds nothing to AuthenticationActivity.
 */
class AuthenticationActivityLandscape : AuthenticationActivity()
