/*
 * Immutable help-request alert that builds a minimal notification model; dismissing returns a new
 * instance marked dismissed.
 */
package app.tsb

import android.content.Context
import androidx.core.content.ContextCompat
import app.alert.AlertListener
import app.alert.AlertModel
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.tsb.AlertLevel
import org.joda.time.DateTime

data class RequestsHelpAlert(
    val postTime: DateTime,
    override val isDismissed: Boolean = false,
    override val alertType: AlertLevel
) : AlertItem {

    /**
     * Passing all three fields explicitly gives the same result as copy(isDismissed = true).
     */
    override fun dismiss(): AlertItem = RequestsHelpAlert(postTime, true, alertType)

    /**
     * The model sets only the icon, title and level, with no detail, action or close listener.
     */
    override fun createNotification(
        context: Context,
        diverName: String,
        clickListener: AlertListener,
        closeListener: AlertListener,
    ): AlertModel = AlertModel(
        icon = ContextCompat.getDrawable(context, R.drawable.ic_alert_help_android_critical),
        title = context.getString(R.string.home_cv_requesting_help),
        alertType = alertType,
    )
}
