package app.ui.adapters2

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.DeviceImageModel
import com.garmin.android.apps.dive.ui.devicesetup.PairingDevicePhoto
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Space
import android.widget.TextView
import android.view.View
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel
import app.alert.HeaderRowModel
import app.alert.SpacerModel
import app.header.SectionHeaderDelegate
import app.header.SectionHeaderItem
import com.garmin.android.apps.dive.ui.common.OuterHeaderView
import androidx.viewbinding.ViewBindings
import app.adapter.ItemDelegate
import app.adapter.AccessibleViewHolder
import app.adapter.ItemMover
import app.alert.AlertModel
import app.support2.TaggedHolder
import app.tsb.messaging.LargeCardConfigModel
import app.tsb.messaging.MessageRowView
import app.ui.adapters.ModelViewHolder
import app.tsb.messaging.MessageRecyclerModel
import app.tsb.messaging.ReceivedMessageRowView
import app.tsb.messaging.SentMessageModel
import com.garmin.android.apps.dive.ui.home.cards.LargeCard
import com.garmin.reusablecomponents.ui.banner.AlertCard
import explore.drawer.compose.ExploreListViewHolder

/**
 * viewType picks both the model class and the holder, so the two `when` blocks must share the
 * same numbering. Kind 5 shows the device photo row of MultipleDevicesFoundFragment.
 */
class BindingFactory(val viewType: Int) : ItemDelegate {
    override fun getModelClass(): Class<*> {
        return when (viewType) {
            0 -> TextResponsesEmptyStateModel::class.java
            1 -> SectionHeaderItem::class.java
            2 -> LargeCardConfigModel::class.java
            // Kind 4 comes before kind 3 in the message lists, so it must take the sent rows only.
            3 -> MessageRecyclerModel::class.java
            4 -> SentMessageModel::class.java
            5 -> DeviceImageModel::class.java
            6 -> AlertModel::class.java
            7 -> HeaderRowModel::class.java
            8 -> SpacerModel::class.java
            else -> throw IllegalArgumentException("BindingFactory has no view type $viewType")
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        delegate: ItemMover
    ): AccessibleViewHolder {
        return when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.text_responses_empty_state, parent, false)
                // Both text views are required; the id of the first missing one is reported
                var missingId = R.id.text_responses_empty_title
                if (ViewBindings.findChildViewById<TextView>(view, R.id.text_responses_empty_title) != null) {
                    missingId = R.id.text_responses_empty_message
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.text_responses_empty_message) != null) {
                        return StaticRowHolder(view, delegate)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            1 -> SectionHeaderDelegate().createViewHolder(inflater, parent, delegate)
            // These views are built in code rather than inflated, so parent is never used here.
            2 -> {
                val context = inflater.context
                val card = LargeCard(context)
                ExploreListViewHolder(card, delegate)
            }
            3 -> {
                val context = inflater.context
                val rowView = ReceivedMessageRowView(context, null)
                ExploreListViewHolder(rowView, delegate)
            }
            4 -> {
                val context = inflater.context
                val rowView = MessageRowView(context, null, 0)
                ExploreListViewHolder(rowView, delegate)
            }
            5 -> {
                val view = inflater.inflate(R.layout.item_device_image_row, parent, false)
                // A missing photo fails here, naming its id, instead of producing a holder without
                // it.
                val photo = ViewBindings.findChildViewById<PairingDevicePhoto>(view, R.id.device_image_row_photo)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.device_image_row_photo))
                // The placeholder animation starts once, when the holder is created, not on each
                // bind.
                photo.showPlaceholderAnimation()
                StaticRowHolder(view, delegate)
            }
            6 -> {
                val view = inflater.inflate(R.layout.alert_card_row, parent, false)
                // This throws naming the id when the card is absent.
                val card = ViewBindings.findChildViewById<AlertCard>(view, R.id.alert_card_row_card)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.alert_card_row_card))
                val layout = view as FrameLayout
                val binding = TaggedHolder(29, layout, card)
                ModelViewHolder(binding, delegate)
            }
            7 -> ExploreListViewHolder(OuterHeaderView(inflater.context), delegate)
            // The height is set from the SpacerModel when the row is bound.
            8 -> ExploreListViewHolder(Space(inflater.context), delegate)
            else -> throw IllegalArgumentException("BindingFactory has no view type $viewType")
        }
    }
}

/** A row whose layout shows fixed text, so binding changes nothing. */
private class StaticRowHolder(view: View, delegate: ItemMover) : AccessibleViewHolder(view, delegate) {
    override fun bindModel(itemModel: RecyclerModel) {}
}
