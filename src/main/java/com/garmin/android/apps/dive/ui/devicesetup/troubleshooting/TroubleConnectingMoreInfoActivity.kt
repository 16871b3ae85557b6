/*
 * Shows a list of help text for one device kind, chosen by the "pageTypeKey" intent extra, which
 * must hold the exact name of a TroubleshootingTypes constant. onCreate checks that the list and
 * scroll views exist. It then picks the title and the strings for that kind and wraps each string
 * in an Item. The items go to a TroubleshootingAdapter that compares them with DiffItemCallback,
 * and the adapter and its own layout manager are attached to the recycler view. A missing view or
 * an unknown extra ends onCreate with an exception.
 */
package com.garmin.android.apps.dive.ui.devicesetup.troubleshooting

import android.os.Bundle
import android.os.Parcelable
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.R.string
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import app.binding.ConstraintRecyclerBinding
import app.chips.DiffItemCallback
import kotlinx.parcelize.Parcelize

class TroubleConnectingMoreInfoActivity : BaseActivity() {
    /**
     * The constant names are the values the "pageTypeKey" extra must carry, since they are matched
     * with valueOf.
     */
    enum class TroubleshootingTypes {
        Wearable,
        Transmitter,
        Buoy
    }

    lateinit var mBinding: ConstraintRecyclerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = setContentLayout(R.layout.activity_trouble_connecting_more_info)
        // Bind the required list and scroll views; a missing one is reported by its resource name
        var missingId = R.id.trouble_connecting_more_info_list
        val listView = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
        if (listView != null) {
            missingId = R.id.trouble_connecting_more_info_scroll
            // The scroll view is only checked for presence and is not kept in the binding.
            if (ViewBindings.findChildViewById<ScrollView>(view, missingId) != null) {
                mBinding = ConstraintRecyclerBinding(view as ConstraintLayout, listView)

                // valueOf is case-sensitive. A missing extra becomes "", which, like any unknown
                // name, makes valueOf throw IllegalArgumentException before any title or list is
                // set.
                val which = TroubleshootingTypes.valueOf(
                    intent.getStringExtra("pageTypeKey") ?: ""
                )
                // Both when expressions are exhaustive over the enum, so adding a constant
                // requires a branch in each.
                val activityTitle = when (which) {
                    TroubleshootingTypes.Wearable -> getString(string.deviceSetupFeature_wearableTitleMore)
                    TroubleshootingTypes.Transmitter -> getString(string.access_version_transmitter)
                    TroubleshootingTypes.Buoy -> getString(string.deviceSetupFeature_buoyTitleMore)
                }
                setTitle(activityTitle)

                // Wearable and Buoy each yield four strings; Transmitter yields five.
                val items = when (which) {
                    TroubleshootingTypes.Wearable -> {
                        val items = mutableListOf<String>()
                        items.add(getString(string.deviceSetupFeature_wearableMoreInfo1))
                        items.add(getString(string.deviceSetupFeature_wearableMoreInfo2))
                        items.add(getString(string.deviceSetupFeature_wearableMoreInfo3))
                        items.add(getString(string.deviceSetupFeature_wearableMoreInfo4))
                        items
                    }
                    TroubleshootingTypes.Transmitter -> {
                        val items = mutableListOf<String>()

                        // The transmitter name is passed as the format argument of the first
                        // transmitter string.
                        items.add(
                            getString(
                                string.deviceSetupFeature_transmitterMoreInfo1,
                                getString(string.appTransmitterName)
                            )
                        )
                        // Two format arguments are passed in order, the transmitter version string
                        // first and the transmitter name second, to match the format string's
                        // placeholders.
                        items.add(
                            getString(
                                string.deviceSetupFeature_transmitterMoreInfo2,
                                getString(string.access_version_transmitter),
                                getString(string.appTransmitterName)
                            )
                        )
                        items.add(getString(string.deviceSetupFeature_transmitterMoreInfo3))

                        items.add(getString(string.deviceSetupFeature_performFactoryReset))

                        items.add(getString(string.deviceSetupFeature_connectBuoy))
                        items
                    }
                    TroubleshootingTypes.Buoy -> {
                        // buildList returns a read-only list, while the other branches return
                        // mutable lists. Only reading is needed here.
                        buildList {
                            add(getString(string.deviceSetupFeature_buoyMoreInfo1))
                            add(getString(string.deviceSetupFeature_buoyMoreInfo2))
                            add(getString(string.deviceSetupFeature_buoyMoreInfo3))
                            add(getString(string.deviceSetupFeature_buoyMoreInfo4))
                        }
                    }
                }

                // Each string becomes its own Item, so the list shows one cell per string in the
                // order it was added.
                val cells = items.map { Item(it) }

                // Every cell is an IDiffItem, so the callback may compare them as Any.
                @Suppress("UNCHECKED_CAST")
                val adapter = TroubleshootingAdapter(this, DiffItemCallback() as DiffUtil.ItemCallback<Any>)

                // The list is handed to the adapter before the adapter is attached, so the first
                // layout already has the cells.
                adapter.submitList(cells)
                mBinding.recyclerView.adapter = adapter
                // The layout manager comes from the adapter rather than being chosen here.
                mBinding.recyclerView.layoutManager = adapter.createLayoutManager(this)
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    @Parcelize
    data class Item(val value: String) : Parcelable,
        IDiffItem {
        /**
         * Uses data-class equality on value, so two Items with the same text count as the same
         * item.
         */
        override fun isItemTheSameAs(item: Any): Boolean = item == this

        /**
         * Returns null, so the diff supplies no partial-change payload and a changed item is
         * rebound in full.
         */
        override fun getChangePayload(itemA: IDiffItem, itemB: IDiffItem): Any? = null

        /**
         * Contents match exactly when the text matches, the same test as identity here.
         */
        override fun areContentsTheSame(item: Any): Boolean = item == this

    }

}
