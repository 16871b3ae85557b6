/*
 * Makes RegulatorType properties serialize as nullable enum values.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import app.flow.NullableEnumSerializer

class RegulatorTypeSerializer : NullableEnumSerializer<RegulatorType>(RegulatorType.serializer())
