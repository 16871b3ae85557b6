/*
 * Collects three different flows into one fragment, with kind choosing how each emitted value is
 * cast and handled. Device paging errors become a popup, map banner flags toggle the map sheet on
 * the main dispatcher, and dive detail responses fill the media carousel. Each kind must be paired
 * with a flow of the matching type, because the casts throw otherwise. The detail path checks the
 * response against the dive currently selected on the map before it touches any views, and it uses
 * up the fragment's saved carousel position.
 */
package app.dive.callbacks

import androidx.lifecycle.lifecycleScope
import app.device.state.DeviceState
import app.device.state.PagingError
import app.dive.util3.ServerResponse
import banner.MapBannerState
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.common.LocalizedException
import com.garmin.android.apps.dive.ui.common.VideoMediaModel
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.ui.divelogs.FenveTixListMapFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.util8.ComposeHelpers
import snackbar.SnackbarPosition
import views.ViewVisibility

internal class FenveTixMapObserver(
    private val fragment: FenveTixListMapFragment,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val deviceState = value as DeviceState
                if (MapBannerState.enabled.value) {
                    // Setting handled afterwards means a given error object raises the popup only
                    // once, even if the same state is emitted again.
                    if (deviceState is PagingError && !deviceState.handled) {
                        fragment.controlsHelper.showPopup(
                            fragment.bindingHolder.binding?.layout!!,
                            LocalizedException(fragment.requireContext()),
                            SnackbarPosition.Bottom
                        )
                        deviceState.handled = true
                    }
                }
            }
            1 -> {
                val booleanValue = value as Boolean
                // Hands the flag to onMapBannerStateChanged on the main dispatcher, so the view
                // visibility change runs on the UI thread.
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    onMapBannerStateChanged(fragment, booleanValue)
                }
            }
            else -> {
                val response = value as ServerResponse<*>?
                if (response == null || !response.isComplete) {
                    return
                }
                val selected = fragment.googleMap?.selectedData?.value
                val diveActivity = selected as? DiveActivity
                val diveId = diveActivity?.id
                val detail = response.result as DiveDetail?
                if (diveId != detail?.id) {
                    val error = response.error
                    if (error != null) {
                        ComposeHelpers.logError(
                            "Error in FenveTixListMapFragment observing thin details fetch: ",
                            error.message,
                            "FenveTixListMapFragment",
                            null,
                        )
                    } else {
                        fragment.googleMap?.setSelectedItem(null)
                    }
                } else if (detail != null) {
                    fragment.buildCarouselItems(detail)
                    val models = ArrayList<IDiffItem>()
                    val videos = detail.media.videos
                    // Videos come before images in the carousel, and each video gets a 24 dp play
                    // button offset.
                    models.addAll(videos.map { video ->
                        VideoMediaModel(videoMedia = video, playButtonBottomOffsetDp = 24)
                    })
                    models.addAll(detail.media.images)
                    fragment.findCarouselView()?.setItems(models, false)
                    // The card is shown only when there is at least one video or image.
                    fragment.findCardView()?.let { ViewVisibility.setVisible(it, models.isNotEmpty()) }
                    // A saved page is restored once and then reset to 0, so later detail loads
                    // open on the first page.
                    if (fragment.carouselPosition != 0) {
                        fragment.findCarouselView()?.scrollToPage(fragment.carouselPosition, false)
                        fragment.carouselPosition = 0
                    }
                    fragment.mFenveTixDrawer.requestState(3)
                }
            }
        }
    }
}
