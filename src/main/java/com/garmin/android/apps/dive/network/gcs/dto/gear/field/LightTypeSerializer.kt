/*
 * Binds LightType's generated serializer into NullableEnumSerializer, which LightField's type
 * property uses.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import app.flow.NullableEnumSerializer

class LightTypeSerializer : NullableEnumSerializer<LightType>(LightType.serializer())
