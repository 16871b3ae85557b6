/*
 * Passes the generated MessagingMode serializer to NullableEnumSerializer as its base.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import app.flow.NullableEnumSerializer

class MessagingModeSerializer : NullableEnumSerializer<MessagingMode>(MessagingMode.serializer())
