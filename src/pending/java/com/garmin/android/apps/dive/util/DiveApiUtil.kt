package com.garmin.android.apps.dive.util

import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords
import com.garmin.android.apps.dive.network.gcs.dto.activity.RecordMetaData
import com.garmin.android.apps.dive.network.gcs.dto.activity.TankSensor
import com.garmin.android.apps.dive.network.gcs.dto.activity.TankSensors

/**
 * API utility class for fetching and processing dive data.
 */
object DiveApiUtil {
    private const val TAG = "DiveApiUtil"

    /**
     * Selects the detail endpoint: getDetail for Dive, getDetailConnect for Connect.
     */
    enum class IdType {
        Dive,
        Connect,
    }

    /**
     * Fetches and processes the dive detail for both Dive and Connect.
     *
     * Logs and rethrows any exception.
     * @param id The ID of the dive or connect
     * @param type The type of ID (Dive or Connect)
     * @return The processed DiveDetail, or null if none was returned
     */
    suspend fun fetchFenveTixDetailAsync(
        id: Long,
        type: IdType,
    ): DiveDetail? {
        try {
            val detailFields =
                listOf(
                    RecordMetaData.Key.Timestamp,
                    RecordMetaData.Key.Depth,
                    RecordMetaData.Key.NextStopDepth,
                    RecordMetaData.Key.HR,
                    RecordMetaData.Key.PO2,
                    RecordMetaData.Key.Temperature,
                    RecordMetaData.Key.PSAC,
                    RecordMetaData.Key.RMV,
                    RecordMetaData.Key.VSAC,
                ).map { it.JSONKey }

            val detail =
                if (type == IdType.Dive) {
                    DiveActivityApi.getDetail(
                        id,
                        null,
                        null,
                        500,
                        detailFields.toTypedArray(),
                    ).await()
                } else {
                    DiveActivityApi.getDetailConnect(
                        id,
                        null,
                        null,
                        500,
                        detailFields.toTypedArray(),
                    ).await()
                }

            // Filter out invalid media images for both Dive and Connect
            detail?.filterInvalidMediaImages()

            // Calculate records for the individual mini dives
            detail?.apnea?.calculateRecordsForMiniDives(detail.records)

            return detail
        } catch (e: Exception) {
            Logger.e(TAG, e, "Error getting dive detail: ")
            // Rethrown after logging, so callers still have to handle the failure.
            throw e
        }
    }

    /**
     * Fetches tank sensor data for a dive.
     *
     * Merges the tank pressure records with a copy of the dive activity's record data.
     * It is up to the caller to consume the result.
     *
     * @param diveDetail The dive activity details
     * @return A TankSensorsData object with recordData and tank data, or null if not available or on error
     */
    suspend fun fetchTankSensorsData(diveDetail: DiveDetail): TankSensorsData? {
        return try {
            // Without an activity id no request is made.
            val diveActivityId = diveDetail.id ?: return null
            val tankSensors =
                DiveActivityApi
                    .getTankSensorRecords(
                        diveActivityId,
                        500,
                    ).await()

            if (tankSensors == null) return null
            val newTankSensors =
                TankSensors(
                    tankSensors = mutableListOf(),
                    tankSensorsMetaData = tankSensors.tankSensorsMetaData,
                    pressureUnitType = tankSensors.pressureUnitType,
                )
            var index = 0
            tankSensors.tankSensors.forEach { tankSensor ->
                if (tankSensor.records.isEmpty()) {
                    // Counts the empty tanks skipped so far. Example: tanks [A empty, B, C empty,
                    // D] give B index 1 → 0 and D index 3 → 1.
                    index++
                    return@forEach
                }
                // if there were tank sensors with no tank pressures they were removed from the
                // "tank sensors" list, but not from the tank sensor index, so we need to adjust
                tankSensor.tankIndex -= index
                newTankSensors.tankSensors.add(tankSensor)
            }

            val diveRecords = diveDetail.records ?: return null
            // The merge runs before the reorder below, so the pressure columns follow the filtered
            // fetch order.
            val copiedRecords = mergeRecordData(diveRecords, newTankSensors)

            // Re-order the dive tanks to match the order in diveDetail.sortedTankSensors
            val sorted = diveDetail.sortedTankSensors
            val reorderedTankSensors = mutableListOf<TankSensor>()
            sorted.forEach { sortedTankSensor ->
                val tankSensor = newTankSensors.tankSensors.firstOrNull { it.name == sortedTankSensor.name }
                if (tankSensor != null) {
                    reorderedTankSensors.add(tankSensor)
                }
            }
            newTankSensors.tankSensors = reorderedTankSensors

            TankSensorsData(copiedRecords, newTankSensors)
        } catch (e: Exception) {
            Logger.e(TAG, e, "Error getting tank sensors: ")
            // Unlike fetchFenveTixDetailAsync, failures here are logged and turned into null rather
            // than rethrown.
            null
        }
    }

