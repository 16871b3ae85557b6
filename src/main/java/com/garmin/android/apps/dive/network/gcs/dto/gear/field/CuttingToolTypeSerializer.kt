/*
 * Passes the generated CuttingToolType serializer to NullableEnumSerializer as its delegate.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import app.flow.NullableEnumSerializer

internal class CuttingToolTypeSerializer : NullableEnumSerializer<CuttingToolType>(CuttingToolType.serializer())
