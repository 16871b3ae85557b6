/*
 * Wraps the generated Manufacturer serializer in NullableEnumSerializer.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear

import app.flow.NullableEnumSerializer

class ManufacturerSerializer : NullableEnumSerializer<Manufacturer>(Manufacturer.serializer())
