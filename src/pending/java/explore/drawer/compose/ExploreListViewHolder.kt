package explore.drawer.compose

import android.view.View
import app.adapter.AccessibleViewHolder
import app.adapter.ItemMover
import app.clicks.ClickDispatcher
import app.dive.util3.LocationUtil
import app.explore.model.SiteListItem
import app.tsb.messaging.LargeCardConfigModel
import app.tsb.messaging.MessageRowView
import app.tsb.messaging.MessageSectionModel
import app.util2.AppHelper
import com.garmin.android.apps.dive.ui.home.cards.LargeCard
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter

/**
 * Each constructor fixes viewType, which picks the casts in bindModel. A model bound to a holder
 * of a different type throws ClassCastException.
 */
class ExploreListViewHolder private constructor(
    view: View,
    private val boundView: View,
    delegate: ItemMover,
    private val viewType: Int
) : AccessibleViewHolder(view, delegate) {

    /**
     * Only site rows get a click listener, and their clicks go through ClickDispatcher with the
     * list delegate.
     */
    constructor(listDelegate: PelsaLinListDelegate, view: PelsaLinListItemView, delegate: ItemMover) : this(view, view, delegate, 0) {
        view.setOnClickListener(ClickDispatcher(delegate, this, listDelegate, 6))
    }

    /** A large card row (BindingFactory kind 2). */
    constructor(view: LargeCard, delegate: ItemMover) : this(view, view, delegate, 2)

    /** A message row (BindingFactory kind 4). */
    constructor(view: MessageRowView, delegate: ItemMover) : this(view, view, delegate, 4)

    override fun bindModel(model: CompositeAdapter.RecyclerModel) {
        when (viewType) {
            2 -> {
                val cardModel = model as LargeCardConfigModel
                AppHelper.bindCardViewDefault(cardModel.cardConfig, boundView as LargeCard)
            }
            4 -> {
                val section = model as MessageSectionModel
                (boundView as MessageRowView).bind(section)
            }
            // The last known location may be null, in which case the row hides its address.
            0 -> {
                val item = model as SiteListItem
                (boundView as PelsaLinListItemView).bindListViewData(
                    item,
                    LocationUtil.lastLocation
                )
            }
        }
    }
}
