/*
 * Lets SpearType fields use the shared nullable enum serializer through annotations.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import app.flow.NullableEnumSerializer

internal class SpearTypeSerializer : NullableEnumSerializer<SpearType>(SpearType.serializer())
