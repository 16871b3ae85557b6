/*
 * Serializes a single BadgeType through IntValueEnumSerializer; BadgeTypeListSerializer uses it
 * for list elements.
 */
package com.garmin.android.apps.dive.network.gc.dto

import app.flow.IntValueEnumSerializer

class BadgeTypeSerializer : IntValueEnumSerializer<BadgeType>(BadgeType::class.java)
