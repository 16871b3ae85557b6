/*
 * Gathers unrelated stateless helpers, each exposed as a static: reading and clearing a private
 * directory of cached analytics events, building map markers and badge view models, parsing a
 * server status card response, choosing device permissions and transfer priority, and three
 * Compose alert dialogs. The cached-event path runs one way: loadAnalyticsEvents turns files into
 * CachedEvent objects, and deleteFiles later removes the same files through their file field.
 * Analytics dispatch runs logAnalyticsEvent, then createDestinations, then an ApiRequestSink. The
 * only shared state reached is the logger held by LocalEventCache, which the cache helpers all log
 * through.
 */
package com.bumptech.glide

import app.util3.AuthenticationHelper
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ui.helper.DiveUtils
import badge.ui.BadgeViewData
import androidx.core.view.drawToBitmap
import app.clicks.ClickDispatcher
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.services.Capability
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.util.analytics.AnalyticsManager.Destination
import com.garmin.android.apps.dive.util.data.Coordinates
import com.garmin.android.apps.dive.util.data.Location
import com.garmin.android.apps.dive.util.permissions.PermissionGroup
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.ui.ImageIconView
import app.adhoc.LatencyClass
import app.ui.components.Dialogs
import analytics3.GenericAnalyticEvent
import analytics.cache.CachedEvent
import analytics.cache.LocalEventCache
import app.http2.HttpResponse
import java.net.HttpURLConnection
import java.text.NumberFormat
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.roundToInt
import org.slf4j.Logger
import app.dive.util3.AppLogger
import app.dive.lambdas.MarkerSpec
import app.filetransfer.TransferType
import org.json.JSONException
import org.json.JSONObject
import dynsettings.SettingsLog
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView
import connection.ConnectionUtils
import sinks.ApiRequestSink
import app.connectivity.ServerStatusData
import app.connectivity.ServerStatusResponse
import analytics.AnalyticEvent
import analytics.ListenerRegistry
import app.background.BadgeTranslator
import app.lifecycle3.UnitConversions

abstract class CommonHelpers {

