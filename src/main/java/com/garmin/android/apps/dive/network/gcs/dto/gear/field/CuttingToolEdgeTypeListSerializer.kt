/*
 * Serializes lists of CuttingToolEdgeType through NullFilteringListSerializer, using
 * CuttingToolEdgeTypeSerializer for each element.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import serialization.NullFilteringListSerializer

internal class CuttingToolEdgeTypeListSerializer :
    NullFilteringListSerializer<CuttingToolEdgeType>(CuttingToolEdgeTypeSerializer())
