/*
 * Wraps the generated PressureUnitType serializer in the shared NullableEnumSerializer base.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import app.flow.NullableEnumSerializer

class PressureUnitTypeSerializer : NullableEnumSerializer<PressureUnitType>(PressureUnitType.serializer())
