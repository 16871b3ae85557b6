/*
 * Supplies the fragment the MFA flow shows when no user input is needed: it only inflates the
 * regular background layout, and everything else comes from its base class.
 */
package com.garmin.android.library.mobileauth.ui.mfa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garmin.android.library.mobileauth.R
import com.garmin.android.library.mobileauth.ui.MobileAuthCyclicBgCapableFrag

internal class MFANoUserInteractionFrag : MobileAuthCyclicBgCapableFrag() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.al_frag_regular_bg, container, false)
}
