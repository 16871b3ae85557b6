/*
 * Wraps SlateType's generated serializer in NullableEnumSerializer; SlateField.type uses it for
 * serialization.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import app.flow.NullableEnumSerializer

class SlateTypeSerializer : NullableEnumSerializer<SlateType>(SlateType.serializer())
