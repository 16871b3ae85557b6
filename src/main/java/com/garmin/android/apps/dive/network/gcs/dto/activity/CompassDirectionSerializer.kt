package com.garmin.android.apps.dive.network.gcs.dto.activity

import app.flow.NullableEnumSerializer

/**
 * Serializes CompassDirection through NullableEnumSerializer, built on the enum's generated
 * serializer.
 */
class CompassDirectionSerializer : NullableEnumSerializer<CompassDirection>(CompassDirection.serializer())
