/*
 * Dispatches a two-argument call to one of several handlers, chosen by caseId, each casting the
 * captured object and both arguments to the types its case expects. The cases cover dialog button
 * clicks (0, 1, 11), reordering a certification list (3), starting a dive renumber (4), submitting
 * a report (6), setting the selected image (7), saving Compose state (8), building a connection
 * strategy (9), asking to remove gear (10), refreshing the gear list (13) and removing media (15).
 * Most cases return Unit; 8 and 9 return their call's result. ShowDialogCoroutine passes
 * CapturedLambda(transform, 0) as a dialog's positive-button action. A wrong argument type fails
 * its cast with ClassCastException, and an unhandled caseId throws IllegalArgumentException.
 */
package app.devices

import android.content.DialogInterface
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.lifecycle.viewModelScope
import app.device.GdiClient
import app.explore.report.ReportSelection
import app.dive.util3.GearListRepository
import app.dive.util3.ServerResponse
import app.dive.util3.CoroutineScopeFactory
import app.gear.edit.EditGearAdapter
import app.gear.edit.GearEditCallback
import app.reviews.SelectedImageState
import app.settings11.DiveSettingsTransformer
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageOrVideoMedia
import com.garmin.android.apps.dive.network.gcs.dto.certifications.DiverCertification
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.common.carousel.compose.CarouselViewHostFragment
import com.garmin.android.apps.dive.ui.divelogs.EditDiveNumberFragment
import com.garmin.android.apps.dive.ui.divelogs.EditDiveNumberViewModel
import com.garmin.android.apps.dive.ui.explore.drawer.report.ReportElementFragment
import com.garmin.android.apps.dive.ui.profile.certifications.filter.DiverCertificationsFilterActivity
import com.garmin.android.apps.dive.util.data.fenvetix.FenveTixEditingUtil
import com.garmin.device.datatypes.DeviceProfile
import com.garmin.device.pairing.impl.gdi.reconnection.AbstractDeviceConnectionWorker
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceActivity
import com.garmin.reusablecomponents.ui.BottomActionSheetFragment
import velnoza.CancelVelnoZaCoroutine
import velnoza.VelnoZaHandler
import handshake.NonSetupHandshakeDelegate
import kotlinx.coroutines.launch
import app.dive.callbacks.DiveNumberEditContinuation

/**
 * captured is the object the chosen case acts on, so its runtime type must match what that caseId
 * casts it to.
 */
