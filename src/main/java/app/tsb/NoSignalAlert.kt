/*
 * Immutable signal-loss alert whose notification model carries both the caller's click listener
 * and close listener, so it can be acted on or closed; dismissing returns a flagged copy.
 */
package app.tsb

import android.content.Context
import androidx.core.content.ContextCompat
import app.alert.AlertListener
import app.alert.AlertModel
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.tsb.AlertLevel
import org.joda.time.DateTime

/**
 * Every field has a default, so NoSignalAlert() gives an undismissed Normal-level alert stamped
 * with the time it is constructed.
 */
data class NoSignalAlert(
    val postTime: DateTime = DateTime.now(),
    override val isDismissed: Boolean = false,
    override val alertType: AlertLevel = AlertLevel.Normal,
) : AlertItem {

    override fun dismiss(): AlertItem = copy(isDismissed = true)
    override fun createNotification(
        context: Context,
        diverName: String,
        clickListener: AlertListener,
        closeListener: AlertListener,
    ): AlertModel {
        // The title and detail come only from string resources, so diverName and postTime do not
        // change the model.
        return AlertModel(
            icon = ContextCompat.getDrawable(context, R.drawable.ic_alert_signal_loss_android_normal),
            title = context.getString(R.string.manage_tanks_no_signal),
            detail = context.getString(R.string.manage_tanks_remove_to_finish),
            primaryAction = clickListener,
            closeListener = closeListener,
            alertType = alertType
        )
    }
}
