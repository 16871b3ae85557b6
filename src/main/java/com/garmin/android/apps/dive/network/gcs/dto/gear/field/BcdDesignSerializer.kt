/*
 * Nullable enum serializer for BCDDesign, used by BCDField.design.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import app.flow.NullableEnumSerializer

internal class BcdDesignSerializer : NullableEnumSerializer<BCDDesign>(
    BCDDesign.serializer(),
)
