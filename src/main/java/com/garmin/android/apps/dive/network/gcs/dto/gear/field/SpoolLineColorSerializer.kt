package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import app.flow.NullableEnumSerializer

/**
 * Lets SpoolLineColor fields use the shared nullable enum serializer through annotations.
 */
internal class SpoolLineColorSerializer : NullableEnumSerializer<SpoolLineColor>(SpoolLineColor.serializer())
