package com.garmin.android.apps.dive.network.gcs.dto.activity

import app.flow.NullableEnumSerializer

/**
 * Wraps the generated serializer so SerialName wire values still apply.
 */
class EventTypeSerializer: NullableEnumSerializer<EventType>(EventType.serializer())
