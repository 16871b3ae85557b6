/*
 * Immutable tank-pressure alert whose notification model shows fixed pressure detail and a
 * clickable primary action; dismissing returns a flagged copy instead of changing this instance.
 */
package app.tsb

import android.content.Context
import androidx.core.content.ContextCompat
import app.alert.AlertListener
import app.alert.AlertModel
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.tsb.AlertLevel
import org.joda.time.DateTime

data class TankPressureAlert(
    val postTime: DateTime,
    override val isDismissed: Boolean,
    override val alertType: AlertLevel,
) : AlertItem {

    override fun createNotification(
        context: Context,
        diverName: String,
        clickListener: AlertListener,
        closeListener: AlertListener,
    ): AlertModel {
        // The detail uses the fixed values 67 and 1000, not this alert's fields; clickListener
        // becomes the primary action, while closeListener is not attached.
        return AlertModel(
            icon = ContextCompat.getDrawable(context, R.drawable.ic_alert_pressure_android_critical),
            title = context.getString(R.string.home_cv_critical_tank_pressure),
            detail = TsbAlertEvaluator.formatPressureMessage(context, 67, 1000),
            primaryAction = clickListener,
            alertType = alertType
        )
    }

    override fun dismiss(): AlertItem = copy(isDismissed = true)
}
