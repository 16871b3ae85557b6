// Kinds of CaseDispatchLambda that no file creates (kind 19 only from CameraPreviewBinder, which only
// CameraBindingCoroutine builds, and no file builds that); kept out of the build (moved in session 8).
package app.clicks


import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.sqlite.SQLiteConnection
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.devices.textResponses.activities.RootSelectionFirstItem
import com.garmin.android.apps.dive.devices.textResponses.activities.RootSelectionSecondItem
import com.garmin.android.apps.dive.devices.textResponses.activities.TextResponsesRootSelectionActivity
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.HeatmapClusterAPIModel
import com.garmin.android.apps.dive.ui.common.carousel.LegacyCarouselView
import com.garmin.android.apps.dive.ui.common.compose.data.CompLocalTime
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineEditRow
import com.garmin.android.apps.dive.ui.common.map.GoogleMapView
import com.garmin.android.apps.dive.ui.common.map.HeatmapUtil
import com.garmin.android.apps.dive.ui.common.map.MapBounds
import com.garmin.android.apps.dive.ui.common.recyclerview.ADAReorderMoveDirection
import com.garmin.android.apps.dive.ui.divelogs.EditBuddiesFragment
import com.garmin.android.apps.dive.ui.divelogs.filter.DiveFilter
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchOverviewFragment
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchReviewFragment
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewDropdownMenuItem
import app.fenvetix.edit.EditFenveTixAdapter.ViewType
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixGroup
import com.garmin.android.apps.dive.ui.profile.certifications.AllDiverCertificationsActivity
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationActivity
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationFieldType
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationViewModel
import com.garmin.android.library.mapsdkadapter.WeightedGeoPoint
import com.garmin.android.wifisettings.ui.SavedNetworksActivity
import com.garmin.proto.generated.WifiSetup
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.google.android.gms.internal.mlkit_vision_barcode.zzu
import com.google.android.gms.internal.mlkit_vision_barcode.zzyb
import com.google.android.gms.maps.model.LatLngBounds
import app.adapter.ItemMover
import app.certification.edit.formatDateFromMillis
import app.devicelink.DeviceLinkHelper
import app.dialog.DialogCancelHandler
import app.dialog.DialogClickHandler
import app.dive.callbacks.EditBuddiesScrollCoroutine
import app.dive.lambdas.GoogleMapAdapter
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import app.dive.util3.WebUtil
import app.dive.util.toLatLng
import app.dive.util.toMapBounds
import app.fenvetix.edit.EditFenveTixAdapter
import app.geo.ColorRamp
import app.geo.GradientSpec
import app.handler.MultiRoleHandler
import app.helper.DiveUtils
import app.preferences.PreferencesUtil
import app.qrscan.QrCodeAnalyzer
import app.qrscan.ScannedCode
import app.session.continuations.CachedUpdateDao
import app.session.continuations.CachedUpdateRecord
import app.textformat.CodeText
import app.adapters.AppHelpers
import app.timepicker.TimeChangeHandler
import app.ui.adapters2.DraggableListRowViewHolder
import app.ui.selection.IntentExtras
import mivivel.DiverMiviVelDataObject
import certifications.ui.DeleteGearAction
import pridavex.GroupedItemViewHolder
import pridavex.HeaderExpandableItem
import pridavex.refreshItems
import explore.drawer.compose.SearchDetailDisposableEffect
import java.io.Serializable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.LocalTime
import wifisettings.ui.compose.ExitResult
import wifisettings.ui.compose.SavedNetworkResult

