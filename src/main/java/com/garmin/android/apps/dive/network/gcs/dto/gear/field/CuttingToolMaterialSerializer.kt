/*
 * Wraps the generated CuttingToolMaterial serializer in NullableEnumSerializer for the nullable
 * material property.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import app.flow.NullableEnumSerializer

class CuttingToolMaterialSerializer : NullableEnumSerializer<CuttingToolMaterial>(CuttingToolMaterial.serializer())
