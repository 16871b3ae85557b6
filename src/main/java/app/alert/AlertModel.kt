/*
 * Holds one alert card's content, close and action listeners, styling and level as an item for a
 * recycler list.
 */
package app.alert

import android.graphics.drawable.Drawable
import com.garmin.android.apps.dive.managers.tsb.AlertLevel
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel

data class AlertModel(
    val icon: Drawable?,
    val title: String,
    val detail: String? = null,
    val closeListener: AlertListener? = null,
    val primaryAction: AlertListener? = null,
    val secondaryAction: AlertListener? = null,
    val fullCardClickAction: AlertListener? = null,
    val id: String = title,
    val rootConfig: RootConfig? = null,
    val alertType: AlertLevel
) : RecyclerModel {

    /**
     * Two alerts are the same item when their ids match, whatever their other fields hold; id
     * defaults to title, so equal titles match unless ids are passed.
     */
    override fun isTheSameAs(other: RecyclerModel) =
        other is AlertModel && other.id == id

}
