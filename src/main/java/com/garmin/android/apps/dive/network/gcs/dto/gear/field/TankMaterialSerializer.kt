/*
 * Builds TankMaterial's nullable-enum serializer from the enum's generated serializer.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import app.flow.NullableEnumSerializer

class TankMaterialSerializer : NullableEnumSerializer<TankMaterial>(TankMaterial.serializer())
