/*
 * Wraps the generated MediaStatus serializer in NullableEnumSerializer, which UploadedMedia's
 * nullable status field uses.
 */
package com.garmin.android.apps.dive.network.media.dto

import app.flow.NullableEnumSerializer

class MediaStatusSerializer : NullableEnumSerializer<MediaStatus>(MediaStatus.serializer())
