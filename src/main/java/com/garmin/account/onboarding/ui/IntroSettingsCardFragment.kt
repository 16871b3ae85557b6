/*
 * Shows a static intro card by inflating its layout; it keeps no state and reads no arguments.
 */
package com.garmin.account.onboarding.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

internal class IntroSettingsCardFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.onboarding_settings_fragment_intro_card, container, false)
    }

}
