/*
 * Lets nullable ScooterSpeedUnit fields reuse the enum's generated serializer.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import app.flow.NullableEnumSerializer

class ScooterSpeedUnitSerializer : NullableEnumSerializer<ScooterSpeedUnit>(ScooterSpeedUnit.serializer())
