package com.garmin.androiddynamicsettings.app.presentationlayer

import app.dive.adapter.DelegatingAdapter
import android.app.Dialog
import androidx.fragment.app.Fragment

open class SettingsBaseFragment : Fragment() {

    /**
     * Holds the dialog shown by this fragment
     */
    val dialogHolder: DelegatingAdapter = DelegatingAdapter(10, false)

    /**
     * Dismisses the held dialog, if any
     */
    override fun onDestroy() {
        // Payload must be a Dialog or null; any other type fails the cast.
        dialogHolder.payload?.let { (it as Dialog).dismiss() }
        // Cleared after dismissing.
        dialogHolder.payload = null

        super.onDestroy()
    }
}
