/*
 * Passes the generated MessageDirection serializer to NullableEnumSerializer as its base.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import app.flow.NullableEnumSerializer

class MessageDirectionSerializer : NullableEnumSerializer<MessageDirection>(MessageDirection.serializer())
