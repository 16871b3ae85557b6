package app.alert

import android.graphics.drawable.Drawable
import com.garmin.android.apps.dive.managers.tsb.TsbAlertManager
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel

data class AlertModel(
    val icon: Drawable?,
    val title: String,
    val detail: String?,
    val closeListener: AlertComponent.AlertListener?,
    val primaryAction: AlertComponent.AlertListener? = null,
    val secondaryAction: AlertComponent.AlertListener? = null,
    val fullCardClickAction: AlertComponent.AlertListener? = null,
    override val id: String = title,
    val rootConfig: RootConfig? = null,
    val alertType: TsbAlertManager.AlertLevel
) : RecyclerModel {

    /**
     * Diffing matches on id alone, and id defaults to title, so equal titles count as one item.
     */
    override fun isTheSameAs(other: RecyclerModel) =
        other is AlertModel && other.id == id

}
