/*
 * Wraps DueIndicator's generated enum serializer in the shared NullableEnumSerializer.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear

import app.flow.NullableEnumSerializer

internal class DueIndicatorSerializer : NullableEnumSerializer<DueIndicator>(DueIndicator.serializer())
