/*
 * Lets the user pick transmitter rows in a reorderable list and turns each pick into a queued
 * deletion. Only DiverConfig rows can be picked. setSelection finds the config by antId in the
 * activity's view model, stores a copy flagged for deletion in pendingConfigs and posts a list
 * refresh.
 */
package app.transmitters

import android.content.Context
import app.adapter.ItemDelegate
import app.adapter.ReorderableAdapter
import app.clicks.EntryListCallback
import com.garmin.android.apps.dive.network.tsb.dto.DiverConfig
import com.garmin.android.apps.dive.ui.profile.devices.tsb.transmitters.ManageTransmittersActivity

class TransmitterAdapter(
    context: Context,
    val interactionHandler: TransmitterListener,
    delegates: List<ItemDelegate>
): ReorderableAdapter(context, delegates, null), EntryListCallback {

    // only DiverConfig items are selectable
    override fun isSelectable(position: Int): Boolean {
        return getItem(position) is DiverConfig
    }

    override fun setSelection(position: Int) {
        val item = getItem(position)
        // Returns quietly for non-DiverConfig rows, before configs have loaded, or when no loaded
        // config shares the antId.
        val diverConfig = item as? DiverConfig ?: return
        val antId = diverConfig.antId

        // Requires interactionHandler to be the ManageTransmittersActivity; any other listener
        // makes this cast throw.
        val transmittersActivity = interactionHandler as ManageTransmittersActivity
        val viewModel = transmittersActivity.viewModel
        val configs = viewModel.diverConfigs ?: return

        // marks the matching config in diverConfigs and queues it in pendingConfigs
        val matchedConfig = configs.find { it.antId == antId } ?: return
        // Keyed by antId, so picking the same transmitter twice replaces the earlier entry rather
        // than adding a second one.
        viewModel.pendingConfigs.put(antId, matchedConfig.copy(needsDeletion = true))
        transmittersActivity.recyclerView.post(TransmittersUpdateRunnable(transmittersActivity, 1))
    }
}