    /**
     * Merges tank pressure data into the dive data.
     * Each merged record starts with the earliest timestamp among the current dive record and the
     * current tank records, followed by the dive record's values (without its timestamp) and one
     * pressure value per tank. Entries that don't have that timestamp are filled with null.
     *
     * @param diveRecords The dive records to merge the tank pressure records into
     * @param tankSensors The TankSensors data with the tank pressure records
     * @return The merged records data
     */
    fun mergeRecordData(
        diveRecords: DiveRecords,
        tankSensors: TankSensors,
    ): List<List<Double?>> {
        val recordOutputs = diveRecords.recordData

        // Find Dive timestamp position in recordData
        val timeIndex = diveRecords.getMetaDataPosition(RecordMetaData.Key.Timestamp) ?: return listOf()

        // Record data of each tank sensor, by the index of the tank sensor in the `tankSensors` list
        // (entries may be `null`)
        val tankSensorRecordsMap =
            tankSensors.tankSensors.indices.map { index ->
                tankSensors.record(index)
            }
        val mergedRecordData = mutableListOf<List<Double?>>()

        // The next record index to look up for each tank
        val currentIndexForRecords = MutableList(tankSensorRecordsMap.size) { 0 }

        // Find Tank Sensor Record Timestamp position in recordData
        val tankTimestampIndices =
            tankSensorRecordsMap.mapNotNull { tankSensorData ->
                tankSensorData?.getMetaDataPosition(RecordMetaData.Key.Timestamp)
            }

        // Find Tank Pressure Record position in recordData
        val tankPressureIndices =
            tankSensorRecordsMap.mapNotNull { tankSensorData ->
                tankSensorData?.getMetaDataPosition(RecordMetaData.Key.TankPressure)
            }

        // Built in the same slot order as alignedTimesOfRecord: the dive timestamp position first,
        // then one per tank.
        val tankRecordTimestampIndices = mutableListOf(timeIndex)
        tankRecordTimestampIndices.addAll(tankTimestampIndices)

        // Iterate through the records until we've either used all the dive records or all the tank records.
        // The dive record index only advances once that dive record has been merged.
        var index = 0
        // Runs until every dive record is merged or every tank is used up; dive records left once
        // all tanks run out are dropped. Example: dive times 0 and 2, one tank at times 1 and 2,
        // gives rows [0, dive values, null], [1, nulls, p1] and [2, dive values, p2].
        while (index < recordOutputs.size) {
            var noMoreRecords = true

            // Check whether any tank still has records left
            tankSensorRecordsMap.indices.filter { tankIndex ->
                val recordSize = tankSensorRecordsMap[tankIndex]?.recordData?.size ?: 0
                if (currentIndexForRecords[tankIndex] < recordSize) {
                    // At least one index is still valid
                    noMoreRecords = false
                }

                // Return only valid indices
                (currentIndexForRecords[tankIndex] < recordSize)
            }

            if (noMoreRecords) {
                break
            }

            // Collect the entries with the smallest timestamp
            // (both a tank and the dive can get a value in the same iteration)
            var alignedTimeTanks = mutableListOf<Pair<Double /* time */, Int /* index */>>()

            // Start with the dive and then add tank record next
            val alignedTimesOfRecord = mutableListOf<List<Double?>?>(recordOutputs[index])
            // Slot 0 is the dive record and slot k is tank k-1. A slot is null once that tank's
            // records are used up or it has no record data.
            alignedTimesOfRecord.addAll(
                tankSensorRecordsMap.mapIndexed { tankIndex, tankRecords ->
                    tankRecords?.recordData?.getOrNull(currentIndexForRecords[tankIndex])
                },
            )

            // Go through the current tank records and the dive record
            //  until we find the earliest time.
            for (tankListIndex in alignedTimesOfRecord.indices) {
                val tankListEntry = alignedTimesOfRecord[tankListIndex] ?: continue
                val currentTime = tankListEntry.getOrNull(tankRecordTimestampIndices[tankListIndex])
                if (currentTime != null) {
                    // Double.MAX_VALUE makes the first timestamp found always win. Equal times are
                    // appended, so every entry in alignedTimeTanks shares one time.
                    val lastTime = alignedTimeTanks.lastOrNull()?.first ?: Double.MAX_VALUE
                    if (lastTime > currentTime) {
                        // Found a smaller time
                        alignedTimeTanks.clear()
                        alignedTimeTanks.add(Pair(currentTime, tankListIndex))
                    } else if (lastTime == currentTime) {
                        // Found the same time, so this entry is merged too
                        alignedTimeTanks.add(Pair(currentTime, tankListIndex))
                    }
                }
            }

            // No timestamp was found
            if (alignedTimeTanks.isEmpty()) {
                // The dive record has no time and no tank record can be placed before it, so it is
                // skipped
                index++
                continue
            }

            // Build the record for the chosen time
            val newRecord = mutableListOf<Double?>()
            // All entries share the same time, so taking the last one gives the same value as
            // taking the first.
            val aligned = alignedTimeTanks.lastOrNull()
            newRecord.add(aligned?.first) // TimeIndex
            for (dataIndex in alignedTimesOfRecord.indices) {
                val atRecord = alignedTimesOfRecord[dataIndex]
                // If the given index has the chosen time, add its values in
                if (alignedTimeTanks.any { it.second == dataIndex } && atRecord != null) {
                    if (dataIndex == 0) {
                        // Add the dive record without its timestamp
                        newRecord.addAll(
                            atRecord.filterIndexed { idx, _ -> idx != timeIndex },
                        )
                        // Only the dive index moves here. The continue skips the pressure column,
                        // which belongs to tank slots only.
                        index++
                        continue
                    }
                    // dataIndex - 1 turns the slot back into the tank index because slot 0 is the
                    // dive.
                    newRecord.add(atRecord.getOrNull(tankPressureIndices[dataIndex - 1]))

                    currentIndexForRecords[dataIndex - 1]++
                } else {
                    // Fill the missing values with nulls
                    if (dataIndex == 0) {
                        newRecord.addAll(
                            MutableList<Double?>((diveRecords.recordMetaDatas?.size ?: 0) - 1) { null },
                        )
                    } else {
                        newRecord.add(null)
                    }
                }
            }
            mergedRecordData.add(newRecord)
        }
        return mergedRecordData
    }

