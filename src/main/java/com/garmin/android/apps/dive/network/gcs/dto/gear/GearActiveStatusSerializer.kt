/*
 * Wraps GearActiveStatus's generated serializer; GearActiveStatus.JSONKey encodes through it.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear

import app.flow.NullableEnumSerializer

internal class GearActiveStatusSerializer : NullableEnumSerializer<GearActiveStatus>(GearActiveStatus.serializer())
