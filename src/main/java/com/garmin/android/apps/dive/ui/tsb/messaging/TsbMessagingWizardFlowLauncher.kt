/*
 * Builds a TsbMessagingWizardFlowFragment with its arguments in a Bundle. For every entry point
 * except Developer, it first logs an entered_send_message event that names the entry point.
 */
package com.garmin.android.apps.dive.ui.tsb.messaging

import android.os.Bundle
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import tsb.TsbAnalyticUtil

object TsbMessagingWizardFlowLauncher {
    fun newInstance(
        diverStatus: DiverModel? = null,
        tsb: Tsb,
        entryPoint: TsbMessagingWizardFlowFragment.EntryPoint,
        isBroadcast: Boolean = false,
    ): TsbMessagingWizardFlowFragment {
        // Developer entries skip analytics; every other entry point logs once per newInstance
        // call.
        if (entryPoint != TsbMessagingWizardFlowFragment.EntryPoint.Developer) {
            val eventBundle = Bundle(1)
            eventBundle.putString("entry_point", entryPoint.toString())
            TsbAnalyticUtil.logEvent("entered_send_message", eventBundle)
        }
        val fragment = TsbMessagingWizardFlowFragment()
        fragment.arguments = Bundle().apply {
            // DiverStatusKey is written only when a diver status is given, so the key is absent
            // rather than null otherwise.
            diverStatus?.let {
                putParcelable("DiverStatusKey", it)
            }
            putParcelable("TsbKey", tsb)
            putBoolean("IsBroadcastKey", isBroadcast)
            // The entry point is stored as a Parcelable, while the event records its toString
            // form.
            putParcelable("EntryPointKey", entryPoint)
        }
        return fragment
    }
}
