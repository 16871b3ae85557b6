/*
 * Wraps the generated CuttingToolEdgeType serializer in NullableEnumSerializer, which the list
 * serializer uses for each element.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import app.flow.NullableEnumSerializer

class CuttingToolEdgeTypeSerializer : NullableEnumSerializer<CuttingToolEdgeType>(
    CuttingToolEdgeType.serializer()
)
