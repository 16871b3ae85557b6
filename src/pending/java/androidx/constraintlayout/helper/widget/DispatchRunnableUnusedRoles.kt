// Kinds of androidx.constraintlayout.helper.widget.DispatchRunnable that no file creates (only
// kind 11 is made); moved out of DispatchRunnable.kt unchanged and kept out of the build.
package androidx.constraintlayout.helper.widget

import androidx.camera.core.impl.OutlinedHashHelpers
import app.util4.BytesReader
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.common.ChevronView
import com.garmin.android.apps.dive.ui.common.DiverStatusIconView
import com.garmin.android.apps.dive.ui.profile.devices.DeviceActivity
import com.garmin.android.apps.dive.ui.profile.devices.DeviceActivityCallback
import com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbDiverCard
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbConversationActivity
import com.garmin.android.apps.dive.ui.tsb.radar.TsbLocationFragment
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView
import com.garmin.android.apps.dive.ui.tsb.stats.TsbStatsContainerFragment
import com.garmin.android.gncs.SmartNotificationsModule
import com.garmin.android.music.AdvancedMusicControlModule
import com.garmin.device.pairing.impl.gdi.FactoryResetListenerImpl
import com.garmin.fit.u0_2
import com.garmin.io.cobs.CobsDecodeException
import com.google.android.material.motion.MaterialBackOrchestrator
import connection.ConnectionState
import connection.ResponseHandlerLambda
import gfdi.connection.UnknownResponseSender
import com.garmin.gfdi.ResponseStatus
import gfdi.UnhandledResponseListener
import java.io.ByteArrayInputStream
import java.io.IOException
import messages.MessageTypes
import app.messaging.DecodeError
import app.messaging.NullableHexValue
import protobuf.ProtobufHandler
import scopes.launchInScope
import settings.list.SettingsAdapter
import streams.StreamTasks
import app.state.ComponentBuilder
import app.lifecycle3.UnitConversions
import views.ViewUtils

/**
 * Runs one of several deferred actions on target, chosen by kind. Each branch casts target to the
 * type it needs, so a target of the wrong type throws ClassCastException. Any kind not listed
 * below falls to the last branch.
 */
internal class DispatchRunnableUnusedRoles(
    val target: Any,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            10 -> {
                val activity = target as TsbConversationActivity
                activity.messageList().scrollToPosition(0)
            }
            12 -> {
                val adapter = target as SettingsAdapter
                // Does nothing while the adapter has no RecyclerView.
                val recyclerView = adapter.recyclerView ?: return
                val selectedIndex = adapter.currentList.indexOfFirst { it.selected }
                // Scrolls to the first selected item after 300 ms. It does nothing when no item is
                // selected.
                if (selectedIndex != -1) {
                    recyclerView.postDelayed(
                        android.support.v4.os.d(adapter, recyclerView, selectedIndex),
                        300L,
                    )
                }
            }
            13 -> {
                val stream = target as ByteArrayInputStream
                StreamTasks.process(stream)
            }
            16 -> {
                val activity = target as DeviceActivity
                val dialog = ButtonDialog(activity)
                dialog.titleText = dialog.context.getString(R.string.device_removed)
                dialog.messageText = dialog.context.getString(R.string.device_removed_instructions)
                ButtonDialog.setFirstButtonDefault(
                    dialog,
                    dialog.context.getString(R.string.action_ok),
                    DeviceActivityCallback(activity, 0),
                    2,
                )
                // The dialog is stored on the activity before it is shown.
                activity.removalDialog = dialog
                dialog.show()
            }
            17 -> {
                val card = target as TsbDiverCard
                card.focusNameEditAndShowKeyboard()
            }
            18 -> {
                val module = target as SmartNotificationsModule
                SmartNotificationsModule.reloadSettingsPackages(module)
            }
            19 -> {
                val module = target as AdvancedMusicControlModule
                AdvancedMusicControlModule.evaluateActiveSessionsFor(module)
            }
            20 -> {
                val listener = target as FactoryResetListenerImpl
                FactoryResetListenerImpl.completeDelayedReset(listener)
            }
            23 -> {
                val orchestrator = target as MaterialBackOrchestrator
                orchestrator.startListeningForBackCallbacksWithPriorityOverlay()
            }
            25 -> {
                val fragment = target as TsbLocationFragment
                val drawer = fragment.mLocationDetailDrawer
                // Example: view 2000 px, drawer view 600 px, 44 dp at density 2 (88 px) gives 1312
                // px. A missing drawer view counts as 0.
                val drawerExpandedOffset =
                    fragment.requireView().height -
                        (fragment.locationDrawer?.view?.height ?: 0) -
                        UnitConversions.dpToPx(44, fragment.requireContext())
                drawer.updateExpandedOffset(drawerExpandedOffset)
            }
            26 -> {
                val container = target as TsbRadarContainerView
                container.updateDiverMarkers()
            }
            27 -> {
                val chevron = target as ChevronView
                ViewUtils.hideImmediately(chevron, true)
            }
            28 -> {
                val icon = target as DiverStatusIconView
                ViewUtils.hideImmediately(icon, true)
            }
            else -> {
                val fragment = target as TsbStatsContainerFragment
                val drawer = fragment.mDiverDetailDrawer
                // Same formula as kind 25, applied to the diver detail drawer but still measured
                // against locationDrawer.
                val drawerExpandedOffset =
                    fragment.requireView().height -
                        (fragment.locationDrawer?.view?.height ?: 0) -
                        UnitConversions.dpToPx(44, fragment.requireContext())
                drawer.updateExpandedOffset(drawerExpandedOffset)
            }
        }
    }
}
