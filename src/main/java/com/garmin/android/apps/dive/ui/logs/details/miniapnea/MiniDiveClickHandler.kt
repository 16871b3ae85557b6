/*
 * Handles a click on a mini dive in one of two ways chosen by kind: 0 records that the heart-rate
 * tap tooltip was acknowledged, and any other value opens the splits grid for the dive.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import android.content.Intent
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import app.preferences.PreferencesUtil

class MiniDiveClickHandler(
    private val activity: MiniFenveTixActivity,
    private val dive: ApneaDive,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The preference is written only the first time, and only when the activity
                // reports the dive's start time as changed; the in-memory flag is set as well, so
                // the activity's state reflects it without rereading the preference.
                if (PreferencesUtil.getBooleanPreference("hasAckedHeartRateTapTooltip", false) != true && activity.isStartTimeChanged(dive)) {
                    PreferencesUtil.putBooleanPreference(true, "hasAckedHeartRateTapTooltip", false)
                    activity.hasAckedHeartRateTapTooltip.value = true
                }
            }
            else -> {
                val intent = Intent(activity, ApneaSplitsGridActivity::class.java)
                // The whole dive is passed as an extra under ApneaDiveKey, so the receiving screen
                // must read it with that key.
                intent.putExtra("ApneaDiveKey", dive)
                activity.startActivity(intent)
            }
        }
    }
}
