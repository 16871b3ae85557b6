/*
 * Loads a dive's detail from the activity API, enriches its records with alerts, filled-in rows
 * and pool apnea data, then saves it to FenveTixCache and notifies listeners. Tank sensor readings
 * take a separate two-step path. First, fetchTankSensors gets them from DeviceSessionRegistry,
 * reorders them and merges them with the detail's records by timestamp. Then attachTankSensors
 * puts that merged table, plus one TankPressure column per sensor, into the detail.
 * attachTankSensors should get data that fetchTankSensors built from the same detail, because it
 * replaces the record rows wholesale with that merge. buildDiveAlerts turns messages and apnea
 * dive starts into timeline alerts and is also called by loadDiveDetail.
 */
package app.dive.util3

import app.database.queries.FenveTixNotifier
import app.dive.sync.FenveTixCache
import app.dive.util2.toRenrilioMessage
import app.util8.ComposeHelpers
import app.readiness.DeviceSessionRegistry
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi
import com.garmin.android.apps.dive.network.gcs.dto.activity.AlertType
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveAlert
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords
import com.garmin.android.apps.dive.network.gcs.dto.activity.MessageDirection
import com.garmin.android.apps.dive.network.gcs.dto.activity.RecordMetaData
import com.garmin.android.apps.dive.network.gcs.dto.activity.TankSensors
import com.garmin.android.apps.dive.network.gcs.dto.activity.isAnyApnea
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.util.data.renrilio.RenrilioMessageNumber

// Utility for data processing based on API responses
object DiveApiUtil {
    /**
     * Selects the endpoint in loadDiveDetail: Dive uses getDetail, and any other value uses
     * getDetailConnect; the id is passed unchanged to either.
     */
    enum class IdType {
        Dive,
        Connect,
    }

    /**
     * Returns null when the API gives no detail or when withRecords yields null, and in that case
     * nothing is cached or notified. Any exception is logged and rethrown, so callers must handle
     * failures themselves.
     */
    suspend fun loadDiveDetail(
        id: Long,
        idType: IdType,
    ): DiveDetail? {
        try {
            // The keys are sent as their JSON names, and both endpoints receive the same array, so
            // adding a key here affects both id types.
            val metaDataKeys =
                listOfNotNull(
                    RecordMetaData.Key.Timestamp,
                    RecordMetaData.Key.Depth,
                    RecordMetaData.Key.NextStopDepth,
                    RecordMetaData.Key.HR,
                    RecordMetaData.Key.PO2,
                    RecordMetaData.Key.Temperature,
                    RecordMetaData.Key.PSAC,
                    RecordMetaData.Key.RMV,
                    RecordMetaData.Key.VSAC,
                    RecordMetaData.Key.Velocity,
                ).map { it.JSONKey }
                    .toTypedArray()

            val detailRawResponse =
                if (idType == IdType.Dive) {
                    // Both calls take the same arguments in the same order; the numeric value and
                    // the nulls are passed through unchanged.
                    DiveActivityApi.getDetail(
                        id,
                        null,
                        null,
                        500,
                        metaDataKeys,
                        updateFenveTixManager = false,
                    )
                } else {
                    DiveActivityApi.getDetailConnect(
                        id,
                        null,
                        null,
                        500,
                        metaDataKeys,
                        false,
                    )
                } ?: return null

            // These two steps act on the raw response before alerts are built and records are
            // copied, so every later step sees their effects.
            detailRawResponse.filterInvalidMediaImages()
            detailRawResponse.apnea?.calculateRecordsForMiniDives(detailRawResponse.getRecords())
            // Alerts already in the records are kept, and the generated ones are appended after
            // them; with no records the list starts empty.
            val alerts =
                detailRawResponse.getRecords()?.alerts?.toMutableList() ?: mutableListOf()
            alerts.addAll(buildDiveAlerts(detailRawResponse))

            // Each stage wraps the previous result with new records and falls back to that result
            // when a stage yields null, so a failed fill or apnea calculation keeps the earlier
            // records instead of dropping the detail.
            val detail =
                detailRawResponse.withRecords(
                    detailRawResponse.getRecords()?.copy(mAllAlerts = alerts),
                )?.let { interimDetail ->
                    interimDetail.getRecords()?.fillInMissingRecords()?.let {
                        interimDetail.withRecords(it)
                    } ?: interimDetail
                }?.let { interimDetail ->
                    if (interimDetail.diveType == DiveType.POOL_APNEA) {
                        // The returned pair gives the new metadata first and the new row data
                        // second; copy keeps the other record fields, such as the merged alerts.
                        interimDetail.getRecords()?.calculatePoolApneaRecords(
                            interimDetail.apnea?.apneaDives?.map { it.toMiniDiveSummary() },
                        )?.let { result ->
                            interimDetail.withRecords(
                                interimDetail.getRecords()?.copy(
                                    recordMetaDatas = result.first,
                                    recordData = result.second
                                ),
                            )
                        } ?: interimDetail
                    } else {
                        interimDetail
                    }
                }

            // Only a non-null detail is saved and announced, and saving happens before the
            // notification.
            if (detail != null) {
                FenveTixCache.saveDive(detail)
                FenveTixNotifier.notifyDivesUpdated(listOf(detail), false)
            }
            return detail
        } catch (e: Exception) {
            ComposeHelpers.logError("Error getting dive detail: ", e.message, "DiveApiUtil", null)
            throw e
        }
    }

