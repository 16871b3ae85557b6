package com.garmin.android.apps.dive.network.gcs.dto.settings

import app.flow.FallbackEnumSerializer

/** Decodes [PrivacyVisibility], falling back to [PrivacyVisibility.OnlyMe]. */
class PrivacyVisibilitySerializer : FallbackEnumSerializer<PrivacyVisibility>(
    mSerializer = PrivacyVisibility.serializer(),
    mDefaultValue = PrivacyVisibility.OnlyMe
)
