/*
 * Routes every value from a collected flow to one of many UI or view-model updates, chosen by
 * telemetryId, with both the value and target cast to the types that branch expects. A mismatched
 * pairing makes an `as` cast throw. Most branches receive a ServerResponse: they show progress
 * while it loads, report an error at most once by checking hasDisplayedError, and otherwise apply
 * the result. Some branches set that flag themselves and others only read it. The rest map
 * booleans, connection statuses, alert lists or page info straight onto views.
 */
package com.garmin.android.apps.dive.ui.explore

import app.gear.detail.GearDetailActions
import com.garmin.android.apps.dive.managers.tsb.AlertLevel
import com.garmin.android.apps.dive.network.gcs.dto.activity.HeatmapAPIModel
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.tsb.dto.StatusFreshness
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleImageRow
import com.garmin.android.apps.dive.ui.common.RowConfig
import com.garmin.android.apps.dive.ui.gear.detail.GearDetailActivity
import com.garmin.android.apps.dive.ui.logs.chart.FullScreenDiveChartActivity
import com.garmin.android.apps.dive.ui.logs.details.DiveDetailData
import com.garmin.android.apps.dive.ui.logs.details.FenveTixMapActivity
import com.garmin.android.apps.dive.ui.logs.details.DiveShareStatsViewModel
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniDive
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniFenveTixListFragment
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniDiveMapActivity
import com.garmin.android.apps.dive.ui.logs.edit.gas.AddGasFragment
import com.garmin.android.apps.dive.ui.more.MoreFragment
import com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbDiverCard
import com.garmin.android.apps.dive.ui.tsb.radar.TsbLocationDrawerFragment
import com.garmin.android.apps.dive.ui.tsb.settings.S1ConnectionStatusActivity
import com.garmin.android.apps.dive.ui.tsb.settings.TsbGeneralActivity
import com.garmin.android.apps.dive.util.data.fenvetix.DlnSnackbarType
import app.dive.util3.AppLogger
import app.dive.util3.MessageUtil
import app.dive.util3.CoroutineScopeFactory
import app.dive.util3.ServerResponse
import app.dive.util3.SsoUtil
import app.handler.MultiRoleHandler
import app.dive.helpers.PlayerProfileFragment
import app.dive.sharing.ContinuationState
import app.dive.sharing.FullScreenImageData
import app.dive.sharing.FullScreenImageHelper
import snackbar.SnackbarPosition
import app.ui.pager.PageInfo
import paging.PageInfoHandler
import app.database.queries.ActivityStateCollector
import com.garmin.android.apps.dive.R
import tsb.TsbStatusState
import app.tsb.TsbConnectionStatus as ConnectionStatus
import app.tsb.NoSignalAlert
import app.tsb.TsbAlertEvaluator
import app.tsb.AlertItem
import tsbalerts.TsbAlertView
import views.setVisible

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import kotlin.concurrent.withLock

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

