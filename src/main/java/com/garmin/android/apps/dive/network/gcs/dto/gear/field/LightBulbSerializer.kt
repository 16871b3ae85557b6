/*
 * Wraps the generated LightBulb enum serializer in NullableEnumSerializer for use on fields.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import app.flow.NullableEnumSerializer

class LightBulbSerializer : NullableEnumSerializer<LightBulb>(LightBulb.serializer())
