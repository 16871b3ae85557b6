/*
 * Routes one-argument callbacks for many screens through a single Function1 class. Each
 * ScreenCallback pairs a captured target with an integer kind, and invoke casts both the argument
 * and the target to the types that kind expects before acting. Most branches hand work to the
 * target: they start a coroutine, post a fragment result, update state or call a listener, and
 * then return Unit. A few compute and return a value, such as a Boolean, a copied SyncProgress, a
 * name or a view. Only the report branch coordinates callers, and it does so through the view
 * model's lock.
 */
package app.diagnostic.support

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.camera.view.PreviewView
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.badges.BadgeDetailsDrawer
import com.garmin.android.apps.dive.network.gcs.dto.activity.getName
import com.garmin.android.apps.dive.network.gcs.dto.settings.DivePlayerProfile
import com.garmin.android.apps.dive.type.DiveTag
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.ImagePickerRow
import com.garmin.android.apps.dive.ui.common.itemlist.SimpleListSelectSheetFragment
import com.garmin.android.apps.dive.ui.common.map.MapType
import com.garmin.android.apps.dive.ui.common.map.MapWithButtonsView
import com.garmin.android.apps.dive.ui.common.recyclerview.ADAReorderMoveDirection
import com.garmin.android.apps.dive.ui.devicesetup.PairingComposeFragment
import com.garmin.android.apps.dive.ui.devicesetup.PairingToolbar
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.LoadDeviceSettingsFragment
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.LoadSettingsAction
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.SaveDeviceSettingsFragment
import com.garmin.android.apps.dive.ui.more.help.DiagnosticReportActivity
import com.garmin.android.apps.dive.ui.more.settings.AppDiagnosticsActivity
import com.garmin.android.apps.dive.ui.profile.EditProfileActivity
import com.garmin.android.apps.dive.ui.profile.EditProfileViewModel
import com.garmin.android.apps.dive.ui.profile.badges.BadgeDetailsActivity
import com.garmin.android.apps.dive.ui.profile.certifications.AllDiverCertificationsActivity
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationViewModel
import com.garmin.android.apps.dive.ui.profile.certifications.edit.qr.FullScreenQrCodeScannerActivity
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import com.garmin.android.wifisettings.ui.SavedNetworksActivity
import com.garmin.android.wifisettings.ui.common.SecurityPickerActivity
import com.garmin.proto.generated.WifiSetup
import app.ui.components.ChipData
import settings.devicecontrol.SettingsDeviceCoordinator
import app.click.PaginatedImageGridHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import app.geo.MapDelegate
import app.pairing3.PairingComposeCallback
import paging.PagingResponse
import pridavex.AddableViewHolder
import app.flow.WrappedEnumSerializer
import app.devicesync2.SyncProgress
import app.filetransfer3.BatchProgress
import app.filetransfer3.FileTransfer
import app.pairing2.TaskRunnable
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import wifisettings.ui.compose.NetworkEvent

/**
 * Both target and kind are fixed at construction, so an instance runs the same branch on every
 * call. If kind and target type do not match, the first invoke throws ClassCastException.
 */