    /**
     * Unlike loadDiveDetail, every failure here yields null: a missing dive id, no sensors from
     * the registry, no records in the detail, or an exception, which is logged.
     */
    suspend fun fetchTankSensors(
        diveDetail: DiveDetail,
        onlyHasFields: Boolean,
    ): TankSensorsData? {
        try {
            val diveId = diveDetail.id ?: return null
            val diveTankSensors =
                DeviceSessionRegistry.instance.fetchTankSensors(diveId, onlyHasFields) ?: return null
            // The new container receives only sensors that have records; metadata and the pressure
            // unit are copied over from the fetched result.
            val tankSensors =
                TankSensors(
                    tankSensors = mutableListOf(),
                    tankSensorsMetaData = diveTankSensors.tankSensorsMetaData,
                    pressureUnitType = diveTankSensors.pressureUnitType,
                )
            // Skip sensors without records and shift the tank index of the following ones
            var shift = 0
            // Indices are shifted in place on the fetched sensor objects. Example: with sensors at
            // indices 0, 1 and 2 where 1 has no records, 0 stays and 2 becomes 1.
            diveTankSensors.tankSensors.forEach { tankSensor ->
                if (tankSensor.records.isEmpty()) {
                    ++shift
                } else {
                    tankSensor.tankIndex -= shift
                    tankSensors.tankSensors.add(tankSensor)
                }
            }
            // Checked after filtering, so a detail without records returns null even when sensors
            // were found.
            val records = diveDetail.getRecords() ?: return null
            // This reorders sensors to follow diveDetail.sortedTankSensors by name. Sensors whose name
            // is absent there are dropped. The merge below runs in this order, and each tank index
            // becomes the sensor's column in it.
            tankSensors.tankSensors =
                diveDetail.sortedTankSensors
                    .mapNotNull { sensorLite ->
                        tankSensors.tankSensors.find { sensor -> sensor.name == sensorLite.name }
                    }.toMutableList()
            // Because find returns the first sensor with a matching name, a name listed twice in
            // sortedTankSensors puts the same object in the list twice, and it ends up with the
            // later index.
            tankSensors.tankSensors.forEachIndexed { i, sensor -> sensor.tankIndex = i }
            val combinedData =
                alignTankSensorRecords(records, tankSensors)

            // The merged rows and the reordered sensors travel together so that attachTankSensors
            // can add one metadata column per sensor.
            return TankSensorsData(combinedData, tankSensors)
        } catch (e: Exception) {
            ComposeHelpers.logError("Error getting tank sensors: ", e.message, "DiveApiUtil", null)
            return null
        }
    }

