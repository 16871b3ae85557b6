/*
 * Wraps the generated SortOrder serializer in NullableEnumSerializer.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear

import app.flow.NullableEnumSerializer

class SortOrderSerializer : NullableEnumSerializer<SortOrder>(SortOrder.serializer())
