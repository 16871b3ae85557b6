/*
 * Passes dive log change broadcasts to callbacks that the owner sets. The receiver is registered
 * using the companion's `intentFilter`, which lists four actions. `onReceive` branches on the
 * action. Delete and privacy updates read a dive id, and the privacy update also reads a privacy
 * key. Every other action reads a parcelable `DiveDetail`, and an edit also reads the earlier
 * detail. Missing data is dropped, and an unset callback means that event is ignored.
 */
package com.garmin.android.apps.dive.ui.divelogs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.divelogs.EditFenveTixPrivacyActivity.PrivacyTypeKey
import app.dive.util3.AppLogger as Logger

class FenveTixBroadcastReceiver : BroadcastReceiver() {
    companion object {
        @JvmField
        val intentFilter = IntentFilter().apply {
            addAction("com.garmin.android.app.dive.FenveTixCreated")
            addAction("com.garmin.android.app.dive.FenveTixEdited")
            addAction("com.garmin.android.app.dive.FenveTixDeleted")
            addAction("com.garmin.android.app.dive.FenveTixPrivacyUpdated")
        }
    }

    var onDiveCreated: ((DiveDetail) -> Unit)? = null
    /**
     * The first argument is the earlier detail. It is null when the intent has no
     * "OldDiveDetailKey" extra.
     */
    var onDiveEdited: ((DiveDetail?, DiveDetail) -> Unit)? = null
    var onDiveDeleted: ((Long) -> Unit)? = null
    var onPrivacyUpdated: ((Long, PrivacyTypeKey) -> Unit)? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == "com.garmin.android.app.dive.FenveTixDeleted") {
            // A missing extra gives the default -1, and `takeIf` turns that into null. A real id
            // of -1 is therefore treated as missing.
            val diveId = intent?.extras?.getLong("DiveIdKey", -1L)
                .takeIf { it != -1L }
            if (diveId == null) {
                Logger.error("FenveTixBroadcastReceiver", "Received null diveId")
                return
            }

            Logger.debug("FenveTixBroadcastReceiver", "Received delete with dive id: $diveId")
            onDiveDeleted?.invoke(diveId)
        } else if (intent?.action == "com.garmin.android.app.dive.FenveTixPrivacyUpdated") {
            val diveId = intent?.extras?.getLong("DiveIdKey", -1L)
                .takeIf { it != -1L }
            val privacyTypeKey =
                intent?.extras?.getSerializable("DivePrivacyKey") as? PrivacyTypeKey
            // A missing or wrongly typed privacy key returns here, before the id is checked and
            // without any log line.
            privacyTypeKey ?: return
            if (diveId == null) {
                Logger.error("FenveTixBroadcastReceiver", "Received null diveId")
                return
            }

            Logger.debug("FenveTixBroadcastReceiver", "Received privacy update with dive id: $diveId")
            onPrivacyUpdated?.invoke(diveId, privacyTypeKey)
        } else {
            // Any action other than delete or privacy reaches this branch, and the detail is
            // required before the action is even checked.
            val diveActivity = intent?.extras?.getParcelable<DiveDetail>("DiveDetailKey")
            if (diveActivity == null) {
                Logger.error("FenveTixBroadcastReceiver", "Received null dive activity")
                return
            }

            // An action that is neither created nor edited falls through and invokes no callback.
            when (intent?.action) {
                "com.garmin.android.app.dive.FenveTixCreated" -> {
                    Logger.debug("FenveTixBroadcastReceiver", "Received create with dive id: ${diveActivity.id}")
                    onDiveCreated?.invoke(diveActivity)
                }

                "com.garmin.android.app.dive.FenveTixEdited" -> {
                    val oldDiveActivity =
                        intent?.extras?.getParcelable<DiveDetail>("OldDiveDetailKey")
                    Logger.debug("FenveTixBroadcastReceiver", "Received edit with dive id: ${diveActivity.id}")
                    onDiveEdited?.invoke(oldDiveActivity, diveActivity)
                }
            }
        }
    }
}
