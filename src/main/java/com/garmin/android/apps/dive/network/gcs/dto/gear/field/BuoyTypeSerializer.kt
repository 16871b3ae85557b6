/*
 * Wraps the generated BuoyType serializer in NullableEnumSerializer.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import app.flow.NullableEnumSerializer

class BuoyTypeSerializer : NullableEnumSerializer<BuoyType>(BuoyType.serializer())
