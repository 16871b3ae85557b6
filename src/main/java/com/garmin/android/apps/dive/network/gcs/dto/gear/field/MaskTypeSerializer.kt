/*
 * Wraps MaskType's generated serializer for MaskField's nullable type property.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import app.flow.NullableEnumSerializer

class MaskTypeSerializer : NullableEnumSerializer<MaskType>(MaskType.serializer())
