/*
 * Passes the generated MessageSource serializer to NullableEnumSerializer as its base.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import app.flow.NullableEnumSerializer

class MessageSourceSerializer : NullableEnumSerializer<MessageSource>(MessageSource.serializer())
