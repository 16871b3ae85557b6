/*
 * Passes the generated DueDate serializer to NullableEnumSerializer as its delegate.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import app.flow.NullableEnumSerializer

internal class DueDateSerializable : NullableEnumSerializer<DueDate>(DueDate.serializer())
