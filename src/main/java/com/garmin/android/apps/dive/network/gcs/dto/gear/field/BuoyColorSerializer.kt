/*
 * Gives BuoyField's color property a NullableEnumSerializer built from BuoyColor's generated
 * serializer.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import app.flow.NullableEnumSerializer

class BuoyColorSerializer : NullableEnumSerializer<BuoyColor>(BuoyColor.serializer())