    /**
     * Returns the detail unchanged when there are no sensors. Otherwise the records are rebuilt
     * from mergedRecords, so the row count becomes the merged count and the alerts are carried
     * over.
     */
    suspend fun attachTankSensors(
        tankSensorsData: TankSensorsData,
        detail: DiveDetail,
    ): DiveDetail {
        // Append dive sensors records to dive details records
        if (tankSensorsData.tankSensors.tankSensors.isNullOrEmpty()) {
            return detail
        }

        val tankSensors = tankSensorsData.tankSensors.tankSensors ?: return detail
        // Only the size of this list is used below, to count the new pressure columns.
        val sensorRecords =
            mutableListOf<DiveRecords?>().apply {
                tankSensors.forEachIndexed { index, _ ->
                    add(tankSensorsData.tankSensors.record(index))
                }
            }
        val diveRecords = detail.getRecords()
        val metaDatas =
            diveRecords
                ?.recordMetaDatas
                ?.toMutableList() ?: mutableListOf()
        // Example: with 5 existing metadata entries and 2 sensors, the new TankPressure keys point
        // at positions 5 and 6. These are the last two columns of each merged row, which holds 1
        // timestamp, 4 dive readings and 2 pressures.
        val startKey = metaDatas.size
        val combinedData = tankSensorsData.mergedRecords
        metaDatas +=
            sensorRecords.mapIndexed { index, _ ->
                RecordMetaData(RecordMetaData.Key.TankPressure, startKey + index)
            }
        // A fresh DiveRecords replaces the old one, so any field not set here takes its
        // constructor default.
        val updDiveRecords =
            DiveRecords(
                numRecords = combinedData.size,
                recordData = combinedData,
                recordMetaDatas = metaDatas,
                mAllAlerts = detail.getRecords()?.alerts,
            )
        return detail.withRecords(updDiveRecords)
    }

    // Merges the dive records and the tank sensor records into rows ordered by timestamp:
    // the timestamp, the dive readings without their timestamp, then one tank pressure per sensor.
    private fun alignTankSensorRecords(
        record: DiveRecords,
        tankSensors: TankSensors,
    ): List<List<Double?>> {
        val records = record.recordData
        // Without a dive timestamp column nothing can be ordered, so the merge returns no rows,
        // and attachTankSensors would then set empty records.
        val diveTimestampKey =
            record.getMetaDataPosition(RecordMetaData.Key.Timestamp) ?: return emptyList()
        val sensorRecords =
            mutableListOf<DiveRecords?>().apply {
                tankSensors.tankSensors.forEachIndexed { index, _ ->
                    add(tankSensors.record(index))
                }
            }

        // In the loop, head i + 1 reads entry i of each of these lists.
        val tankSensorTimestampKeys =
            sensorRecords.mapNotNull { record ->
                record?.getMetaDataPosition(RecordMetaData.Key.Timestamp)
            }
        val tankSensorPressureKeys =
            sensorRecords.mapNotNull { record ->
                record?.getMetaDataPosition(RecordMetaData.Key.TankPressure)
            }

        // Entry 0 is the dive timestamp column and entry i + 1 is that of sensor i, matching the
        // order of the heads in each pass.
        val allTimestampKeys = mutableListOf(diveTimestampKey).apply { addAll(tankSensorTimestampKeys) }
        val combinedData = mutableListOf<List<Double?>>()
        // One read cursor per sensor, with dataIdx as the dive cursor. Each pass emits one row and
        // advances every cursor whose head held the smallest timestamp.
        val sensorIndices = MutableList(sensorRecords.size) { 0 }

        var dataIdx = 0
        // The loop ends when dive rows run out, so sensor rows stamped after the last dive row are
        // not emitted. Example: dive rows at 0 and 2 with sensor rows at 1 and 2 give rows at 0
        // (dive data, null pressure), 1 (nulls, pressure) and 2 (both), and both cursors advance
        // on the tie.
        while (dataIdx < records.size) {
            // Head 0 is the current dive row; each later head is a sensor's row at its cursor, or
            // null once that sensor is exhausted.
            val sensorArrays = mutableListOf<List<Double?>?>(records[dataIdx])
            sensorArrays.addAll(sensorRecords.mapIndexed { idx, record -> record?.recordData?.getOrNull(sensorIndices[idx]) })

            val minSensorValueIdx = mutableListOf<Pair<Double, Int>>()
            sensorArrays.mapIndexed { sensorArrayIdx, sensorArray ->
                val sensorValue = sensorArray?.getOrNull(allTimestampKeys[sensorArrayIdx])

                // Store the minimum sensor value and the index of the sensor with the minimum value
                if (sensorValue != null) {
                    // With an empty list the comparison starts from Double.MAX_VALUE, so any
                    // smaller first timestamp replaces it.
                    val minValue = minSensorValueIdx.firstOrNull()?.first ?: Double.MAX_VALUE
                    if (minValue > sensorValue) {
                        minSensorValueIdx.clear()
                        minSensorValueIdx.add(sensorValue to sensorArrayIdx)
                    } else if (minValue == sensorValue) {
                        // If multiple sensors are at the minimum value, add all of them
                        minSensorValueIdx.add(sensorValue to sensorArrayIdx)
                    }
                }
            }

            // A dive row without a timestamp cannot be placed once no other head has one, so it is skipped.
            if (minSensorValueIdx.isEmpty()) ++dataIdx

            minSensorValueIdx.firstOrNull()?.let { (time, _) ->
                val dataRow = mutableListOf<Double?>()

                dataRow.add(time) // timestamp
                sensorArrays.mapIndexed { arrayIndex, array ->
                    val isShortestDataRow = minSensorValueIdx.find { it.second == arrayIndex }
                    when {
                        isShortestDataRow != null && array != null -> {
                            when (arrayIndex) {
                                // Dive records
                                0 -> {
                                    // Add data readings without timestamp values
                                    val recordWithoutTimestamp = array.toMutableList()
                                    // The timestamp is removed by its position, so the dive
                                    // readings keep their order and the row's first column is the
                                    // shared timestamp.
                                    recordWithoutTimestamp.removeAt(diveTimestampKey)
                                    dataRow.addAll(recordWithoutTimestamp)
                                    // Increment only available index for dive data sensor
                                    ++dataIdx
                                }
                                else -> {
                                    // Head arrayIndex maps to sensor arrayIndex - 1 in both the
                                    // pressure key list and the cursor list.
                                    dataRow.add(array.getOrNull(tankSensorPressureKeys[arrayIndex - 1]))
                                    // Increment only available index for tank sensors
                                    ++sensorIndices[arrayIndex - 1]
                                }
                            }
                        }
                        // insert nulls to align data
                        else -> {
                            when (arrayIndex) {
                                // Dive records
                                0 -> {
                                    // Add nulls in place of the data readings without timestamp values
                                    dataRow.addAll(List((record.recordMetaDatas?.size ?: 0) - 1) { null })
                                }
                                else -> {
                                    // insert nulls to align data
                                    dataRow.add(null)
                                }
                            }
                        }
                    }
                }
                combinedData.add(dataRow)
            }
        }

        return combinedData
    }