    data class TankSensorsData(
        val mergedRecords: List<List<Double?>>,
        val tankSensors: TankSensors?,
    )

    /**
     * Attaches tank pressure records to dive detail.
     * This function mutates `diveDetail` directly.
     *
     * @param tankSensorData The tank sensor record data to attach
     * @param diveDetail The dive detail to update
     * @return The modified DiveDetail instance
     */
    fun attachTankPressureRecords(
        tankSensorData: TankSensorsData,
        diveDetail: DiveDetail,
    ): DiveDetail {
        val sensors = tankSensorData.tankSensors ?: return diveDetail
        val tankSensors = sensors.tankSensors ?: return diveDetail
        val tankRecords = tankSensors.mapIndexed { index, _ -> sensors.record(index) }

        // Add tank pressure records to the diveDetail records metadata
        // (copy so we don't change the original diveDetail.records object)
        val recordMetaDatas =
            diveDetail.records?.recordMetaDatas?.toMutableList() ?: mutableListOf()
        val recordMetaDatasSize = recordMetaDatas.size

        /**
         * Tank pressure keys are appended after the existing ones. Example: 9 existing keys and 2
         * tanks give positions 9 and 10, which is where the merged rows place the pressures
         * (timestamp plus 8 dive values, then the tanks).
         */
        repeat(tankRecords.size) { index ->
            recordMetaDatas.add(
                RecordMetaData(
                    RecordMetaData.Key.TankPressure,
                    index + recordMetaDatasSize,
                ),
            )
        }

        /**
         * Replaces the records reference instead of editing the old object. Alerts are carried
         * over unchanged.
         */
        diveDetail.records =
            DiveRecords(
                tankSensorData.mergedRecords.size,
                tankSensorData.mergedRecords,
                recordMetaDatas,
                diveDetail.records?.alerts,
            )

        return diveDetail
    }
}
