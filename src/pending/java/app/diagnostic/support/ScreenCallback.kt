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
import badges.SharedDefaults
import mivivel.DiverMiviVelDataObject
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.getName
import com.garmin.android.apps.dive.network.gcs.dto.settings.DivePlayerProfile
import com.garmin.android.apps.dive.network.graphql.WrappedApolloResult
import com.garmin.android.apps.dive.type.DiveTag
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.ImagePickerRow
import com.garmin.android.apps.dive.ui.common.carousel.LegacyCarouselView
import com.garmin.android.apps.dive.ui.common.itemlist.SimpleListSelectSheetFragment
import com.garmin.android.apps.dive.ui.common.map.MapType
import com.garmin.android.apps.dive.ui.common.map.MapWithButtonsView
import com.garmin.android.apps.dive.ui.common.paging.PaginatedImageViewModel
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
import databinding.FragmentPairingComposeBinding
import settings.devicecontrol.SettingsDeviceCoordinator
import app.devicesetup.onboarding.SaveSettingsResultCoroutine
import diagnostics.AppDiagnosticsCoroutine
import app.click.PaginatedImageGridHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import app.dive.lambdas.GoogleMapAdapter
import app.dive.lambdas.MarkerItem
import app.geo.MapDelegate
import media.ImageEntry
import media.MediaEntry
import app.pairing3.PairingComposeCallback
import paging.PagingFooterItem
import paging.PagingResponse
import pridavex.AddableViewHolder
import app.flow.WrappedEnumSerializer
import app.devicesync2.SyncProgress
import syncstate.SyncStage
import app.devicesync2.SyncStatus
import app.pairing2.TaskRunnable
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import wifisettings.ui.compose.NetworkEvent

