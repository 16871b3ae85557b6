/*
 * Turns gear-related broadcasts into calls on optional callbacks, and a callback left null makes
 * its event a no-op. Register the receiver with intentFilter, which lists the five actions
 * handled. GearChanged and ActivitiesChanged are handled first and return early. Every other
 * action needs a Gear under GearKey before it is dispatched.
 */
package app.gear.list

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary

/**
 * Broadcast receiver that can be used to register for gear updates.
 */
class GearBroadcastReceiver : BroadcastReceiver() {
    /**
     * This shared filter covers exactly the five actions that onReceive branches on, so adding an
     * action needs both an entry here and a branch below.
     */
    companion object {
        val intentFilter = IntentFilter().apply {
            addAction("com.garmin.android.app.Gear.ActivitiesChanged")
            addAction("com.garmin.android.app.Gear.GearCreated")
            addAction("com.garmin.android.app.Gear.GearEdited")
            addAction("com.garmin.android.app.Gear.GearDeleted")
            addAction("com.garmin.android.app.Gear.GearChanged")
        }
    }

    /**
     * Listen for activity changes.
     */
    var onActivitiesChanged: (() -> Unit)? = null

    /**
     * Receive creation events for gear.
     */
    var onGearCreated: ((Gear) -> Unit)? = null

    /**
     * Receive edit events for gear. The old gear may be missing.
     */
    var onGearEdited: ((Gear?, Gear) -> Unit)? = null

    /**
     * Receive deletion events for gear.
     */
    var onGearDeleted: ((Gear) -> Unit)? = null

    /**
     * Receive gear change events.
     */
    var onGearChanged: ((GearSummary, added: Boolean, activity: DiveDetail, timeOnly: Boolean) -> Unit)? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == "com.garmin.android.app.Gear.GearChanged") {
            // A missing GearSummary is logged and the whole event is dropped.
            val gear = intent.extras?.getParcelable<GearSummary>("GearSummaryKey") ?: run {
                AppLogger.debug("GearBroadcastReceiver", "Received null gear item")
                return
            }
            // Bundle.getBoolean returns false for an absent key, so this return only fires when
            // extras is null.
            val added = intent.extras?.getBoolean("GearAddedKey") ?: return
            // A missing DiveDetail drops the event without a log.
            val activity = intent.extras?.getParcelable<DiveDetail>("DiveDetailKey") ?: return
            val timeOnly = intent.extras?.getBoolean("TimeOnlyKey") ?: return
            onGearChanged?.invoke(gear, added, activity, timeOnly)
            return
        }
        if (intent?.action == "com.garmin.android.app.Gear.ActivitiesChanged") {
            onActivitiesChanged?.invoke()
            return
        }
        // Every other action reaches this point, including any action not in intentFilter. A
        // missing Gear is logged and returns before the when.
        val gear = intent?.extras?.getParcelable<Gear>("GearKey") ?: run {
            AppLogger.debug("GearBroadcastReceiver", "Received null gear item")
            return
        }
        // A Gear that arrives with an action outside these three branches is ignored.
        when (intent.action) {
            "com.garmin.android.app.Gear.GearCreated" -> {
                AppLogger.info("GearBroadcastReceiver", "Received create with gear id: ${gear.gearId}")
                onGearCreated?.invoke(gear)
            }

            "com.garmin.android.app.Gear.GearEdited" -> {
                // The old gear is optional and is passed through as null when absent.
                val oldGear = intent.extras?.getParcelable<Gear>("OldGearKey")
                AppLogger.info("GearBroadcastReceiver", "Received edit with gear id: ${gear.gearId}")
                onGearEdited?.invoke(oldGear, gear)
            }

            "com.garmin.android.app.Gear.GearDeleted" -> {
                AppLogger.info("GearBroadcastReceiver", "Received delete with gear id: ${gear.gearId}")
                onGearDeleted?.invoke(gear)
            }
        }
    }
}
