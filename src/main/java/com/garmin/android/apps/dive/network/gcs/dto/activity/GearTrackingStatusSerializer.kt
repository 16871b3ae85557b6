/*
 * A GearTrackingStatus serializer built by passing the enum's generated serializer to
 * NullableEnumSerializer.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import app.flow.NullableEnumSerializer

class GearTrackingStatusSerializer : NullableEnumSerializer<GearTrackingStatus>(
    GearTrackingStatus.serializer()
)
