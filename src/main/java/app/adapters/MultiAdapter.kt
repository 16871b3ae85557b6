/*
 * Routes several unrelated roles through one object whose behaviour is picked by an integer tag
 * and a single stored delegate. For GraphQL it writes response objects and input variables for
 * point-of-interest lookups, reviews and media, and reads poiByUuids responses back. For device
 * connections it logs handshake failures and disconnects and passes them on to the listeners held
 * by a ConnectionManager; a suspension starts the handshake timer and the next state change stops
 * it. For the sign-in welcome screen it stores the chosen environment and dismisses the progress
 * dialog, but only while the fragment and its activity are still alive. Separately, buildStatsRow
 * turns a dive's weather and environment data into a label and value row.
 */
package app.adapters

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.widget.TextView
import android.widget.Toast
import androidx.compose.foundation.pager.PagerState
import androidx.fragment.app.FragmentActivity
import app.auth.ui.AuthAction
import auth.EnvironmentCallback
import callbacks.CancelCallback
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveEnvironment
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveWeather
import com.garmin.android.apps.dive.network.gcs.dto.activity.WeatherDescription
import com.garmin.android.apps.dive.network.gcs.dto.activity.WeatherDescriptionGrouping
import com.garmin.android.apps.dive.type.CustomType
import com.garmin.android.apps.dive.type.FlagReasonKey
import com.garmin.android.apps.dive.type.FourFieldKey
import com.garmin.android.apps.dive.type.POIVisibilityType
import com.garmin.android.apps.dive.ui.logs.stats.FenveTixStatsActivity
import com.garmin.android.apps.dive.ui.logs.stats.environment.EnvironmentStatsDataRow
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.library.mobileauth.ui.AuthenticationActivity
import com.garmin.android.library.mobileauth.ui.WelcomeFrag
import com.garmin.device.datatypes.DeviceProfile
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import app.util3.AuthenticationHelper
import app.connection.ConnectionCallbacks
import app.connection.ConnectionFailureEvent
import app.connection.ConnectionFailureReason
import app.connection.ConnectionManager
import app.connection.DisconnectNotifier
import app.auth3.Environment2
import device.connect.ConnectionType
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import app.logs.stats.DataRowItem
import app.logs.stats.StatsListItem
import app.device.HandshakeBroadcaster
import app.measurement.UnitMeasurement

/**
 * `kind` picks the branch in marshal(ResponseWriter), marshal(InputFieldWriter) and write. Every other method casts
 * `delegate` to one fixed type, so an instance only works for the interfaces its delegate fits;
 * any other call throws ClassCastException at the cast.
 */
