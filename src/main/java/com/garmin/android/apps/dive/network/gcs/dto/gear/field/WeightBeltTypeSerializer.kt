/*
 * Passes the generated WeightBeltType serializer into NullableEnumSerializer for WeightBeltField's
 * type property.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import app.flow.NullableEnumSerializer

class WeightBeltTypeSerializer : NullableEnumSerializer<WeightBeltType>(WeightBeltType.serializer())
