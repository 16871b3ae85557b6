// Kinds of ScreenCallback that no file creates; kept out of the build.
package app.diagnostic.support

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.lifecycleScope
import app.click.PaginatedImageGridHelper
import app.devicesetup.onboarding.SaveSettingsResultCoroutine
import app.dive.util3.AppLogger
import app.pairing2.TaskRunnable
import app.pairing3.PairingComposeCallback
import badges.SharedDefaults
import com.garmin.android.apps.dive.ui.devicesetup.PairingComposeFragment
import com.garmin.android.apps.dive.ui.devicesetup.PairingToolbar
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.SaveDeviceSettingsFragment
import com.garmin.android.apps.dive.ui.more.settings.AppDiagnosticsActivity
import com.garmin.android.apps.dive.ui.profile.EditProfileViewModel
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import databinding.FragmentPairingComposeBinding
import diagnostics.AppDiagnosticsCoroutine
import kotlinx.coroutines.launch
import mivivel.DiverMiviVelDataObject
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.graphql.WrappedApolloResult
import com.garmin.android.apps.dive.ui.common.carousel.LegacyCarouselView
import com.garmin.android.apps.dive.ui.common.paging.PaginatedImageViewModel
import app.dive.lambdas.GoogleMapAdapter
import app.dive.lambdas.MarkerItem
import app.geo.MapDelegate
import media.ImageEntry
import media.MediaEntry
import paging.PagingFooterItem
import paging.PagingResponse

class ScreenCallbackUnusedRoles(val target: Any?, val kind: Int) {
    fun invoke(input: Any?): Any? {
        when (kind) {
            2 -> {
                val dialog = input as Dialog
                dialog.dismiss()
                val activity = target as AppDiagnosticsActivity
                activity.showLoading(true)
                activity.lifecycleScope.launch(block = AppDiagnosticsCoroutine(activity, null))
            }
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
            7 -> {
                input as WrappedApolloResult<*>
                (target as PaginatedImageViewModel).isLoading = false
            }
            20 -> {
                val view = input as LegacyCarouselView
                val images: List<ImageMedia> = (target as DiverMiviVelDataObject).content.media.images
                view.setImages(images, false)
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
        }
        return Unit
    }
}
