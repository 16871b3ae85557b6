/*
 * Subclass of DeleteAccountActivity that adds nothing and inherits its whole flow.
 */
package com.garmin.android.library.mobileauth.ui

class DeleteAccountActivityLandscape : DeleteAccountActivity()
