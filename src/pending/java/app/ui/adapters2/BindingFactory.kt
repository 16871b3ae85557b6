package app.ui.adapters2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import app.adapter.ItemDelegate
import app.adapter.AccessibleViewHolder
import app.adapter.ItemMover
import app.alert.AlertModel
import app.support2.TaggedHolder
import app.tsb.messaging.LargeCardConfigModel
import app.tsb.messaging.MessageRowView
import app.ui.adapters.ModelViewHolder
import app.ui.cards.DiveSummaryView
import app.ui.cards.TrendChartCardView
import app.ui.cards.TrendChartView
import app.ui.holders.WrappedViewHolder
import com.garmin.android.apps.dive.ui.home.cards.LargeCard
import com.garmin.reusablecomponents.ui.banner.AlertCard
import explore.drawer.compose.ExploreListViewHolder

/**
 * viewType picks both the model class and the holder, so the two `when` blocks must share the
 * same numbering. Files build kinds 2, 3, 4 and 6; the others are in BindingFactoryUnusedRoles.
 */
class BindingFactory(val viewType: Int) : ItemDelegate {
    override fun getModelClass(): Class<*> {
        return when (viewType) {
            2 -> LargeCardConfigModel::class.java
            3 -> TrendChartView::class.java
            4 -> DiveSummaryView::class.java
            6 -> AlertModel::class.java
            else -> throw IllegalArgumentException("BindingFactory has no view type $viewType")
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        delegate: ItemMover
    ): AccessibleViewHolder {
        return when (viewType) {
            // These views are built in code rather than inflated, so parent is never used here.
            2 -> {
                val context = inflater.context
                val card = LargeCard(context)
                ExploreListViewHolder(card, delegate)
            }
            3 -> {
                val context = inflater.context
                val chartView = TrendChartCardView(context, null)
                WrappedViewHolder(chartView, delegate)
            }
            4 -> {
                val context = inflater.context
                val rowView = MessageRowView(context, null, 0)
                ExploreListViewHolder(rowView, delegate)
            }
            6 -> {
                val view = inflater.inflate(2131558872, parent, false)
                // This throws naming the id when the card is absent.
                val card = ViewBindings.findChildViewById<AlertCard>(view, 2131364235)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364235))
                val layout = view as FrameLayout
                val binding = TaggedHolder(29, layout, card)
                ModelViewHolder(binding, delegate)
            }
            else -> throw IllegalArgumentException("BindingFactory has no view type $viewType")
        }
    }
}
