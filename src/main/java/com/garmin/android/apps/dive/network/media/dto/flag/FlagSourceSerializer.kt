package com.garmin.android.apps.dive.network.media.dto.flag

import app.flow.NullableEnumSerializer

/**
 * Serializer for [FlagSource] values.
 */
class FlagSourceSerializer : NullableEnumSerializer<FlagSource>(
    FlagSource.serializer()
)