class CapturedLambda(
    val captured: Any?,
    val caseId: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseId) {
            0 -> {
                val dialog = p1 as DialogInterface
                // The button index is cast only to check its type, so this case acts the same for
                // any button.
                p2 as Int
                val transform = captured as FindMyDeviceTransform
                // The capability is looked up by the device's MAC address and is null when the
                // device lacks it; in that case nothing is sent, but the dialog is still
                // cancelled.
                val capability = GdiClient.getInstance().getCapability(transform.mDeviceRecord.macAddress, VelnoZaHandler::class.java) as VelnoZaHandler?
                if (capability != null) {
                    val request = DiveSettingsTransformer(5)
                    // The request runs on the capability's own coroutine scope, and launch returns
                    // at once, so the dialog is cancelled without waiting for it.
                    capability.coroutineScope.launch(block = CancelVelnoZaCoroutine(capability, request))
                }
                dialog.cancel()
                Unit
            }
            1 -> {
                p1 as DialogInterface
                p2 as Int
                (captured as SettingsDeviceActivity).finish()
                Unit
            }
            3 -> {
                val from = p1 as Int
                val to = p2 as Int
                val viewModel = (captured as DiverCertificationsFilterActivity).viewModel
                // The chip is switched to CustomOrder before the move, and the same filter type is
                // applied after the new order is stored.
                viewModel.selectChip(DiverCertificationsFilterActivity.FilterType.CustomOrder)
                val gearList = viewModel.gearsState
                // The list is copied so the moved element is changed in a new list, not in the one
                // the state holds.
                val list = gearList.value.toMutableList()
                // Example: [A, B, C] with from 0 and to 2 gives removeAt(0) = A, then [B, C], then
                // add(2, A) = [B, C, A]; an out-of-range index throws IndexOutOfBoundsException.
                list.add(to, list.removeAt(from))
                var sortOrder = 0
                for (gear in list) {
                    val fields = gear.gearField?.fields
                    val certification = fields as? DiverCertification
                    // Only items whose fields are a DiverCertification are renumbered 0, 1, 2…;
                    // other items are skipped and use no number.
                    if (certification != null) {
                        certification.sortOrder = sortOrder
                        sortOrder++
                    }
                }
                // A read-only copy replaces the state's value.
                gearList.value = list.toList()
                viewModel.applySort(DiverCertificationsFilterActivity.FilterType.CustomOrder)
                Unit
            }
            4 -> {
                val patch = p1 as FenveTixEditingUtil.DiveDetailPatch
                val flags = p2 as DiveActivityApi.DiveRenumberFlags
                val fragment = captured as EditDiveNumberFragment
                val viewModel = fragment.viewModel
                // The dive id comes from the compose delegate's value, which must be a DiveDetail
                // or the cast throws.
                val id = (fragment.composeDelegate.value as DiveDetail).id
                val renumberState = viewModel.renumberState
                // A renumber starts only when the current state is not loading, and the state is
                // replaced on the calling thread before the work is launched on
                // Dispatchers.Default.
                if (!CoroutineScopeFactory.isLoading(renumberState.value)) {
                    renumberState.value = ServerResponse()
                    @Suppress("UNCHECKED_CAST")
                    viewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.Default, block = DiveNumberEditContinuation(null, flags, viewModel, patch, id) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
                }
                Unit
            }
            6 -> {
                val reason = p1 as ReportSelection
                val text = p2 as String
                (captured as ReportElementFragment).submitReport(reason, text)
                Unit
            }
            7 -> {
                val index = p1 as Int
                val selected = p2 as Boolean
                // The index and selection flag together replace the whole state value.
                val state = SelectedImageState(index, selected)
                (captured as MutableState<SelectedImageState>).value = state
                Unit
            }
            8 -> {
                // Returns whatever the captured Saver produces for the state's current value.
                val scope = p1 as SaverScope
                val state = p2 as MutableState<Any?>
                with(captured as Saver<Any?, Any>) { scope.save(state.value) }
            }
            9 -> {
                // Returns the strategy that the captured worker builds for this profile and
                // delegate.
                val profile = p1 as DeviceProfile
                val delegate = p2 as NonSetupHandshakeDelegate
                (captured as AbstractDeviceConnectionWorker).createStrategy(profile, delegate)
            }
            10 -> {
                val position = p1 as Int
                val showConfirmation = p2 as Boolean
                val activity = (captured as EditGearAdapter).activity
                // The position is stored on the activity before either branch, so it is available
                // to whichever dialog or sheet follows.
                activity.pendingPosition = position
                // With confirmation, a two-button dialog is shown whose first button runs
                // GearEditCallback(activity, 4); without it, a bottom sheet with a single "delete"
                // item is shown.
                if (showConfirmation) {
                    val dialog = ButtonDialog(activity)
                    dialog.messageText = activity.getString(R.string.review_composable_lambdas_string_0b10)
                    dialog.setSecondButtonDefault(activity.getString(R.string.common_cancel_p08))
                    dialog.setFirstButtonDefault(activity.getString(R.string.explore_flow_collector2_string_0c74), GearEditCallback(activity, 4))
                    dialog.show()
                } else {
                    val items = listOf(BottomActionSheetFragment.Item("delete", activity.getString(R.string.review_composable_lambdas_string_030c)))
                    val fragment = BottomActionSheetFragment()
                    val bundle = Bundle()
                    // The sheet reads its items from the "ItemsKey" argument.
                    bundle.putParcelableArrayList("ItemsKey", ArrayList(items))
                    fragment.arguments = bundle
                    fragment.show(activity.supportFragmentManager, fragment.tag)
                }
                Unit
            }
            11 -> {
                // captured may be null, in which case the click does nothing beyond the type
                // checks.
                p1 as DialogInterface
                p2 as Int
                (captured as (() -> Any?)?)?.invoke()
                Unit
            }
            13 -> {
                // Both gears are only type-checked; any change reloads the whole list.
                p1 as Gear
                p2 as Gear
                (captured as GearListRepository).refreshGearList()
                Unit
            }
            // A dive photo's tap in the dive editor (PhotosViewHolder): its removal, with the confirmation.
            15 -> {
                ((captured as app.fenvetix.edit.EditFenveTixAdapter).interactionHandler as com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixActivity).onMediaRemoveRequested(p1 as Int, p2 as Boolean)
                Unit
            }
            else -> throw IllegalArgumentException("kind")
        }
    }
}