	companion object {

		/**
		 * Attempts every file even after a failure: a false return from delete, a missing file or
		 * a thrown exception is only logged and the loop goes on.
		 */
		@JvmStatic
		fun deleteFiles(events: List<CachedEvent>) {
			val filesToDelete = events.map { it.file }
			for (file in filesToDelete) {
				try {
					if (file.exists()) {
						if (!file.delete()) {
							getLogger().error("failed to delete [" + file.absolutePath + "]")
						}
					} else {
						getLogger().error("file [" + file.absolutePath + "] cannot be deleted because it doesn't exist")
					}
				} catch (e: Exception) {
					getLogger().error("failed to delete [" + file.absolutePath + "]", e)
				}
			}
		}

		@JvmStatic
		fun getActivityTitle(detail: DiveDetail, activity: BaseActivity): String {
			val title = detail.asActivity().displayNameWithDiveNumber(activity, false)
			return Pattern.compile("").matcher(title).replaceAll("")
		}

		/**
		 * Returns null when the DTO has no badgeId, and that id serves as both the view id and the
		 * URL key. new is true only when badgeIsViewed is explicitly false, so a null viewed flag
		 * counts as seen. A null earned count becomes 0.
		 */
		@JvmStatic
		fun toBadgeModel(
			detailedBadgeDTO: DetailedBadgeDTO,
			context: Context,
			badgeTranslator: BadgeTranslator,
			mockBadge: Boolean,
		): BadgeViewData? {
			return detailedBadgeDTO.badgeId?.let {
				BadgeViewData(
					name = detailedBadgeDTO.getTranslatedName(badgeTranslator),
					imageUrl = if (mockBadge) {
						"https://images.example/web-images/badges/ios/badge_1155_lrg@3x.png"
					} else {
						DiveUtils.buildBadgeUrl(
							badgeId = it,
							badgeUuid = detailedBadgeDTO.badgeUuid,
							isThumbnail = true,
							context = context,
						)
					},
					new = detailedBadgeDTO.badgeIsViewed == false,
					timesEarned = detailedBadgeDTO.badgeEarnedNumber ?: 0,
					id = it,
				)
			}
		}

		/**
		 * Returns null when the coordinates cannot be turned into a Location, but throws when the
		 * drawable cannot be resolved. The id is "entry" or "exit", and the anchor is given as
		 * fixed fractions of the icon's width and height.
		 */
		@JvmStatic
		fun createLocationMarker(
			context: Context,
			isEntry: Boolean,
			coordinates: Coordinates
		): MarkerSpec? {
			val location = coordinates.toLocation() ?: return null
			val id = if (isEntry) "entry" else "exit"
			val icon = ContextCompat.getDrawable(
				context,
				if (isEntry) R.drawable.map_icon_location_marker_end_marker else R.drawable.map_icon_location_marker_start_marker
			) ?: throw Exception("Invalid icon id for marker")
			return MarkerSpec(
				id,
				location,
				icon,
				null,
				null,
				anchorX = 0.5f,
				anchorY = 0.8638f,
			)
		}

		/**
		 * Files are read in the order listFiles returns them, which is not sorted. The size cap is
		 * checked before the staleness test, so an oversized file ends the scan even when it is
		 * stale.
		 */
		@JvmStatic
		fun loadAnalyticsEvents(context: Context): List<CachedEvent> {
			val files = context.getDir("OMT_ANALYTICS_DIR", Context.MODE_PRIVATE).listFiles()
			if (files == null || files.isEmpty()) return emptyList()

			val result = ArrayList<CachedEvent>()
			val gson = com.google.gson.Gson()
			var totalBytes = 0

			for (file in files) {
				// Stops at the first file that would push the total past 1048576 bytes, so a
				// smaller file later in the list is not tried. For example, with 1,000,000 bytes
				// already loaded, a 60,000-byte file ends the loop.
				if (file.length() + totalBytes > 1048576) {
					break
				}

				// A file is stale when it was last modified more than 1,209,600,000 ms ago, which
				// is fourteen days. Stale files are deleted, skipped and do not count toward the
				// size budget.
				val stale = (System.currentTimeMillis() - file.lastModified()) > 1209600000L
				if (stale) {
					try {
						file.delete()
						getLogger().debug("deleted stale file [" + file.absolutePath + "]")
					} catch (ex: Exception) {
						getLogger().error("error deleting stale file [" + file.absolutePath + "]", ex)
					}
					continue
				}

				val data = file.readBytes()
				// Any parse exception is logged and becomes null. A Gson result of null, for
				// example from empty content, takes the same path.
				val entry = try {
					gson.fromJson(String(data, Charsets.UTF_8), GenericAnalyticEvent::class.java) as GenericAnalyticEvent?
				} catch (ex: Exception) {
					getLogger().error("parse", ex)
					null
				}

				val event = if (entry != null) {
					CachedEvent(file, entry)
				} else {
					getLogger().error("failed to parse [" + file.absolutePath + "], deleting...")
					// Files that cannot be parsed are removed, so a bad file is not read again on
					// the next load.
					if (!file.deleteRecursively()) {
						getLogger().error("failed to delete [" + file.absolutePath + "]")
					}
					null
				}

				if (event != null) {
					result.add(event)
					// Only parsed events add to the budget, measured by raw byte length rather
					// than by file length.
					totalBytes += data.size
				}
			}

			return result
		}

		/**
		 * The cast throws ClassCastException if the cache's value is not a Logger.
		 */
		@JvmStatic
		fun getLogger(): Logger = LocalEventCache.cacheThread.value as Logger

		/**
		 * Returns null either when no destinations are given or when ensureInitialized raises
		 * UninitializedPropertyAccessException. Other exceptions propagate to the caller.
		 */
		@JvmStatic
		fun createDestinations(vararg destinations: Destination): ApiRequestSink? {
			return try {
				AuthenticationHelper.ensureInitialized()
				val names = destinations.map {
					when (it) {
						Destination.Firebase -> "FIREBASE"
						Destination.Omt -> "OMT"
					}
				}

				if (names.isEmpty())
					null
				else
					ApiRequestSink(ListenerRegistry.instance, names)
			} catch (e: UninitializedPropertyAccessException) {
				null
			}
		}

		/**
		 * The view must be laid out before drawToBitmap, which refuses an unlaid view. That is why
		 * it is sized to a dimen-by-dimen square first, with 20 dp converted to pixels. The count
		 * serves as the marker id and as the letter text, and the circle and border share one
		 * color.
		 */
		@JvmStatic
		fun createClusterMarker(
			context: Context,
			resources: Resources,
			count: Int,
			location: Location
		): MarkerSpec {
			val dimen = UnitConversions.dpToPx(20, context)
			val lightGreen = ContextCompat.getColor(context, R.color.historical_map_marker_green_bg)
			val black = ContextCompat.getColor(context, R.color.map_text_dark)
			val strokeWidth = dimen

			val icon = ImageIconView(context).apply {
				layout(0, 0, dimen, dimen)
				setLetterIcon(count.toString(),
					borderColor = lightGreen,
					textColor = black,
					circleColor = lightGreen,
					startEndMargin = strokeWidth)
			}

			val drawable = BitmapDrawable(resources, icon.drawToBitmap())
			return MarkerSpec(count, location, drawable, null, null)
		}

		/**
		 * Shifts right and then masks the low five bits, since infix calls bind left to right. For
		 * example, value 932 with bitPosition 2 gives 233, and 233 and 0x1f gives 9.
		 */
		@JvmStatic
		fun extractBits(value: Int, bitPosition: Int) =
			value shr bitPosition and 0x1f

		/**
		 * A fresh sink is built on every call. If createDestinations returns null, the event is
		 * dropped silently, but the debug line is still written.
		 */
		@JvmStatic
		fun logAnalyticsEvent(event: AnalyticEvent, destination: Destination, vararg remainingDestinations: Destination) {
			val allDestinations = buildList {
				add(destination)
				addAll(remainingDestinations)
			}
			val sink = createDestinations(*allDestinations.toTypedArray())
			sink?.log(event)
			AppLogger.debug("AnalyticsManager", "Event logged: ${event.name} ${event.parameters}")
		}

		@Composable
		@JvmStatic
		fun ConnectionFailureDialog(
			deviceInfo: DeviceInfo,
			onConfirm: () -> Unit,
		) {
			Dialogs.SimpleAlertDialog(
				title = stringResource(R.string.Device_failedToConnectToCamera, deviceInfo.displayName),
				message = stringResource(R.string.Device_failedToConnectToCameraMessage, deviceInfo.displayName),
				confirmButtonText = stringResource(R.string.Common_OK),
				onConfirm = onConfirm
			)
		}

		/**
		 * A null record yields an empty list. The Gncs capability adds two groups, and the order
		 * of checks fixes the order of the result.
		 */
		@JvmStatic
		fun getRequiredPermissions(record: DeviceRecord?): List<PermissionGroup> {
			val permissionGroups = mutableListOf<PermissionGroup>()
			if (record?.supportsCapability(Capability.CalendarEvents) == true) {
				permissionGroups.add(PermissionGroup.CALENDAR)
			}
			if (record?.supportsCapability(Capability.Gncs) == true) {
				permissionGroups.add(PermissionGroup.CALL_LOG)
				permissionGroups.add(PermissionGroup.PHONE)
			}
			if (record?.supportsCapability(Capability.SmsNotifications) == true) {
				permissionGroups.add(PermissionGroup.SMS)
			}
			return permissionGroups.toList()
		}

		/**
		 * Any 2xx code parses the body, and a null body throws NullPointerException there. 404,
		 * 408 and any 5xx map to status 4, and every other code maps to 0 with no data.
		 */
		@Throws(JSONException::class)
		@JvmStatic
		fun parseCardResponse(httpResponse: HttpResponse): ServerStatusResponse {
			val result: ServerStatusResponse
			val responseCode = httpResponse.responseCode
			if (responseCode in 200..299) {
				val response = String(httpResponse.body!!, Charsets.UTF_8)
				val jsonResponse = JSONObject(response)
				val statusString = jsonResponse.optString("Status")
				// Matching ignores case, so "Red" gives 3. A missing or unknown Status gives 0,
				// because optString returns an empty string.
				val status = when (statusString.lowercase(Locale.US)) {
					"red" -> {
						3
					}
					"yellow" -> {
						2
					}
					"green" -> {
						1
					}
					else -> 0
				}

				// Missing keys do not throw: optString returns an empty string and optBoolean
				// returns false. Only malformed JSON raises JSONException.
				val cardMessage = jsonResponse.optString("CardMessage")
				val bannerMessage = jsonResponse.optString("BannerMessage")
				val cardDismissible = jsonResponse.optBoolean("CardDismissible")
				val bannerDismissible = jsonResponse.optBoolean("BannerDismissible")

				val data = ServerStatusData(
					cardMessage,
					bannerMessage,
					cardDismissible,
					bannerDismissible
				)

				result = ServerStatusResponse(
					status,
					data
				)
			}
			else if (responseCode == HttpURLConnection.HTTP_NOT_FOUND || responseCode == HttpURLConnection.HTTP_CLIENT_TIMEOUT || responseCode in 500..599) {
				result = ServerStatusResponse(4, null)
			}

			else {
				result = ServerStatusResponse(0, null)
			}

			return result
		}

		@JvmStatic
		fun setSingleLabelClickListener(
			fragment: Fragment,
			view: StyledTextView,
			settingsViewModel: SettingsViewModel,
			layout: Map<*, *>?
		) {
			SettingsLog.instance.logDebug("setSingleLabelClickListener: ")
			// The listener is a ClickDispatcher built with the fragment, view model, layout and a
			// fixed 3.
			view.setOnClickListener(
				ClickDispatcher(fragment, settingsViewModel, layout, 3)
			)
		}

		@JvmStatic
		fun runIfConnected(
			fragment: SettingsDeviceFragment,
			block: () -> Unit
		) {
			if (ConnectionUtils.checkDeviceConnected(fragment)) block.invoke()
		}

		/**
		 * The default type comes from the latency ordinal. A request is honoured only when its
		 * ordinal is at or below that default's ordinal, and it is raised to highestAllowed if its
		 * ordinal is lower still. For example, with latency ordinal 3, a request whose ordinal is
		 * below USER_INITIATED_GENERAL's returns USER_INITIATED_GENERAL, and a null request
		 * returns AUTOMATIC_ALLOWED.
		 */
		@JvmStatic
		fun mergePriority(latency: LatencyClass, requested: TransferType?): TransferType {
			val defaultType = when (latency.ordinal) {
				0 -> TransferType.IMMEDIATE_MESSAGE
				1 -> TransferType.USER_INITIATED_GENERAL
				2 -> TransferType.AUTOMATIC_PREFERRED
				3 -> TransferType.AUTOMATIC_ALLOWED
				else -> throw NoWhenBranchMatchedException()
			}

			// A null request, or one whose ordinal is above the default's, falls through and
			// returns the default.
			if (requested != null && requested.ordinal <= defaultType.ordinal) {
				val highestAllowed = when (latency.ordinal) {
					0 -> TransferType.IMMEDIATE_MESSAGE
					1, 2 -> TransferType.USER_INITIATED_HIGHEST
					3 -> TransferType.USER_INITIATED_GENERAL
					else -> throw NoWhenBranchMatchedException()
				}

				if (requested.ordinal < highestAllowed.ordinal) {
					return highestAllowed
				}
				return requested
			}

			return defaultType
		}

		/**
		 * Every exception, including ParseException, is turned into null. NumberFormat.parse reads
		 * from the start of the string, so trailing text after a number does not cause a failure.
		 */
		@JvmStatic
		fun parseNumberOrNull(format: NumberFormat, source: String): Number? = try {
			format.parse(source)
		} catch (e: Exception) {
			null
		}

		/**
		 * Shows a fixed message whose only action is the confirm callback. The dialog does not
		 * dismiss itself, so the caller handles that in onConfirm.
		 */
		@Composable
		@JvmStatic
		fun GenericFailureDialog(
			onConfirm: () -> Unit,
		) {
			Dialogs.SimpleAlertDialog(
				title = stringResource(R.string.Device_cannotServiceRequest),
				message = stringResource(R.string.Device_cannotServiceRequestMessage),
				confirmButtonText = stringResource(R.string.Common_OK),
				onConfirm = onConfirm,
			)
		}

		@Composable
		@JvmStatic
		fun InvalidPasswordDialog(
			onConfirm: () -> Unit,
		) {
			Dialogs.SimpleAlertDialog(
				title = stringResource(R.string.Device_setupWifiInvalidPasswordErrorTitle),
				message = stringResource(R.string.Device_setupWifiInvalidPasswordErrorText),
				confirmButtonText = stringResource(R.string.Common_OK),
				onConfirm = onConfirm,
			)
		}

	}
}
