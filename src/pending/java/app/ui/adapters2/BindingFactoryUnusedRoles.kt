// The fallbacks of the kinds now in BindingFactory, moved here unchanged and kept out of the build:
// the view classes these branches name (SummaryCardView, LayoutViewHolder, DefaultView, DividerView)
// are in no file. Kind 5 (the device photo row) stands in BindingFactory again, which
// MultipleDevicesFoundFragment builds. Kinds 0, 1, 7 and 8,
// which TextResponseActiveOptionsActivity and MultiImagePickerActivity build, stand in BindingFactory.
package app.ui.adapters2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.ViewPairBinding
import app.ui.alerts.DefaultView
import app.ui.alerts.DividerView
import app.ui.alerts.TextCardView
import app.adapter.ItemDelegate
import app.adapter.AccessibleViewHolder
import app.adapter.ItemMover
import app.ui.cards.DiveSummaryCardView
import app.ui.cards.DiveSummaryView
import app.ui.cards.StatCardView
import app.ui.cards.TrendChartCardView
import app.ui.cards.TrendChartView
import app.ui.holders.WrappedViewHolder
import app.ui.summary.SummaryCardView
import app.ui.viewholders.LayoutViewHolder
import app.ui.viewholders.ViewPairViewHolder
import com.garmin.android.apps.dive.ui.common.DeviceImageModel
import com.garmin.android.apps.dive.ui.common.OuterHeaderView
import com.garmin.android.apps.dive.ui.devicesetup.PairingDevicePhoto
import com.garmin.android.apps.dive.ui.home.cards.LargeCard
import com.garmin.reusablecomponents.ui.banner.AlertCard

class BindingFactoryUnusedRoles(val viewType: Int) {
    fun getModelClass(): Class<*> {
        return when (viewType) {
            0 -> TextResponsesEmptyStateModel::class.java
            1 -> SummaryCardView::class.java
            5 -> DeviceImageModel::class.java
            7 -> DividerView::class.java
            else -> DefaultView::class.java
        }
    }

    fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        delegate: ItemMover
    ): AccessibleViewHolder {
        return when (viewType) {
            0 -> {
                val view = inflater.inflate(2131558963, parent, false)
                // Both text views are required; the id of the first missing one is reported
                var missingId = 2131363844
                if (ViewBindings.findChildViewById<TextView>(view, 2131363844) != null) {
                    missingId = 2131363937
                    if (ViewBindings.findChildViewById<TextView>(view, 2131363937) != null) {
                        // The cast assumes this layout's root is a FrameLayout and throws
                        // ClassCastException otherwise.
                        val layout = view as FrameLayout
                        return LayoutViewHolder(layout, delegate, 2)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            1 -> {
                val view = inflater.inflate(2131558812, parent, false)
                WrappedViewHolder(view, delegate, 1)
            }
            5 -> {
                val view = inflater.inflate(2131558879, parent, false)
                // A missing child fails here, naming its id, instead of producing a holder without
                // that child.
                val photo = ViewBindings.findChildViewById<PairingDevicePhoto>(view, 2131364236)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364236))
                val layout = view as FrameLayout
                val holder = LayoutViewHolder(layout, delegate, 3)
                // initialize runs once, when the holder is created, not on each bind.
                photo.initialize()
                holder
            }
            7 -> {
                val context = inflater.context
                val headerView = OuterHeaderView(context)
                WrappedViewHolder(headerView, delegate)
            }
            else -> {
                // Unknown view types inflate this fallback layout, which pairs with DefaultView in
                // getModelClass.
                val view = inflater.inflate(2131558957, parent, false)
                WrappedViewHolder(view, delegate, 6)
            }
        }
    }
}
