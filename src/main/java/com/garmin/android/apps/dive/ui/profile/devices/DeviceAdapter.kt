/*
 * Builds the device list shown in a RecyclerView on top of a grouped base adapter. The groups come
 * from the Group enum ordinals, and the items come from `items`, which `stableIdProvider` arranges
 * into groups. getItemViewType maps each item to a ViewType ordinal and createViewHolder maps that
 * ordinal back to a holder, so the two `when` blocks must cover the same ordinals. Tap handlers
 * either hand the empty state to Callbacks or open the matching device screen.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import app.onboarding2.ItemListBuilder
import app.onboarding2.OuterHeaderViewHolder
import android.content.Context
import android.content.Intent
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import android.view.LayoutInflater
import android.view.ViewGroup
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.common.OuterHeaderView
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.ui.logs.details.FenveTixViewHolder
import pridavex.GroupedListAdapter
import pridavex.OuterHeaderItem
import pridavex.TypeOnlyRecyclerModel
import app.click.SpacerViewHolder
import app.list.ListItemBuilder
import tsb.ui.TsbItemView
import app.adapter.ViewHolderBase

/**
 * The group list passed to the base class is the Group ordinals in declaration order, [0, 1, 2],
 * so reordering that enum reorders the sections.
 */
class DeviceAdapter(context: Context, val items: ArrayList<*>?, val deviceRowDelegate: DeviceCallbacks)
    : GroupedListAdapter(context, `DeviceListAdapter$DeviceListBuilder$Group`.values().map { it.ordinal }.toCollection(arrayListOf())) {

    // Returned by getGrouper, so this builder is the grouper the base adapter uses.
    val stableIdProvider = ItemListBuilder(2)

    // Kotlin runs property initializers and init blocks in declaration order, so
    // `stableIdProvider` is already set when refreshItems runs; moving it below this block would
    // leave it null during that call.
    init {
        refreshItems(context, items)
    }

    // Hands back the raw, possibly null, list given to the constructor.
    override fun getGroupSource(): Any? {
        return items
    }

    override fun getGrouper(): ListItemBuilder {
        return stableIdProvider
    }

    override fun getItemViewType(position: Int): Int {
        // A null item matches no `is` branch and falls to `else`, which throws.
        val item = getItem(position) as IDiffItem?
        return when (item) {
            is DeviceDiffItem -> when {

                // Checked first, so a Tsb device gets the Tsb row whether or not it is paired.
                item.device is Tsb   -> `DeviceListAdapter$ViewType`.Tsb
                // Both checks must pass; for example, a paired device that is not a dive device
                // falls through to DisclosureRow.
                item.device.isPaired() && item.device.isDiveDevice() -> `DeviceListAdapter$ViewType`.PairedDevice
                else                 -> `DeviceListAdapter$ViewType`.DisclosureRow
            }
            is DeviceEmptyState -> `DeviceListAdapter$ViewType`.DisclosureRow
            is OuterHeaderItem  -> `DeviceListAdapter$ViewType`.Header
            is TypeOnlyRecyclerModel -> `DeviceListAdapter$ViewType`.Spacer
            else                -> throw Exception("Unexpected view type in dive log adapter: $item")
        }.ordinal
    }

    // The trailing numbers select the variant of the shared view holder classes
    override fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater, viewType: Int): ViewHolderBase {
        // Any ordinal without a branch here throws, so a new ViewType needs both a case here and
        // one in getItemViewType.
        return when (viewType) {
            `DeviceListAdapter$ViewType`.PairedDevice.ordinal -> DeviceViewHolder(this, DeviceRowView(parent.context, null, 0))
            `DeviceListAdapter$ViewType`.Tsb.ordinal -> FenveTixViewHolder(this, TsbItemView(parent.context, null, 0), 9)
            // Inflated with attachToRoot false, because the RecyclerView attaches holder views
            // itself.
            `DeviceListAdapter$ViewType`.Spacer.ordinal -> SpacerViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.view_spacer, parent, false),
                1
            )
            `DeviceListAdapter$ViewType`.Header.ordinal -> OuterHeaderViewHolder(
                this,
                OuterHeaderView(parent.context),
                4
            )
            `DeviceListAdapter$ViewType`.DisclosureRow.ordinal -> FenveTixViewHolder(this, TitleSubtitleRow(parent.context), 8)
            else -> throw Exception("Unexpected view type in MiniFenveTixActivityStatsAdapter")
        }
    }

    /** The empty-state row was tapped: opens the trouble-connecting help. */
    fun onEmptyStateClicked() {
        Callbacks(this, 0).invoke()
    }

    /**
     * A device row without the full paired layout was tapped: a device that is not paired opens
     * the pairing screen, a paired one opens its device screen as the paired rows do.
     */
    fun onDeviceClicked(item: DeviceDiffItem) {
        // A device that is not a DeviceRecord is ignored.
        val device = item.device as? DeviceRecord ?: return
        // The two screens read their device under different extra keys, "DeviceRecordKey" and
        // "deviceKey", so each key must match what its target activity reads.
        val intent = if (device.isPaired()) {
            Intent(context, DeviceActivity::class.java).putExtra("DeviceRecordKey", device)
        } else {
            Intent(context, NonPairedDeviceActivity::class.java).putExtra("deviceKey", device)
        }
        context.startActivity(intent)
    }
}
