/*
 * Nullable enum serializer for BCDType, used by BCDField.type.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import app.flow.NullableEnumSerializer

internal class BcdTypeSerializer : NullableEnumSerializer<BCDType>(
    BCDType.serializer(),
)
