/*
 * Builds the ActivitySubcategoryType serializer by giving FallbackEnumSerializer the generated
 * enum serializer and the Other constant.
 */
package com.garmin.android.apps.dive.network.gc.dto

import app.flow.FallbackEnumSerializer

class ActivitySubcategoryTypeSerializer :
    FallbackEnumSerializer<ActivitySubcategoryType>(
        ActivitySubcategoryType.serializer(),
        ActivitySubcategoryType.Other
    )
