/*
 * Passes the enum's generated serializer to NullableEnumSerializer for the nullable length field.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import app.flow.NullableEnumSerializer

class ExposureSuitLengthSerializer : NullableEnumSerializer<ExposureSuitLength>(ExposureSuitLength.serializer())
