/*
 * Builds a NullableEnumSerializer from the generated ApneaSectionType enum serializer.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import app.flow.NullableEnumSerializer

class ApneaSectionTypeSerializer : NullableEnumSerializer<ApneaSectionType>(ApneaSectionType.serializer())
