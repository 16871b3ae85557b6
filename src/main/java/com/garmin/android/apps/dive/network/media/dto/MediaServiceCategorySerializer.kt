/*
 * Wraps the generated MediaServiceCategory serializer in NullableEnumSerializer, and
 * MediaServiceCategory.toString encodes through it.
 */
package com.garmin.android.apps.dive.network.media.dto

import app.flow.NullableEnumSerializer

class MediaServiceCategorySerializer : NullableEnumSerializer<MediaServiceCategory>(MediaServiceCategory.serializer())
