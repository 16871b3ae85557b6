/*
 * Binds six kinds of explore and messaging list rows with one view holder class. Each secondary
 * constructor fixes an integer viewType and keeps the row's own view as boundView. bindModel then
 * switches on that integer, casts the model to the matching type and pushes its data into the
 * view. Site rows get their click listener once at creation. Received message rows get a localized
 * "received at" line formatted with Joda-Time.
 */
package explore.drawer.compose

import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.recyclerview.widget.RecyclerView
import app.alert.HeaderRowModel
import app.alert.SpacerModel
import com.garmin.android.apps.dive.ui.common.OuterHeaderView
import app.adapter.AccessibleViewHolder
import app.adapter.ItemMover
import app.clicks.ClickDispatcher
import app.dive.util3.LocationUtil
import app.explore.model.SiteListItem
import app.tsb.messaging.LargeCardConfigModel
import app.tsb.messaging.MessageRowView
import app.tsb.messaging.MessageSectionModel
import app.tsb.messaging.ReceivedDiverMessage
import app.tsb.messaging.ReceivedHistoricalMessage
import app.tsb.messaging.ReceivedMessageRowView
import app.tsb.messaging.ReceivedSurfaceMessage
import com.garmin.android.apps.dive.R
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import app.util2.AppHelper
import com.garmin.android.apps.dive.ui.home.cards.LargeCard
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter

/**
 * Every secondary constructor passes the same view as both the superclass view and boundView;
 * viewType alone selects the bindModel branch.
 */
class ExploreListViewHolder private constructor(
    view: View,
    private val boundView: View,
    delegate: ItemMover,
    private val viewType: Int
) : AccessibleViewHolder(view, delegate) {

    /**
     * Site list row, viewType 0; the click listener is attached only here, so rebinding a recycled
     * holder reuses it instead of adding another.
     */
    constructor(listDelegate: PelsaLinListDelegate, view: PelsaLinListItemView, delegate: ItemMover) : this(view, view, delegate, 0) {
        view.setOnClickListener(ClickDispatcher(delegate, this, listDelegate, 6))
    }

    /** A large card row (BindingFactory kind 2). */
    constructor(view: LargeCard, delegate: ItemMover) : this(view, view, delegate, 2)

    /** A header row (BindingFactory kind 7). */
    constructor(view: OuterHeaderView, delegate: ItemMover) : this(view, view, delegate, 5)

    /** A spacer row (BindingFactory kind 8). */
    constructor(view: Space, delegate: ItemMover) : this(view, view, delegate, 6)

    /** A received message row (BindingFactory kind 3). */
    constructor(view: ReceivedMessageRowView, delegate: ItemMover) : this(view, view, delegate, 3)

    /** A message row (BindingFactory kind 4). */
    constructor(view: MessageRowView, delegate: ItemMover) : this(view, view, delegate, 4)

    /**
     * The casts assume the adapter pairs each model with the holder built for it; a mismatched
     * model throws ClassCastException, and an unknown viewType binds nothing.
     */
    override fun bindModel(model: CompositeAdapter.RecyclerModel) {
        when (viewType) {
            2 -> {
                val cardModel = model as LargeCardConfigModel
                AppHelper.bindCardViewDefault(cardModel.cardConfig, boundView as LargeCard)
            }
            5 -> {
                val header = model as HeaderRowModel
                (boundView as OuterHeaderView).title = header.text
            }
            // Each bind replaces the layout params, so the spacer spans the parent's width and
            // takes its height from the model.
            6 -> {
                val spacer = model as SpacerModel
                boundView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, spacer.height)
            }
            // A model matching none of the three message types binds nothing. Historical messages
            // pass their timestamp through as given and are never shown as help messages.
            3 -> {
                val rowView = boundView as ReceivedMessageRowView
                when (model) {
                    is ReceivedDiverMessage -> rowView.bind(
                        model.senderName,
                        model.message,
                        receivedAtText(rowView, model.receivedAt),
                        model.isHelpMessage
                    )
                    is ReceivedSurfaceMessage -> rowView.bind(
                        model.label,
                        model.record.message,
                        receivedAtText(rowView, model.record.receivedAt),
                        model.record.isHelpMessage()
                    )
                    is ReceivedHistoricalMessage -> rowView.bind(model.sender, model.messageBody, model.timeStamp, false)
                }
            }
            4 -> {
                val section = model as MessageSectionModel
                (boundView as MessageRowView).bind(section)
            }
            // The location is read from LocationUtil at bind time, so each row uses whatever
            // location is held when it binds.
            0 -> {
                val item = model as SiteListItem
                (boundView as PelsaLinListItemView).bindListViewData(
                    item,
                    LocationUtil.lastLocation
                )
            }
        }
    }

    /** "Received at" with the time printed in the device's default zone. */
    private fun receivedAtText(view: View, millis: Long): String {
        // A formatter is built on each call. For example, an instant at 14:05 UTC on a device in a
        // UTC+2 zone prints as the locale's short form of 16:05.
        val formatter = DateTimeFormat.shortTime().withZone(DateTimeZone.getDefault())
        return view.context.getString(R.string.received_at_time, formatter.print(millis))
    }
}
