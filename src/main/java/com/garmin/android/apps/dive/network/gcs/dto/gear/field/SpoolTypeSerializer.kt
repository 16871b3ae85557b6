package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import app.flow.NullableEnumSerializer

/**
 * Lets SpoolType fields use the shared nullable enum serializer through annotations.
 */
internal class SpoolTypeSerializer : NullableEnumSerializer<SpoolType>(SpoolType.serializer())
