/*
 * Hands the generated LocalityType serializer to the NullableEnumSerializer base class.
 */
package com.garmin.android.apps.dive.network.here

import app.flow.NullableEnumSerializer

class LocalityTypeSerializer : NullableEnumSerializer<LocalityType>(LocalityType.serializer())