    /**
     * Alerts come out in message order followed by apnea dive starts, not sorted by time.
     */
    fun buildDiveAlerts(diveDetail: DiveDetail): List<DiveAlert> {
        val alerts = mutableListOf<DiveAlert>()

        diveDetail.renrilioMessages
            ?.forEach { message ->
                val timestamp = message.timestamp?.millis ?: return@forEach
                val messageId = message.messageId ?: return@forEach
                val stringResId = RenrilioMessageNumber.idLookup[messageId]
                // A Help message counts as SOS only when senderSelfReference is exactly true;
                // otherwise it falls through to the normal text alert. Any direction other than
                // Sent, including null, is treated as received.
                if (stringResId == RenrilioMessageNumber.Help && message.senderSelfReference == true) {
                    alerts.add(
                        DiveAlert(
                            timestamp,
                            alertType =
                                if (message.direction == MessageDirection.Sent)
                                    AlertType.SosSent
                                else
                                    AlertType.SosReceived,
                        ),
                    )
                } else {
                    // Wrapping the single message in a list just yields its converted form or
                    // null. A message that cannot be converted, or whose text is null, adds no
                    // alert.
                    val renrilioMessage =
                        listOf(message)
                            .firstNotNullOfOrNull {
                                it.toRenrilioMessage()
                            }

                    // The alert data holds the text, followed by the sender only when the
                    // direction is exactly Received.
                    renrilioMessage
                        ?.getText(DiveApp.appContext)
                        ?.let { content ->
                            alerts.add(
                                DiveAlert(
                                    timestamp,
                                    alertType =
                                        if (message.direction == MessageDirection.Sent)
                                            AlertType.MessageSent
                                        else
                                            AlertType.MessageReceived,
                                    data =
                                        listOfNotNull(
                                            content,
                                            if (message.direction == MessageDirection.Received) message.sender else null,
                                        ),
                                ),
                            )
                        }
                }
            }

        // Numbering uses each dive's position among all apnea dives, so a dive without a start
        // time leaves a gap: if only the second of two dives has a start, the single alert is
        // labelled 2.
        if (diveDetail.diveType.isAnyApnea()) {
            diveDetail.apnea?.apneaDives?.orEmpty()?.let { apneaDives ->
                apneaDives.forEachIndexed { index, apneaDive ->
                    apneaDive.startTime?.let { startTime ->
                        alerts.add(
                            DiveAlert(
                                startTime.millis,
                                alertType = AlertType.Dives,
                                data = listOf((index + 1).toString()),
                            ),
                        )
                    }
                }
            }
        }

        return alerts
    }
}
