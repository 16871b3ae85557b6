package com.garmin.android.apps.dive.network.gcs.dto.activity

import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import app.flow.NullableEnumSerializer

/**
 * Visible only in this module; wraps the generated GearType serializer in NullableEnumSerializer.
 */
internal class NullGearTypeSerializer : NullableEnumSerializer<GearType>(GearType.serializer())
