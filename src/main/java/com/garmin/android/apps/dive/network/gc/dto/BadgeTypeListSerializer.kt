/*
 * Serializes lists of BadgeType with NullFilteringListSerializer, wrapping a new
 * BadgeTypeSerializer for the elements.
 */
package com.garmin.android.apps.dive.network.gc.dto

import serialization.NullFilteringListSerializer

class BadgeTypeListSerializer : NullFilteringListSerializer<BadgeType>(BadgeTypeSerializer())
