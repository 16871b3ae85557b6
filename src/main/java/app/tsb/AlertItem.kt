package app.tsb

import android.content.Context
import app.alert.AlertListener
import app.alert.AlertModel
import com.garmin.android.apps.dive.managers.tsb.AlertLevel

/**
 * An alert raised for one diver of the buoy: its level, whether the user dismissed it, and the
 * card that shows it.
 */
interface AlertItem {
    val isDismissed: Boolean
    val alertType: AlertLevel

    /** Returns this alert marked as dismissed. */
    fun dismiss(): AlertItem

    fun createNotification(
        context: Context,
        diverName: String,
        clickListener: AlertListener,
        closeListener: AlertListener,
    ): AlertModel
}
