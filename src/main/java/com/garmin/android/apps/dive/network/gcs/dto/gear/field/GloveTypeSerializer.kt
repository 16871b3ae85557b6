/*
 * Wraps GloveType's generated serializer in NullableEnumSerializer, which GloveField uses for its
 * type.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import app.flow.NullableEnumSerializer

class GloveTypeSerializer : NullableEnumSerializer<GloveType>(GloveType.serializer())
