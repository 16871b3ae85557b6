package app.tsb.messaging

import com.garmin.android.apps.dive.ui.home.cards.CardConfig
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel

/**
 * The large information card at the top of the messaging list, drawn from [cardConfig]. A list
 * holds at most one, so any two of these are the same item.
 */
data class LargeCardConfigModel(val cardConfig: CardConfig) : RecyclerModel {
    override fun isTheSameAs(other: RecyclerModel): Boolean = other is LargeCardConfigModel
}