class CaseDispatchLambdaUnusedRoles(val kind: Int, val first: Any?, val second: Any?) {
    fun invoke(arg: Any?): Any? {
        return when (kind) {
            1 -> {
                val checkBox = arg as Boolean
                if (checkBox) {
                    // The warning flag is stored before the pairing link is launched. Unchecked
                    // events do neither.
                    PreferencesUtil.putValue(true, "hasShownDeviceLinkWarningKey", true)
                    DeviceLinkHelper.launchPairingDeepLink(
                        first as Context,
                        second as DeviceRecord
                    )
                }
                Unit
            }
            2 -> {
                // Replaces the heatmap layer and moves the camera over markers and clusters
                val callbacks = first as GoogleMapAdapter
                // The previous heatmap layer is removed before anything else, so repeated calls
                // never stack layers. With a null or empty cluster list the old layer is still
                // removed, and no new layer is added and the camera does not move.
                val previous = callbacks.mapCallbacks
                if (previous != null) {
                    callbacks.mapAdapter.removeLayer(previous)
                }
                val clusterCenters = second as List<HeatmapClusterAPIModel>?
                if (!clusterCenters.isNullOrEmpty()) {
                    val context = callbacks.context
                    Color.rgb(102, 255, 0)
                    Color.rgb(255, 0, 0)
                    val angle = floatArrayOf(0.2f, 1.0f)
                    require(angle[1] > angle[0]) { "startPoints should be in increasing order" }
                    val colorResList = HeatmapUtil.HeatmapColor.values().map {
                        return@map context.getColor(it.getColorResource(AppHelpers.isNightModeActive()))
                    }
                    val colors = colorResList.toIntArray()
                    val points = floatArrayOf(0.05f, 0.2f, 0.3f, 0.6f, 1.25f)
                    val ramp = ColorRamp(colors, points, 0)
                    val geoCenters = ArrayList<WeightedGeoPoint>()
                    for (obj in clusterCenters) {
                        val cluster = obj
                        val center: WeightedGeoPoint? = cluster.toWeightedGeoPoint()
                        if (center != null) {
                            geoCenters.add(center)
                        }
                    }
                    // Throws IllegalArgumentException when every cluster fails to convert, even
                    // though the input list was not empty.
                    require(geoCenters.isNotEmpty()) { "No input points" }
                    val factory = callbacks.mapAdapter
                    val options = MultiRoleHandler(24, false)
                    options.payload = GradientSpec(geoCenters, ramp, 1.0)
                    val mapCallbacks = factory.addMarker(options)

                    callbacks.mapCallbacks = mapCallbacks
                    // The z-index comes from the heatmap's ordinal in the layer order, so the
                    // heatmap keeps the same depth relative to the other map layers.
                    mapCallbacks.setZIndex(GoogleMapView.MapLayerOrder.Heatmap.ordinal)
                    // The camera bounds cover both the marker items and the cluster centers, so
                    // the camera keeps both sets in view.
                    val panDebounce = LatLngBounds.Builder()
                    for (obj in callbacks.markerItems) {
                        val marker = obj
                        panDebounce.include(marker.latLng())
                    }
                    for (obj in clusterCenters) {
                        val cluster = obj
                        val center = cluster.clusterCenter
                        if (center != null) {
                            panDebounce.include(center.toLatLng())
                        }
                    }
                    // LatLngBounds.Builder.build throws IllegalStateException if no point was
                    // included.
                    val latLngBounds: LatLngBounds = panDebounce.build()
                    val bounds = MapBounds.toMapBounds(latLngBounds)
                    callbacks.moveCameraToBounds(bounds)
                }
                Unit
            }
            8 -> {
                (first as Ig.d).f.removeCallbacks(second as D9.e)
                Unit
            }
            10 -> {
                val allDiverCertificationsViewModel = (first as AllDiverCertificationsActivity).viewModel
                val gear = (second as DiverMiviVelDataObject).gearItem
                if (gear != null) {
                    val gearId = gear.gearId
                    if (gearId != null) {
                        // The toast value is posted before the delete is launched. The debug log
                        // below is written even when gear or its id is null.
                        allDiverCertificationsViewModel.toastMessage.postValue(ServerResponse())
                        allDiverCertificationsViewModel.viewModelScope.launch(
                            block = DeleteGearAction(
                                gearId,
                                gear,
                                allDiverCertificationsViewModel,
                                null
                            )
                        )
                    }
                }
                AppLogger.debug(
                    "AllDiverCertificationsActivity",
                    "Gear Certification deleted"
                )
                Unit
            }
            11 -> {
                val list = second as List<Any?>?
                val carousel = first as LegacyCarouselView
                carousel.setItems(list, false)
                // This branch returns the carousel instead of Unit.
                carousel
            }
            17 -> {
                val it = arg as DateTime
                val androidLocalTimeHour = it.toLocalTime()
                val newTime = CompLocalTime(androidLocalTimeHour)
                // The callback fires only when the hour and minute actually change, so reselecting
                // the same time sends no update.
                if (CompLocalTime(first as LocalTime) != newTime) {
                    (second as TimeChangeHandler).invoke(newTime)
                }
                Unit
            }
            18 -> {
                val showError = arg as Boolean
                // Turning the setting off first shows a confirmation dialog. The callback still
                // receives the value whatever it is.
                if (!showError) {
                    val checkBox = first as Context
                    DiveUtils.createBuilder(checkBox).setTitle(R.string.compliance_online_community_disclaimer_page_title)
                        .setMessage(R.string.compliance_online_community_help)
                        .setCancelable(true)
                        .setNegativeButton(R.string.alert_no, DialogCancelHandler(0))
                        .setPositiveButton(R.string.alert_yes, DialogClickHandler(checkBox, 0))
                        .show()
                }
                (second as Function1<Any?, Any?>).invoke(showError)
                Unit
            }
            19 -> {
                val instance = arg as String
                // Text is normalised and forwarded only while no code has been scanned yet. After
                // that, later strings are ignored.
                if ((first as ScannedCode?) == null) {
                    val text = CodeText.normalize(instance)
                    (second as Function1<Any?, Any?>).invoke(text)
                }
                Unit
            }
            20 -> {
                // Reports the first detected code whose bounds lie inside the scan area
                val list = arg as List<Gd.b>?
                if (list != null) {
                    // Only the first code that lies fully inside the scan area and yields a value
                    // is reported; the break stops the loop there.
                    for (detected in list) {
                        val barcode = detected.b
                        // Codes without bounds are skipped, because containment cannot be checked
                        // for them.
                        if (barcode == null || !(first as Rect).contains(barcode)) {
                            continue
                        }
                        val source = detected.a
                        val token = when (source.a) {
                            0 -> {
                                val recognizedText = (source.b as zzyb).zzj()
                                if (recognizedText != null) {
                                    recognizedText.zza()
                                    val str = recognizedText.zzb()
                                    Gd.a_2(str, 0)
                                } else {
                                    null
                                }
                            }
                            else -> {
                                val linkInfo = (source.b as zzu).zzj
                                if (linkInfo != null) {
                                    Gd.a_2(linkInfo.zzb, 0)
                                } else {
                                    null
                                }
                            }
                        }
                        if (token != null) {
                            val expected = token.g
                            if (expected != null) {
                                (second as QrCodeAnalyzer).resultListener.invoke(expected)
                                break
                            }
                        }
                    }
                }
                Unit
            }
            22 -> {
                val cause = arg as Throwable?
                val future = first as Mg.b
                val job = future.g
                // Three outcomes are handled: no cause, cancellation, and any other failure. h is
                // set only when m accepts the cause.
                if (cause == null) {
                    job.l((second as kotlinx.coroutines.Job).F())
                } else if (cause is CancellationException) {
                    job.l(Mg.a_2(cause))
                } else if (job.m(cause)) {
                    future.h = true
                }
                Unit
            }
            23 -> {
                val owner: Any? = (second as Rg.b).g
                (first as kotlinx.coroutines.sync.Mutex).unlock(owner)
                Unit
            }
            else -> {
                val key = arg as ReviewDropdownMenuItem
                val index = key.ordinal
                val fragment = first as ExploreSearchReviewFragment
                val rev = second as ReviewData
                // Menu items are matched by ordinal: 0 edits, 1 deletes and 2 reports the review,
                // and any other ordinal throws. Edit and report do nothing while detailFragment is
                // null.
                when (index) {
                    0 -> fragment.detailFragment?.editReview(rev)
                    1 -> fragment.reviewsViewModel.deleteReview(rev)
                    2 -> fragment.detailFragment?.reportReview(rev)
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
        }
    }
}
