/*
 * Serializer for GearType built on FallbackEnumSerializer, with Other given as its fallback.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear

import app.flow.FallbackEnumSerializer

class GearTypeSerializer : FallbackEnumSerializer<GearType>(GearType.serializer(), GearType.Other)
