/*
 * Wraps SnorkelType's generated serializer in NullableEnumSerializer for use with
 * @Serializable(with = ...).
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import app.flow.NullableEnumSerializer

class SnorkelTypeSerializer : NullableEnumSerializer<SnorkelType>(SnorkelType.serializer())
