/*
 * Passes the generated WeatherDescription serializer into NullableEnumSerializer, fixing its type.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import app.flow.NullableEnumSerializer

class WeatherDescriptionSerializer : NullableEnumSerializer<WeatherDescription>(
        WeatherDescription.serializer()
)