class MultiAdapter : InputFieldWriter.ListWriter, InputFieldMarshaller, ResponseFieldMarshaller,
    ResponseFieldMapper<Any>, ResponseReader.ObjectReader<Any>,
    ConnectionCallbacks, EnvironmentCallback, CancelCallback {

    /**
     * Branch selector for the when blocks. The pager constructor fixes it at 17 and the no-arg one
     * at 6. A value with no matching branch writes nothing in marshal(ResponseWriter) and write,
     * and falls to the else branch in marshal(InputFieldWriter) and read.
     */
    @JvmField
    val kind: Int

    /**
     * The one object every method casts before use. Only buildStatsRow accepts null, which it
     * treats as a missing dive detail; every other method fails at its cast when this is null.
     */
    @JvmField
    val delegate: Any?

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    constructor(foundationPagerState: PagerState) {
        kind = 17
        delegate = foundationPagerState
    }

    /**
     * read's else branch casts the delegate to PoiReviewsByUuidsMapper, so instances built here
     * are meant for reading poiByUuids responses.
     */
    constructor() {
        kind = 6
        // The mapper of one POI's reviews, used for each entry of the poiByUuids list.
        delegate = PoiReviewsByUuidsMapper()
    }

    override fun marshal(objectWriter: ResponseWriter) {
        when (kind) {
            // Kind 1 writes the poiUUIDs list under field 0. If that list is null it is passed on
            // as null, and the null-safe forEach writes no entries.
            1 -> objectWriter.writeList(
                PoiByUuidsData.fields[0],
                (delegate as PoiByUuidsData).poiUUIDs as List<Any?>?,
            ) { items, itemWriter ->
                // Each entry is written as an object: its __typename, then its result fragment.
                items?.forEach { item ->
                    val entry = item as PoiByUuidEntry
                    itemWriter.writeObject(object : ResponseFieldMarshaller {
                        override fun marshal(writer: ResponseWriter) {
                            writer.writeString(PoiByUuidEntry.fields[0], entry.typename)
                            // The fragment is written only when poiResult is non-null, so an entry
                            // without one carries just its __typename.
                            entry.fragments.poiResult?.let { writer.writeFragment(it.marshaller()) }
                        }
                    })
                }
            }

            // Kind 4 writes a single object: the type name under the first field, then the page
            // media fragment's own fields through its marshaller.
            4 -> {
                val delegate = delegate as PoiMediaListField
                objectWriter.writeString(PoiMediaListField.FIELDS[0], delegate.typename)
                objectWriter.writeFragment(delegate.fragments.pageMediaFragment.marshaller())
            }
        }
    }

    /**
     * Shares read's kind dispatch, so the mapper role and the object-reader role always produce
     * the same result for a given instance.
     */
    override fun map(reader: ResponseReader): Any = read(reader)

    /**
     * The delegate must be the ConnectionManager whose logger and listeners are used. This is also
     * the path for premature disconnects coming from onConnectionStateChanged.
     */
    override fun onConnectingFailure(macAddress: String, reason: ConnectionFailureReason, details: String?) {
        val connectionManager = delegate as ConnectionManager
        var message: String? = details
        // For a missing-service failure the warning replaces an empty details message. When
        // details exist they are kept, and the warning is logged on its own at warn level.
        // Example: details null gives message = warning, which then appears in the banner.
        if (reason === ConnectionFailureReason.BLE_NO_SERVICE_SUBSCRIBER) {
            val warning = "previously authenticated device $macAddress currently presents no compatible services"

            if (TextUtils.isEmpty(message)) {
                message = warning
            } else {
                connectionManager.logger.warn(warning)
            }
        }
        // GATT connect timeouts skip the banner log, but their listeners are still notified below.
        if (reason != ConnectionFailureReason.BLE_CONNECT_GATT_TIMEOUT) {
            val stringBuilder = StringBuilder("\n******* HANDSHAKE FAILED [")
            stringBuilder.append(macAddress)
            stringBuilder.append("] *******\n** connection failed ")
            stringBuilder.append(reason)

            // With message "x" for device AA, the banner reads "\n******* HANDSHAKE FAILED [AA]
            // *******\n** connection failed <reason> : x\n*******\n". The " : x" part is left out
            // when the message is empty.
            if (!TextUtils.isEmpty(message)) {
                stringBuilder.append(" : ")
                stringBuilder.append(message)
            }

            stringBuilder.append("\n*******\n")
            val msgString = stringBuilder.toString()
            connectionManager.logger.info(msgString)
        }
        val savedAsClientListeners = connectionManager.listeners

        // Listeners are called one after another on the current thread, each inside its own try.
        // An exception from one is logged and does not stop the rest. By contrast, disconnect
        // notices are posted to the handler.
        for (listener in savedAsClientListeners) {
            try {
                listener.onDeviceConnectingFailure(ConnectionFailureEvent(macAddress, reason))
            } catch (e: Exception) {
                connectionManager.logger.error("onDeviceConnectingFailure callback failed: $macAddress", e)
            }
        }
    }

    /**
     * The pending handshake timeout is cancelled before the empty-address check. The device then
     * takes one of three paths: a connected device is cleaned up and
     * reported; a discovered-only device is reported as a closed probe; any other device is
     * reported as a premature disconnect failure.
     */
    override fun onConnectionStateChanged(macAddress: String, gattStatus: Int, reason: ConnectionType?) {
        // Pairs with the start in onConnectionSuspended. The timer is stopped even when the
        // address is empty, and nothing else happens in that case.
        HandshakeBroadcaster.stopHandshakeTimer(macAddress)
        if (!TextUtils.isEmpty(macAddress)) {
            val connectionManager = delegate as ConnectionManager
            // Whether a connected profile exists under this address picks the first path.
            // Otherwise the discovered-profile map decides between the probe path and the failure
            // path.
            val deviceProfile: DeviceProfile? = connectionManager.connectedProfiles[macAddress] as DeviceProfile?
            val mHandler = connectionManager.handler
            val savedAsClientListeners = connectionManager.listeners
            val savedAsClientProvider = connectionManager.deviceStore
            val mLog = connectionManager.logger
            if (deviceProfile != null) {
                val unitId = deviceProfile.unitId
                val stringBuilder = StringBuilder("\n******* DEVICE DISCONNECTED")
                // A null reason or PERSISTENT adds no suffix to the banner header.
                if (reason != null && reason != ConnectionType.PERSISTENT) {
                    stringBuilder.append(": ")
                    stringBuilder.append(reason)
                }
                stringBuilder.append("*******\n")

                // Int.MIN_VALUE marks a disconnect the app asked for. Any other value is printed
                // as the remote GATT status.
                if (gattStatus == Int.MIN_VALUE) {
                    stringBuilder.append("** app called disconnect() [")
                } else {
                    stringBuilder.append("** remote device disconnected, GattStatus(")
                    stringBuilder.append(gattStatus)
                    stringBuilder.append(") [")
                }
                val deviceFullName = deviceProfile.deviceFullName
                val connectionType = deviceProfile.connectionType
                stringBuilder.append(
                    ConnectionManager.describe(connectionManager, macAddress, unitId, deviceFullName, connectionType)
                )
                stringBuilder.append("]\n*******\n")
                val msgString = stringBuilder.toString()
                mLog.info(msgString)
                // The device is unregistered from the store and dropped from both maps before any
                // listener is notified. A listener running later will therefore no longer find it
                // there.
                savedAsClientProvider.unregister(macAddress)

                connectionManager.connectedProfiles.remove(macAddress)
                // The connect timestamp is removed together with the profile. The time connected
                // is now minus that timestamp: connected at 1000 and disconnected at 61000 gives
                // 60000 ms. With no stored timestamp it stays null.
                val pair: Long? = connectionManager.connectTimestamps.remove(macAddress) as Long?
                val timeConnected = if (pair == null) {
                    null
                } else {
                    System.currentTimeMillis() - pair
                }
                // Each listener gets its own DisconnectNotifier posted to the handler. Notices run
                // after this method returns, and this adapter is passed in as their source.
                for (listener in savedAsClientListeners) {
                    mHandler.post(
                        DisconnectNotifier(this, listener, deviceProfile, gattStatus, timeConnected, macAddress)
                    )
                }
            } else {
                val discoveredDevices = connectionManager.discoveredProfiles
                if (discoveredDevices.containsKey(macAddress)) {
                    val profile: DeviceProfile? = discoveredDevices[macAddress] as DeviceProfile?
                    if (profile != null) {
                        savedAsClientProvider.unregister(macAddress)
                        // Probe connections never stored a connect time, so their notices carry a
                        // null duration.
                        for (listener in savedAsClientListeners) {
                            mHandler.post(
                                DisconnectNotifier(this, listener, profile, gattStatus, null, macAddress)
                            )
                        }
                        val s = StringBuilder("\n******* PROBE CONNECTION CLOSED [").append(macAddress).append("] *******")
                        val unitId = profile.unitId
                        val deviceFullName = profile.deviceFullName
                        val connectionType = profile.connectionType
                        s.append(
                            ConnectionManager.describe(connectionManager, macAddress, unitId, deviceFullName, connectionType)
                        )
                        s.append("]\n*******\n")
                        val msgString = s.toString()
                        mLog.info(msgString)
                    }
                } else {
                    // Example: gattStatus 8 with a null reason gives "GattStatus(8)". A non-null
                    // reason is appended after a space.
                    var errMsg = "GattStatus($gattStatus)"
                    if (reason != null) {
                        errMsg = "$errMsg $reason"
                    }
                    // Reusing onConnectingFailure gives an unknown device the same banner and
                    // synchronous listener fan-out as a handshake failure.
                    onConnectingFailure(macAddress, ConnectionFailureReason.GFDI_PREMATURE_DISCONNECT, errMsg)
                }
            }
        }
    }

    /**
     * The delegate must be the WelcomeFrag. The dialog is dismissed only while the fragment is
     * added and not being removed, and its activity is neither destroyed nor finishing. The dialog
     * is thus left alone once the screen is going away.
     */
    override fun onCancelled() {
        val welcomeFrag = delegate as WelcomeFrag

        val activity: Activity? = welcomeFrag.activity
        if (activity != null) {
            if (welcomeFrag.isAdded && !welcomeFrag.isRemoving && !activity.isDestroyed) {
                if (!activity.isFinishing) {
                    val progressDialog: Dialog? = welcomeFrag.dialog
                    progressDialog?.dismiss()
                }
            }
        }
    }

    /**
     * Arms the handshake timer for this address. The next onConnectionStateChanged for the same
     * address stops it.
     */
    override fun onConnectionSuspended(macAddress: String) {
        HandshakeBroadcaster.startHandshakeTimer(macAddress)
    }

    /**
     * Uses the same lifecycle guards as onCancelled. If any guard fails, the environment is
     * neither saved nor shown.
     */
    override fun onResult(env: Environment2) {
        val welcomeFrag = delegate as WelcomeFrag

        val activity: Activity? = welcomeFrag.activity
        if (activity != null) {
            if (welcomeFrag.isAdded && !welcomeFrag.isRemoving && !activity.isDestroyed) {
                if (!activity.isFinishing) {
                    try {
                        AuthenticationHelper.preferredUserEnvironment = env
                        val mEnvironmentTextView: TextView = welcomeFrag.environmentTextView
                        mEnvironmentTextView.text = env.name
                    } finally {
                        val progressDialog: Dialog? = welcomeFrag.dialog
                        progressDialog?.dismiss()
                    }
                }
            }
        }
    }

    override fun marshal(objectSink: InputFieldWriter) {
        when (kind) {
            3 -> {
                val delegate = delegate as QueryVariables
                val poiUUIDs = delegate.poiUUIDs
                // An undefined input is left out of the variables entirely, while a defined null
                // list is written as an explicit null.
                if (poiUUIDs.defined) {
                    val uuids = poiUUIDs.value as List<*>?
                    objectSink.writeList("poiUUIDs",
                        if (uuids != null) {
                            // Each uuid is written as a string, and only when the list is
                            // non-null; a null list writes null.
                            InputFieldWriter.ListWriter { itemWriter ->
                                for (uuid in uuids) {
                                    itemWriter.writeString(uuid as String?)
                                }
                            }
                        } else null
                    )
                }
            }
            // Each of the three optional inputs is written only when defined, in the order
            // poiUUID, requestedPage, resultsPerPage.
            5 -> {
                val delegate = delegate as OperationVariables
                val poiUUID = delegate.firstInput
                if (poiUUID.defined) {
                    objectSink.writeString("poiUUID", poiUUID.value as String?)
                }
                val requestedPage = delegate.secondInput
                if (requestedPage.defined) {
                    objectSink.writeInt("requestedPage", requestedPage.value as Int?)
                }
                val resultsPerPage = delegate.thirdInput
                if (resultsPerPage.defined) {
                    objectSink.writeInt("resultsPerPage", resultsPerPage.value as Int?)
                }
            }
            // The review id is always written as the LONG custom scalar, with no defined check.
            // Kind 14 below writes exactly the same thing.
            8 -> {
                val delegate = delegate as IdVariables
                objectSink.writeCustom("reviewId", CustomType.LONG, delegate.value)
            }
            // The reason is always written as a nested object through the FlagReasonKey's own
            // marshaller.
            10 -> {
                val delegate = delegate as ReviewVariables
                val reason = delegate.input as FlagReasonKey
                objectSink.writeObject("reason", reason.marshaller())
            }
            // Kind 12 reads the same QueryVariables slot as kind 3 but treats its value as an
            // input object. A defined null writes a null "criteria" object.
            12 -> {
                val delegate = delegate as QueryVariables
                val criteria = delegate.poiUUIDs
                if (criteria.defined) {
                    val criteria2 = criteria.value as InputType?
                    val criteriaWrapper = criteria2?.marshaller()
                    objectSink.writeObject("criteria", criteriaWrapper)
                }
            }
            14 -> {
                val delegate = delegate as IdVariables
                objectSink.writeCustom("reviewId", CustomType.LONG, delegate.value)
            }
            else -> {
                val delegate = delegate as GraphVariables
                val edits = delegate.value as FourFieldKey
                objectSink.writeObject("edits", edits.marshaller())
                objectSink.writeCustom("reviewId", CustomType.LONG, delegate.id)
            }
        }
    }

    /**
     * Only kind 0 writes list items. The list is the visibility filter held as the third input of
     * the delegate's target; each element's raw value is written, and a null element writes a null
     * string.
     */
    override fun write(itemSink: InputFieldWriter.ListItemWriter) {
        when (kind) {
            0 -> {
                val variables = (delegate as DiveVideoAdapter).target as OperationVariables
                val list = variables.thirdInput
                for (poiVisibility in list.value as List<POIVisibilityType?>) {
                    itemSink.writeString(poiVisibility?.rawValue)
                }
            }
        }
    }

    /**
     * The label comes from an exhaustive when over the row type. The value comes from the
     * DiveDetail held as the delegate.
     */
    fun buildStatsRow(row: EnvironmentStatsDataRow, activity: FenveTixStatsActivity): StatsListItem {
        val label = when (row) {
            EnvironmentStatsDataRow.WeatherType -> activity.getString(R.string.env_stat_weather)
            EnvironmentStatsDataRow.SurfaceTemperature -> activity.getString(R.string.env_stat_temperature)
            EnvironmentStatsDataRow.WindDirection -> activity.getString(R.string.env_stat_wind_direction)
            EnvironmentStatsDataRow.WindSpeed -> activity.getString(R.string.env_stat_wind_speed)
            EnvironmentStatsDataRow.WindGust -> activity.getString(R.string.env_stat_wind_gust)
            EnvironmentStatsDataRow.WaterType -> activity.getString(R.string.details_stat_water_type)
            EnvironmentStatsDataRow.Current -> activity.getString(R.string.env_stat_current)
            EnvironmentStatsDataRow.VisibilityDepth -> activity.getString(R.string.env_stat_visibility)
            EnvironmentStatsDataRow.AvgWaterTemp -> activity.getString(R.string.env_stat_avg_temperature)
            EnvironmentStatsDataRow.MinWaterTemp -> activity.getString(R.string.env_stat_min_temperature)
            EnvironmentStatsDataRow.MaxWaterTemp -> activity.getString(R.string.env_stat_max_temperature)
            EnvironmentStatsDataRow.SurfaceCondition -> activity.getString(R.string.env_stat_surface_conditions)
        }

        // Without a dive detail, every row shows the missing-value string while keeping its normal
        // label.
        val diveDetail = delegate as DiveDetail?
        val value = if (diveDetail == null) {
            activity.getString(R.string.value_missing)
        } else {
            // Weather may be absent, so the weather rows use safe calls and end up null.
            // Environment is accessed directly.
            val weather: DiveWeather? = diveDetail.weather
            val environment = diveDetail.environment

            val rowValue: String? = when (row) {
                EnvironmentStatsDataRow.WeatherType -> {
                    val weatherDescription: WeatherDescription? = weather?.desc
                    val weatherGroup: WeatherDescriptionGrouping? = weatherDescription?.getGrouping()
                    if (weatherGroup != null) {
                        weatherGroup.getName(activity)
                    } else null
                }
                EnvironmentStatsDataRow.SurfaceTemperature -> weather?.getTemperatureString(activity)
                EnvironmentStatsDataRow.WindDirection -> weather?.getDetailedWindDirectionString(activity)
                EnvironmentStatsDataRow.WindSpeed -> weather?.getWindSpeedString(activity)
                EnvironmentStatsDataRow.WindGust -> weather?.getWindGustString(activity)
                EnvironmentStatsDataRow.WaterType -> environment.getWaterTypeString(activity)
                EnvironmentStatsDataRow.Current -> {
                    val currentType: DiveEnvironment.WaterCurrent? = environment.waterCurrent
                    if (currentType != null) {
                        currentType.getName(activity)
                    } else null
                }
                EnvironmentStatsDataRow.VisibilityDepth -> environment.getVisibilityDepthString(activity)
                // The three water-temperature rows share one pattern. A present value is converted
                // to float, wrapped as a metric measurement, converted to the user's preferred
                // system and formatted. An absent value goes straight to the missing-value string.
                EnvironmentStatsDataRow.AvgWaterTemp -> {
                    val avgTemperature: Number? = environment.avgTemperature
                    if (avgTemperature != null) {
                        val tempFloat = avgTemperature.toFloat()
                        UnitMeasurement(tempFloat, MeasurementSystem.Metric, 10).toPreferredSystem()
                            .formatWithRate(activity)
                    } else {
                        activity.getString(R.string.value_missing)
                    }
                }
                EnvironmentStatsDataRow.MinWaterTemp -> {
                    val minTemperature: Number? = environment.minTemperature
                    if (minTemperature != null) {
                        val tempFloat2 = minTemperature.toFloat()
                        UnitMeasurement(tempFloat2, MeasurementSystem.Metric, 10).toPreferredSystem()
                            .formatWithRate(activity)
                    } else {
                        activity.getString(R.string.value_missing)
                    }
                }
                EnvironmentStatsDataRow.MaxWaterTemp -> {
                    val maxTemperature: Number? = environment.maxTemperature
                    if (maxTemperature != null) {
                        val tempFloat3 = maxTemperature.toFloat()
                        UnitMeasurement(tempFloat3, MeasurementSystem.Metric, 10).toPreferredSystem()
                            .formatWithRate(activity)
                    } else {
                        activity.getString(R.string.value_missing)
                    }
                }
                EnvironmentStatsDataRow.SurfaceCondition -> {
                    val surfaceCondition: DiveEnvironment.SurfaceCondition? = environment.surfaceCondition
                    if (surfaceCondition != null) {
                        surfaceCondition.getName(activity)
                    } else null
                }
            }

            // Any row that produced null, such as a missing weather group or water current, falls
            // back to the missing-value string. The returned value is therefore never null.
            rowValue ?: activity.getString(R.string.value_missing)
        }
        // The row's value is always a string by this point; the third argument is fixed at false
        // for every environment row.
        return DataRowItem(label, value, false)
    }

    /**
     * Kind 2 reads the site-or-POI fragment with the PoiResultFieldMapper's mapper; the others read
     * the poiByUuids list, each entry as a PoiByUuid: its type name and the fragment the reviews mapper reads.
     */
    override fun read(reader: ResponseReader): Any = when (kind) {
        // Kind 2 returns whatever the delegate's cached mapper produces. Every other kind builds a
        // PoiByUuidsData2 from the list under field 0, and each entry's fragment part is mapped by
        // the delegate set up in the no-arg constructor.
        2 -> (delegate as PoiResultFieldMapper).cache.map(reader) as Any
        else -> PoiByUuidsData2(reader.readList(PoiByUuidsData2.FIELDS[0]) { item ->
            item.readObject<Any> { PoiByUuid(it.readString(PoiByUuid.FIELDS[0]), (delegate as PoiReviewsByUuidsMapper).map(it)) }
        })
    }


}
