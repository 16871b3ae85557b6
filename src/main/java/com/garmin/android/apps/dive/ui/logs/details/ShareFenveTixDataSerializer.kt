/*
 * Declares a kotlinx serializer for ShareFenveTixData, whose members the serialization plugin
 * generates from that class's properties.
 */
package com.garmin.android.apps.dive.ui.logs.details

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializer

@OptIn(ExperimentalSerializationApi::class)
@Serializer(forClass = DiveShareStatsViewModel.ShareFenveTixData::class)
object ShareFenveTixDataSerializer