class ScreenCallback(val target: Any?, val kind: Int) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val code: String = (input as String)
                val activity = target as DiagnosticReportActivity
                val viewModel = activity.viewModel
                // Surrounding whitespace is removed before the code reaches the coroutine, so "
                // AB12 " is sent as "AB12".
                val referenceCode = code.trim()
                val lock = viewModel.lock
                // The lock is held across both the active-job check and the launch, so two quick
                // taps cannot both pass the check. The finally block releases it even on the early
                // return.
                lock.lock()
                try {
                    // Only one report submission may run at a time
                    val submitJob = viewModel.submitJob
                    if (submitJob != null && submitJob.isActive) {
                        return Unit
                    }
                    val state = viewModel.state
                    val current = state.value
                    // The new state comes from the current value through withoutCompletion(), or
                    // is a fresh ServerResponse() when the value is null. It is published before
                    // the job starts, so observers see it first.
                    val next = current?.withoutCompletion() ?: ServerResponse()
                    state.value = next
                    // The job is stored so the next call's isActive check can see it. It runs on
                    // Dispatchers.Default and is cancelled with viewModelScope.
                    viewModel.submitJob = viewModel.viewModelScope.launch(Dispatchers.Default) {
                        SendReportCoroutine(activity, referenceCode, viewModel)()
                    }
                } finally {
                    lock.unlock()
                }
            }
            1 -> {
                val result: List<*> = (input as List<*>)
                val bundle = Bundle()
                // putParcelableArrayList needs an ArrayList, so the list is copied, and each
                // element is cast unchecked to Parcelable.
                bundle.putParcelableArrayList(
                    "mItemsKey",
                    ArrayList<Parcelable>(result as Collection<Parcelable>)
                )
                val fragment = target as SimpleListSelectSheetFragment
                val menuArgs = fragment.menuArgs
                // The menu arguments are added only when present, so the receiver must treat
                // "mArgsKey" as optional.
                if (menuArgs != null) {
                    bundle.putBundle("mArgsKey", menuArgs)
                }
                // The result is posted under the "SimpleListSelectSheetFragment" request key
                // before the sheet dismisses itself.
                fragment.setFragmentResult("SimpleListSelectSheetFragment", bundle)
                fragment.dismiss()
            }
            3 -> {
                val map = input as MapDelegate
                val type = target as MapType
                // Map type constants: 1 = normal, 2 = satellite, 3 = terrain
                val mapType = when (type) {
                    MapType.MapTypeTerrain -> 3
                    MapType.MapTypeSatellite -> 2
                    // OSM shares constant 1 with the default type, so the map delegate cannot tell
                    // the two apart.
                    MapType.MapTypeDefault, MapType.MapTypeOSM -> 1
                }
                map.setMapType(mapType)
            }
            5 -> {
                val index: Int = (input as Int)
                val mapMenuButtonRow = (target as MapWithButtonsView)
                // The index is stored before the listener runs, so the listener reads the new
                // selection. A null listener is skipped.
                mapMenuButtonRow.selectedTankIndex = index
                mapMenuButtonRow.tankIndexSelected?.invoke(index)
            }
            6 -> {
                val builder = input as ClassSerialDescriptorBuilder
                // This declares a single non-optional element named "value" with no annotations,
                // described by the wrapped value serializer.
                builder.element(
                    "value",
                    (target as WrappedEnumSerializer).valueSerializer.descriptor,
                    emptyList(),
                    false
                )
            }
            // Returns a Boolean for whether the input is in the target collection.
            8 -> return (target as Collection<*>).contains(input)
            9 -> {
                val result = input as ActivityResult
                val resultCode = result.resultCode
                // Result code 1 reports a removed network
                val event: NetworkEvent? = when (NetworkEvent.values()[0]) {
                    NetworkEvent.NetworkRemoved -> if (resultCode == 1) NetworkEvent.NetworkRemoved else null
                }
                // Any result code other than 1 gives null, and nothing happens.
                if (event != null) {
                    when (event) {
                        NetworkEvent.NetworkRemoved -> {
                            val activity = target as SavedNetworksActivity
                            // The saved network list is reloaded, with the activity passed as
                            // context.
                            activity.viewModel.refresh(activity)
                        }
                    }
                }
            }
            // Only progress is replaced with the target BatchProgress. Every other SyncProgress
            // field is kept.
            10 -> return (input as SyncProgress).copy(progress = target as BatchProgress)
            // Only softwareStatus changes, taking the FileTransfer's current status.
            11 -> return (input as SyncProgress).copy(softwareStatus = (target as FileTransfer).status)
            12 -> {
                val tag = input as DiveTag
                val tags: List<DiveTag>? = (target as DivePlayerProfile).tags
                // Returns true when the tag is not among the profile's tags, including when tags
                // is null. With tags [A], tag A gives false and tag B gives true.
                return !(tags != null && tags.contains(tag))
            }
            // The tag's display name is resolved with the activity as context.
            13 -> return (input as DiveTag).getName(target as EditProfileActivity)
            16 -> {
                val type = input as WifiSetup.SecurityType
                (target as SecurityPickerActivity).selectedSecurityType.value = type
            }
            17 -> {
                val direction = input as ADAReorderMoveDirection
                val holder = target as AddableViewHolder
                val bindingAdapterPosition = holder.bindingAdapterPosition
                val currentPosition = holder.bindingAdapterPosition
                // The destination is the current position plus direction.value. For example,
                // position 4 with value -1 calls onResize(4, 3).
                holder.onResize(bindingAdapterPosition, direction.value + currentPosition)
            }
            18 -> {
                val scope = input as CacheDrawScope
                // The size is truncated to whole pixels, so a width of 320.7 becomes 320. The
                // drawer is rebuilt whenever the cache is invalidated.
                val width = scope.size.width.toInt()
                val height = scope.size.height.toInt()
                return scope.onDrawWithContent(BadgeDetailsDrawer(target as BadgeDetailsActivity, width, height, 0))
            }
            19 -> {
                val qrCodeAddress = input as String
                val activity: BaseActivity = target as AllDiverCertificationsActivity
                // The scanned text is handed to the system as a VIEW intent, so whichever
                // installed app handles that URI opens it.
                activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(qrCodeAddress)))
            }
            21 -> {
                val found = input as Boolean
                val coordinator = target as SettingsDeviceCoordinator
                if (found) {
                    coordinator.onSettingsLoadedSuccess()
                } else {
                    coordinator.logger.logError("App did not have fall-back composition with ID 36356", null)
                    coordinator.onSettingsLoadFailed()
                }
            }
            23 -> {
                val proceed = input as Boolean
                val fragment = target as LoadDeviceSettingsFragment
                // The load runs in the view lifecycle scope and stops when the view is destroyed.
                // Declining skips loading and moves the wizard forward.
                if (proceed) {
                    fragment.viewLifecycleOwner.lifecycleScope.launch { LoadSettingsAction(fragment)(this) }
                } else {
                    fragment.applyStepData(direction = WizardViewModel.WizardDirection.Forward)
                }
            }
            25 -> {
                // Every call resets selectedImageState to null, whatever string is passed.
                val s: String = (input as String)
                (target as EditDiverCertificationViewModel).selectedImageState
                    .value = null
            }
            26 -> {
                val context: Context = input as Context
                // Returns the same ImagePickerRow instance for any context, so each call yields
                // that one view.
                return target as ImagePickerRow
            }
            27 -> {
                val receiver = input as SemanticsPropertyReceiver
                // The chip's description becomes the accessibility content description of this
                // node.
                receiver.contentDescription = (target as ChipData).contentDescription
            }
            // The scanned string is forwarded as is, and the branch returns Unit.
            28 -> (target as FullScreenQrCodeScannerActivity).handleScannedAddress(input as String)
            else -> {
                // Every kind not listed above lands here, including 2, 4, 7, 14, 15, 20, 22, 24
                // and any negative kind or kind above 28. It returns the existing PreviewView.
                input as Context
                return target as PreviewView
            }
        }
        return Unit
    }
}
