package com.garmin.android.apps.dive.network.gcs.dto.activity

import app.flow.FallbackEnumSerializer

// Unknown values decode to Other.
class ActivitySourceSerializer : FallbackEnumSerializer<ActivitySource>(
    ActivitySource.serializer(),
    ActivitySource.Other
)
