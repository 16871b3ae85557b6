/*
 * Wraps ImageVersion's generated serializer in NullableEnumSerializer for Image.version.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import app.flow.NullableEnumSerializer

class ImageVersionSerializer : NullableEnumSerializer<ImageVersion>(ImageVersion.serializer())