class ScreenCallback(val target: Any?, val kind: Int) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val code: String = (input as String)
                val activity = target as DiagnosticReportActivity
                val viewModel = activity.viewModel
                val referenceCode = code.trim()
                val lock = viewModel.lock
                lock.lock()
                try {
                    // Only one report submission may run at a time
                    val submitJob = viewModel.submitJob
                    if (submitJob != null && submitJob.isActive) {
                        return Unit
                    }
                    val state = viewModel.state
                    val current = state.value
                    val next = current?.withoutCompletion() ?: ServerResponse()
                    state.value = next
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
                bundle.putParcelableArrayList(
                    "mItemsKey",
                    ArrayList<Parcelable>(result as Collection<Parcelable>)
                )
                val fragment = target as SimpleListSelectSheetFragment
                val menuArgs = fragment.menuArgs
                if (menuArgs != null) {
                    bundle.putBundle("mArgsKey", menuArgs)
                }
                fragment.setFragmentResult("SimpleListSelectSheetFragment", bundle)
                fragment.dismiss()
            }
            2 -> {
                val dialog = input as Dialog
                dialog.dismiss()
                val activity = target as AppDiagnosticsActivity
                activity.showLoading(true)
                activity.lifecycleScope.launch(block = AppDiagnosticsCoroutine(activity, null))
            }
            3 -> {
                val map = input as MapDelegate
                val type = target as MapType
                // Map type constants: 1 = normal, 2 = satellite, 3 = terrain
                val mapType = when (type) {
                    MapType.MapTypeTerrain -> 3
                    MapType.MapTypeSatellite -> 2
                    MapType.MapTypeDefault, MapType.MapTypeOSM -> 1
                }
                map.setMapType(mapType)
            }
            4 -> {
                input as MapDelegate
                val items = ArrayList<MarkerItem>()
                val adapter = target as GoogleMapAdapter
                for (item in adapter.items) {
                    // Mark the item at the selected location and publish its data if the selection changed
                    if (item.data.location == adapter.selectedItem?.data?.location) {
                        item.isSelected = true
                        val data = item.data
                        if (data.payload != adapter.selectedItem?.data?.payload) {
                            adapter.mSelectedData.postValue(data.payload)
                        }
                        adapter.selectedItem = item
                    }
                    items.add(item)
                }
                adapter.clusterManager?.clearItems()
                adapter.clusterManager?.addItems(items)
                adapter.clusterManager?.cluster()
            }
            5 -> {
                val index: Int = (input as Int)
                val mapMenuButtonRow = (target as MapWithButtonsView)
                mapMenuButtonRow.selectedTankIndex = index
                mapMenuButtonRow.tankIndexSelected?.invoke(index)
            }
            6 -> {
                val builder = input as ClassSerialDescriptorBuilder
                builder.element(
                    "value",
                    (target as WrappedEnumSerializer).valueSerializer.descriptor,
                    emptyList(),
                    false
                )
            }
            7 -> {
                input as WrappedApolloResult
                (target as PaginatedImageViewModel).isLoading = false
            }
            8 -> return (target as Collection<*>).contains(input)
            9 -> {
                val result = input as ActivityResult
                val resultCode = result.resultCode
                // Result code 1 reports a removed network
                val event: NetworkEvent? = when (NetworkEvent.values()[0]) {
                    NetworkEvent.NetworkRemoved -> if (resultCode == 1) NetworkEvent.NetworkRemoved else null
                }
                if (event != null) {
                    when (event) {
                        NetworkEvent.NetworkRemoved -> {
                            val activity = target as SavedNetworksActivity
                            activity.viewModel.loadNetworks(activity)
                        }
                    }
                }
            }
            10 -> return (input as SyncProgress).copy(stage = target as SyncStage)
            11 -> return (input as SyncProgress).copy(detail = (target as SyncStatus).detail)
            12 -> {
                val tag = input as DiveTag
                val tags: List<DiveTag>? = (target as DivePlayerProfile).tags
                return !(tags != null && tags.contains(tag))
            }
            13 -> return (input as DiveTag).getName(target as EditProfileActivity)
            14 -> {
                input as List<*>
                val model = target as EditProfileViewModel
                var changed = false
                val profile = model.profile.value
                if (profile != null) {
                    val name = model.name.value
                    if (name != null) {
                        val imageUri = model.imageUri.value
                        if (imageUri != null) {
                            if (profile == model.originalProfile && name == model.originalName && imageUri == model.originalImageUri) {
                                val uploadState = model.uploadState
                                if (uploadState.value != null && uploadState.value !== SharedDefaults.placeholder) {
                                    changed = true
                                }
                            } else {
                                changed = true
                            }
                        }
                    }
                }
                return changed
            }
            15 -> {
                val response = input as PagingResponse
                val images = ArrayList<Any>()
                for (item in response.items as Iterable<*>) {
                    var image: Any? = item
                    if (item is MediaEntry) {
                        image = if (item.hasImage()) item.image else null
                    } else if (item is ImageEntry) {
                        image = item.image
                    }
                    if (image != null) {
                        images.add(image)
                    }
                }
                val submitted = images.toMutableList()
                if (response.hasNextPage == true) {
                    submitted.add(PagingFooterItem())
                }
                val helper = target as PaginatedImageGridHelper
                helper.mActivity
                AppLogger.log("Activity", "Submitting list of images of size " + submitted.size)
                Handler(Looper.getMainLooper()).post(TaskRunnable(3, helper, submitted))
            }
            16 -> {
                val type = input as WifiSetup.SecurityType
                (target as SecurityPickerActivity).selectedSecurityType.value = type
            }
            17 -> {
                val direction = input as ADAReorderMoveDirection
                val holder = target as AddableViewHolder
                val bindingAdapterPosition = holder.bindingAdapterPosition
                val currentPosition = holder.bindingAdapterPosition
                holder.moveItem(bindingAdapterPosition, direction.offset + currentPosition)
            }
            18 -> {
                val scope = input as CacheDrawScope
                val width = scope.size.width.toInt()
                val height = scope.size.height.toInt()
                return scope.onDrawWithContent(BadgeDetailsDrawer(target as BadgeDetailsActivity, width, height, 0))
            }
            19 -> {
                val qrCodeAddress = input as String
                val activity: BaseActivity = target as AllDiverCertificationsActivity
                activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(qrCodeAddress)))
            }
            20 -> {
                val view = input as LegacyCarouselView
                val images: List<ImageMedia> = (target as DiverMiviVelDataObject).content.media.images
                view.setImages(images, false)
            }
            21 -> {
                val found = input as Boolean
                val coordinator = target as SettingsDeviceCoordinator
                if (found) {
                    coordinator.onCompositionFound()
                } else {
                    coordinator.logger.error("App did not have fall-back composition with ID 36356", null)
                    coordinator.onCompositionMissing()
                }
            }
            22 -> {
                val binding = input as FragmentPairingComposeBinding
                val toolbar: PairingToolbar = binding.pairingToolbar
                val fragment = target as PairingComposeFragment
                fragment.setUpToolbar(toolbar)
                val content: ComposableLambda = composableLambdaInstance(
                    -495182496,
                    true,
                    PairingComposeCallback(fragment, 1)
                )
                binding.composeView.setContent(content)
            }
            23 -> {
                val proceed = input as Boolean
                val fragment = target as LoadDeviceSettingsFragment
                if (proceed) {
                    fragment.viewLifecycleOwner.lifecycleScope.launch { LoadSettingsAction(fragment)(this) }
                } else {
                    fragment.applyStepData(direction = WizardViewModel.WizardDirection.Forward)
                }
            }
            24 -> {
                val proceed = input as Boolean
                val fragment = target as SaveDeviceSettingsFragment
                if (proceed) {
                    fragment.viewLifecycleOwner.lifecycleScope.launch(block = SaveSettingsResultCoroutine(fragment, null))
                } else {
                    fragment.applyStepData(direction = WizardViewModel.WizardDirection.Forward)
                }
            }
            25 -> {
                val s: String = (input as String)
                (target as EditDiverCertificationViewModel).selectedImageState
                    .update(null)
            }
            26 -> {
                val context: Context = input as Context
                return target as ImagePickerRow
            }
            27 -> {
                val receiver = input as SemanticsPropertyReceiver
                receiver.contentDescription = (target as ChipData).contentDescription
            }
            28 -> (target as FullScreenQrCodeScannerActivity).onQrCodeScanned(input as String)
            else -> {
                input as Context
                return target as PreviewView
            }
        }
        return Unit
    }
}
