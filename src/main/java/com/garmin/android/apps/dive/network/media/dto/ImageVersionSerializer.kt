/*
 * Wraps the generated ImageVersion serializer in NullableEnumSerializer, which UploadedMedia's
 * nullable imageVersion field uses.
 */
package com.garmin.android.apps.dive.network.media.dto

import app.flow.NullableEnumSerializer

class ImageVersionSerializer : NullableEnumSerializer<ImageVersion>(ImageVersion.serializer())
