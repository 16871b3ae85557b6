/*
 * Gives BuoyField's flagType a NullableEnumSerializer built from the generated enum serializer.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import app.flow.NullableEnumSerializer

class BuoyFlagTypeSerializer : NullableEnumSerializer<BuoyFlagType>(BuoyFlagType.serializer())
