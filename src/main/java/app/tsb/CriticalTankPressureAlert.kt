/*
 * Immutable critical-pressure alert that turns its level into a notification model; dismissing
 * returns a flagged copy instead of changing this instance.
 */
package app.tsb

import android.content.Context
import androidx.core.content.ContextCompat
import app.alert.AlertListener
import app.alert.AlertModel
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.tsb.AlertLevel
import org.joda.time.DateTime

data class CriticalTankPressureAlert(
    val postTime: DateTime,
    override val isDismissed: Boolean,
    override val alertType: AlertLevel,
) : AlertItem {

    /**
     * The copy keeps postTime and alertType and changes only the dismissed flag.
     */
    override fun dismiss(): AlertItem = copy(isDismissed = true)
    override fun createNotification(
        context: Context,
        diverName: String,
        clickListener: AlertListener,
        closeListener: AlertListener,
    ): AlertModel {
        // The detail text is built from the fixed values 35 and 500, not from this alert's fields,
        // and the model gets no action or close handler.
        return AlertModel(
            icon = ContextCompat.getDrawable(context, R.drawable.ic_alert_pressure_android_critical),
            title = context.getString(R.string.accessibility_critical_alert_icon_button),
            detail = TsbAlertEvaluator.formatPressureMessage(context, 35, 500),
            alertType = alertType
        )
    }
}