// The index selects which screen's flow this collector handles; target is that screen or view model.
class ExploreFlowCollector2(val target: Any, val telemetryId: Int) : FlowCollector<Any?> {
	/**
	 * Each call handles one emission and keeps no state in the collector. Anything that must
	 * persist between emissions lives on target or on the response, such as hasDisplayedError.
	 */
	override suspend fun emit(value: Any?) {
		when (telemetryId) {
			// The spinner mirrors the emitted Boolean. mBinding.second must be a
			// SwipeRefreshLayout, or the cast fails.
			0 -> {
				val refreshing = value as Boolean
				val activity = target as ExploreGalleryActivity
				(activity.mBinding.second as SwipeRefreshLayout).isRefreshing = refreshing
			}
			1 -> {
				// Null and incomplete responses are ignored. Only a finished fetch either reports
				// a failure or redraws the chart.
				val response = value as ServerResponse<*>?
				if (response != null && response.isComplete) {
					val activity = target as FullScreenDiveChartActivity
					val error = response.error
					if (error != null) {
						// This branch reads hasDisplayedError but never sets it. An unreported
						// error notifies the view model, logs the message and closes the activity.
						if (!response.hasDisplayedError) {
							activity.dataViewModel.onFetchFailed()
							AppLogger.warn("FullScreenDiveChartActivity", "Failed to fetch dive records: ${error.message}", null)
							activity.finish()
						}
					} else {
						// A pendingOverlayType set on the activity takes priority. When it is
						// null, the overlay the chart already shows (currentOverlayType) is kept.
						@Suppress("UNCHECKED_CAST")
						activity.updateChartForDive(
							activity.dataViewModel.initialData,
							response as ServerResponse<DiveDetailData>,
							activity.pendingOverlayType ?: activity.diveChartView.currentOverlayType
						)
					}
				}
			}
			2 -> {
				// Progress tracks isComplete for every non-null emission. A loading response shows
				// the spinner, and the final one hides it whether it carries an error or data.
				val response = value as ServerResponse<*>?
				if (response != null) {
					val isComplete = response.isComplete
					val activity = target as FenveTixMapActivity
					activity.showProgress(!isComplete)
					// An unreported error shows one top snackbar and sets the flag so re-emissions
					// stay silent. It then invokes tankIndexSelected with 0 if that callback is
					// set.
					if (response.error != null && !response.hasDisplayedError) {
						MessageUtil.showErrorMessage(activity, position = SnackbarPosition.Top)
						response.hasDisplayedError = true
						activity.diveMap.tankIndexSelected?.invoke(0)
					} else if (isComplete) {
						val mapView = activity.diveMap
						mapView.setHeatmapData((response.result as HeatmapAPIModel?)?.clusters)
					}
				}
			}
			3 -> {
				// The value must be a non-null Boolean, because the cast does not allow null.
				val displayGraph = value as Boolean
				val model = target as DiveShareStatsViewModel
				// The read and copy happen under currentApneaDiveLock, so concurrent writers to
				// statsDiveState cannot overwrite this flag with a stale copy. A null state stays null.
				model.currentApneaDiveLock.withLock {
					val current = model.statsDiveState.value
					model.statsDiveState.value = current?.copy(displayGraph = displayGraph)
				}
			}
			// Only a complete, error-free response with a non-null diveDetail refreshes the list.
			// Loading and failed responses leave the current rows untouched.
			4 -> {
				val response = value as ServerResponse<*>?
				if (response != null && response.isComplete && response.error == null) {
					val detailData = response.result as DiveDetailData?
					val detail = detailData?.diveDetail
					if (detail != null) {
						// Missing apnea data becomes an empty list, so the adapter is emptied
						// rather than keeping old rows.
						val dives = detail.apnea?.apneaDives ?: emptyList()
						val timeZone = detail.timeZone
						val fragment = target as MiniFenveTixListFragment
						fragment.dives = dives
						fragment.timeZone = timeZone
						// dives and timeZone come from the emitted response. The adapter's
						// diveDetail and the freeDiveType come from the view model's current
						// diveStateFlow value instead.
						val diveDetail = fragment.viewModel.diveStateFlow.value?.result?.diveDetail
						fragment.adapter.diveDetail = diveDetail
						fragment.adapter.selectedDiveId = fragment.viewModel.getSelectedDiveId()
						// Each apnea dive becomes one MiniDive with the response's time zone; for
						// example, three apnea dives give three rows.
						fragment.adapter.submitList(
							fragment.dives?.map {
								MiniDive(
									it,
									timeZone,
									diveDetail?.freeDiveType
								)
							}
						)
					}
				}
			}
			5 -> {
				// Follows the same pattern as branch 1: an unreported error notifies the view
				// model, logs and finishes the activity without setting the flag. A success with a
				// null diveDetail does nothing.
				val response = value as ServerResponse<*>?
				if (response != null && response.isComplete) {
					val activity = target as MiniDiveMapActivity
					val error = response.error
					if (error != null) {
						if (!response.hasDisplayedError) {
							activity.viewModel.onFetchFailed()
							AppLogger.warn("MiniDiveMapActivity", "Failed to fetch dive detail: ${error.message}", null)
							activity.finish()
						}
					} else {
						val diveDetail = (response.result as DiveDetailData?)?.diveDetail
						if (diveDetail != null) {
							activity.showDetail(diveDetail)
						}
					}
				}
			}
			6 -> {
				// A null state clears lastSuccessTime and passes a null freshness to the card.
				val state = value as TsbStatusState?
				val lastConnected = state?.lastConnected
				val card = target as TsbDiverCard
				card.lastSuccessTime = lastConnected
				card.updateFreshness(state?.freshness)
				// Under NoSignal, a new alert replaces any undismissed one on every emission,
				// while a dismissed alert is left in place. Any other freshness, or a null state,
				// passes null to showNoSignalAlert.
				if (state != null && state.freshness == StatusFreshness.NoSignal) {
					val alert = card.noSignalAlert
					if (alert == null || !alert.isDismissed) {
						card.showNoSignalAlert(NoSignalAlert())
					}
				} else {
					card.showNoSignalAlert(null)
				}
			}
			7 -> {
				// Every non-null response is handled, including ones still loading. A loading
				// response without an error rebuilds the viewer from whatever result it holds,
				// which may be null.
				val response = value as ServerResponse<*>?
				if (response != null) {
					val error = response.error
					val activity = target as GearDetailActivity
					if (error == null) {
						val result = response.result
						val gear = result as Gear?
						var images: List<FullScreenImageData> = emptyList()
						// Each gear image becomes one viewer entry, credited to SsoUtil's display
						// name and the gear's creationTs. With null gear the list stays empty.
						if (gear != null) {
							val imageItems = ArrayList<FullScreenImageData>()
							// images points to this list before it is filled, so the addAll below
							// is what images ends up holding.
							images = imageItems
							imageItems.addAll(
								gear.media.images.map { media ->
									FullScreenImageData(
										media,
										SsoUtil.getDisplayName(),
										gear.creationTs,
										media.timeZone,
										media.associatedEntityType,
										true
									)
								}
							)
						}
						// A new viewer is built on every emission. The previous viewer's overlay and
						// dialog are carried over, and the open dialog receives the new image
						// list.
						val previousViewer = activity.imagePager
						val viewerData = ContinuationState()
						viewerData.result = images
						val viewer = FullScreenImageHelper(activity, viewerData, activity, "Dive Gear Details")
						if (previousViewer != null) {
							val overlay = previousViewer.overlayView
							val dialog = previousViewer.viewer
							if (overlay != null && dialog != null) {
								viewer.setViewer(overlay, dialog)
							}
							// This runs whenever a previous helper existed, even if the overlay
							// and dialog were not carried over. The call is skipped when the new
							// helper's viewer is null.
							viewer.viewer?.updateImages(images)
						}
						activity.imagePager = viewer
						// Requests a rebuild of the options menu now that imagePager refers to the
						// new helper.
						activity.invalidateOptionsMenu()
						if (result != null) {
							activity.setTitle((result as Gear).type.getName(activity))
						}
					} else if (!response.hasDisplayedError) {
						response.hasDisplayedError = true
						ButtonDialog(activity).apply {
							messageText = activity.getString(R.string.error_generic)
							setFirstButtonDefault(activity.getString(R.string.explore_flow_collector2_string_0c74), GearDetailActions(4, activity))
							setSecondButtonDefault(activity.getString(R.string.common_cancel_p08), onClick = { GearDetailActions(5, activity).invoke(this) })
							show()
						}
					}
				}
			}
			8 -> {
				// Any Number is accepted and truncated by toInt before it is stored in
				// isDraggable; for example, 2.7 becomes 2.
				val mapLayer = (value as Number).toInt()
				(target as TsbLocationDrawerFragment).isDraggable.value = mapLayer
			}
			9 -> {
				// A null status or a null lastConnected leaves lastConnectedTime at its previous
				// value rather than clearing it.
				val status = value as ConnectionStatus?
				if (status != null) {
					val lastConnected = status.lastConnected
					if (lastConnected != null) {
						(target as S1ConnectionStatusActivity).lastConnectedTime = DateTime(lastConnected)
					}
				}
			}
			10 -> {
				val status = value as ConnectionStatus?
				if (status != null) {
					val activity = target as TsbGeneralActivity
					// The connection status row is the one that opens S1ConnectionStatusActivity.
					val row = activity.mBinding.containerView as ImageTitleSubtitleImageRow
					val freshness = status.freshness
					// The title embeds the freshness timeout text.
					val title = activity.getString(R.string.explore_flow_collector2_string_026f, freshness.getTimeoutDisplayString(activity))
					val lastConnected = status.lastConnected
					// When there was never a connection, the subtitle shows "--". Otherwise it
					// shows the short date and short time of lastConnected, combined through a
					// nested format string.
					val subtitle = if (lastConnected == null) {
						activity.getString(R.string.explore_flow_collector2_string_0712, "--")
					} else {
						activity.getString(
							R.string.explore_flow_collector2_string_0712,
							activity.getString(
								R.string.explore_flow_collector2_string_02e9,
								DateTimeFormat.shortDate().print(lastConnected),
								DateTimeFormat.shortTime().print(lastConnected)
							)
						)
					}
					row.setConfig(RowConfig(title, subtitle))
					// The accessibility description comes from freshness, separately from the
					// visible title text.
					row.titleView.contentDescription = freshness.getTimeoutContentDescription(activity)
				}
			}
			11 -> {
				@Suppress("UNCHECKED_CAST")
				val alerts = value as List<AlertItem>
				// The icon is shown only when the alerts reduce to one uniform level. Critical and
				// Normal each pick their own drawable. For Info, emit returns after the image has
				// been made visible, so the image keeps whatever drawable it already had.
				val level = with(TsbAlertEvaluator) { alerts.findUniformAlertLevel() }
				val alertView = target as TsbAlertView
				alertView.binding.alertImage.setVisible(level != null)
				if (level != null) {
					val drawableId = when (level) {
						AlertLevel.Critical -> R.drawable.explore_flow_collector2_drawable_00c6
						AlertLevel.Normal -> R.drawable.explore_flow_collector2_drawable_00c7
						AlertLevel.Info -> return
					}
					alertView.binding.alertImage.setImageDrawable(ContextCompat.getDrawable(alertView.context, drawableId))
				}
			}
			12 -> {
				val response = value as ServerResponse<*>?
				val inProgress = response != null && CoroutineScopeFactory.isLoading(response)
				val fragment = target as AddGasFragment
				fragment.setInProgress(inProgress)
				val error = response?.error
				// An error takes priority over completion. An unreported error is handed once to
				// MultiRoleHandler, and only an error-free completed response finishes the
				// fragment with its result.
				if (response != null && error != null) {
					if (!response.hasDisplayedError) {
						response.hasDisplayedError = true
						val context = fragment.requireContext()
						MultiRoleHandler(context, error)
					}
				} else if (response != null && response.isComplete) {
					fragment.finishWithResult()
				}
			}
			13 -> {
				val snackbarType = value as DlnSnackbarType?
				if (snackbarType != null) {
					// A non-null type first resets ActivityStateCollector.activityStateFlow to
					// null, before any message is shown.
					ActivityStateCollector.activityStateFlow.value = null
					val activity = target as BaseActivity
					// Dispatch is by ordinal. Ordinal 0 posts its snackbar on the Main dispatcher
					// through ActivityStateCollector.scope, and ordinal 1 shows its snackbar
					// directly on the collecting thread. Any other ordinal throws
					// NoWhenBranchMatchedException.
					when (snackbarType.ordinal) {
						0 -> {
							ActivityStateCollector.scope.launch(Dispatchers.Main) {
								activity.showMessageSnackbar(activity.getString(R.string.dln_automatic_numbering_snackbar))
							}
						}
						1 -> {
							activity.showMessageSnackbar(activity.getString(R.string.explore_flow_collector2_string_0fd7))
						}
						else -> throw NoWhenBranchMatchedException()
					}
				}
			}
			14 -> {
				// A null page info fails the non-null cast. Otherwise it is forwarded unchanged to
				// the handler.
				val pageInfo = value as PageInfo
				(target as PageInfoHandler).invoke(pageInfo)
			}
			else -> {
				// A null profile is ignored, and only a loaded one refreshes the fragment.
				if ((value as PlayerProfileFragment?) != null) {
					(target as MoreFragment).refresh()
				}
			}
		}
	}
}
