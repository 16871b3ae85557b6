// View types 1 to 6 of ExploreListViewHolder, moved out of ExploreListViewHolder.kt and kept out of
// the build. Types 2 to 6 stand again in ExploreListViewHolder (BindingFactory kinds 2, 3, 4, 7, 8);
// type 1 (TextOption headers) is built by no file.
package explore.drawer.compose

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Space
import android.widget.TextView
import app.adapter.AccessibleViewHolder
import app.adapter.ItemMover
import app.alert.HeaderRowModel
import app.alert.SpacerModel
import app.cards.bindCardViewDefault
import app.format.MessageTextFormatter
import app.options.TextOption
import app.tsb.messaging.LargeCardConfigModel
import app.tsb.messaging.MessageRecyclerModel
import app.tsb.messaging.MessageRowView
import app.tsb.messaging.MessageSectionModel
import app.tsb.messaging.ReceivedMessageRowView
import app.tsb.messaging.RecordMessage
import app.tsb.messaging.TextMessage
import app.tsb.messaging.TimestampedMessage
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.OuterHeaderView
import com.garmin.android.apps.dive.ui.home.cards.LargeCard
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

internal class ExploreListViewHolderUnusedRoles private constructor(
    view: View,
    private val boundView: View,
    delegate: ItemMover,
    private val viewType: Int
) : AccessibleViewHolder(view, delegate) {

    constructor(view: ReceivedMessageRowView, delegate: ItemMover) : this(view, view, delegate, 3)

    constructor(view: MessageRowView, delegate: ItemMover) : this(view, view, delegate, 4)

    constructor(view: OuterHeaderView, delegate: ItemMover) : this(view, view, delegate, 5)

    constructor(view: LargeCard, delegate: ItemMover) : this(view, view, delegate, 2)

    // Binds the spacer for view type 6 and the header text for any other type.
    constructor(view: View, delegate: ItemMover, viewType: Int) : this(
        view,
        when (viewType) {
            6 -> view.findViewById<Space>(R.id.spacer)
            else -> view.findViewById<TextView>(R.id.message_section_header)
        },
        delegate,
        viewType
    )

    override fun bindModel(model: CompositeAdapter.RecyclerModel) {
        when (viewType) {
            // Type 1 comes only from the View/Int constructor, so boundView is the header
            // TextView.
            1 -> {
                val option = model as TextOption
                (boundView as TextView).let {
                    it.text = option.text
                    (option.drawable)?.invoke(it)
                }
            }
            2 -> {
                val cardModel = model as LargeCardConfigModel
                bindCardViewDefault(cardModel.cardConfig, boundView as LargeCard)
            }
            3 -> {
                val message = model as MessageRecyclerModel
                val rowView = boundView as ReceivedMessageRowView
                when (message) {
                    is TimestampedMessage -> {
                        // Time is printed in the device's default zone; a null result becomes an
                        // empty string.
                        val formatter = DateTimeFormat.shortTime().withZone(DateTimeZone.getDefault())
                        val time = formatter.print(message.timestamp) ?: ""
                        val subtitle = rowView.context.getString(R.string.received_at_time, time)
                        rowView.bind(message.title, message.text, subtitle, message.isHelpMessage)
                    }
                    is RecordMessage -> {
                        val record = message.record
                        val subtitle = MessageTextFormatter.formatSubtitle(rowView.context, record)
                        rowView.bind(message.title, record.message, subtitle, record.isHelpMessage)
                    }
                    is TextMessage -> {
                        rowView.bind(message.title, message.text, message.subtitle, false)
                    }
                }
            }
            4 -> {
                val section = model as MessageSectionModel
                (boundView as MessageRowView).bind(section)
            }
            5 -> {
                val header = model as HeaderRowModel
                (boundView as OuterHeaderView).setTitle(header.text)
            }
            else -> {
                val spacer = model as SpacerModel
                (boundView as Space).let {
                    it.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, spacer.height)
                }
            }
        }
    }
}
