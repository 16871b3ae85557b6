/*
 * Binds AlertType's generated serializer to the shared NullableEnumSerializer base class.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import app.flow.NullableEnumSerializer

class AlertTypeSerializer : NullableEnumSerializer<AlertType>(AlertType.serializer())
