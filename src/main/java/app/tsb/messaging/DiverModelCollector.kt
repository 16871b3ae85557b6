/*
 * Refreshes the conversation activity's header and recipient list each time a diver model
 * container is emitted. When the activity has an antId, it shows the matching diver's card and the
 * header arrow. Otherwise it switches to broadcast mode: the title gives the number of divers that
 * can receive messages, and their configs, sorted by display name, go to the divers adapter.
 */
package app.tsb.messaging

import androidx.core.view.isVisible
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModelContainer
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbConversationActivity
import kotlinx.coroutines.flow.FlowCollector
import java.text.NumberFormat

/**
 * Subscribes to diver models and
 * updates the header to either show information about
 * the current diver model or broadcast messaging.
 */
class DiverModelCollector(
    private val activity: TsbConversationActivity
) : FlowCollector<DiverModelContainer?> {

    override suspend fun emit(value: DiverModelContainer?) {
        if (!activity.isNoAntId()) {
            // A null container, or one with no diver matching the activity's antId, yields no
            // model; the second row is then disabled and the header arrow hidden.
            val model = value?.models?.find { activity.antId != null && it.antId == activity.antId }
            if (activity.antId != null && model != null) {
                TsbConversationActivity.showDiverCard(activity, model, value!!.viewpoint)
            } else {
                activity.mBinding.secondRow.isEnabled = false
            }
            activity.headerArrow.isVisible = model != null
        } else {
            if (!activity.isNoAntId() && value != null) {
                value.models?.let {
                    activity.antId = it.mapNotNull { model -> model.config }.map { config -> config.antId }.firstOrNull()
                }
            }
            // Only divers that can currently receive messages are listed as recipients.
            val topsideDivers = value?.models?.filter { it.diverStatus?.canSendMessage == true }
            val topsideDiverCount = topsideDivers?.size ?: 0
            activity.mBinding.headerView.isVisible = activity.isNoAntId()
            // A count of exactly one picks the singular string. Zero, which includes a null
            // container, and larger counts use the plural string with the number formatted for the
            // default locale.
            activity.mBinding.titleText.text = when (topsideDiverCount) {
                1 -> activity.getString(R.string.integration_tsb_message_recipient_broadcast_topside_diver)
                else -> activity.getString(R.string.integration_tsb_message_recipient_broadcast_topside_divers, NumberFormat.getIntegerInstance().format(topsideDiverCount))
            }
            val topsideDiverAntIds = topsideDivers?.map { diver -> diver.antId }?.toSet().orEmpty()
            // Configs are kept only when their antId belongs to a counted diver, so a counted
            // diver without a config appears in the title count but not in the list.
            val divers = value?.models?.mapNotNull { model -> model.config }?.filter { config -> topsideDiverAntIds.contains(config.antId) }.orEmpty().sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.getDisplayName() })
            activity.diversAdapter.submitList(divers)
        }
    }
}
