/*
 * Serializes BadgeAssocType through IntValueEnumSerializer, which is given the enum's Java class.
 */
package com.garmin.android.apps.dive.network.gc.dto

import app.flow.IntValueEnumSerializer

class BadgeAssocTypeSerializer : IntValueEnumSerializer<BadgeAssocType>(BadgeAssocType::class.java)
