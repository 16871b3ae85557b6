package com.garmin.android.apps.dive.network.here

import app.flow.NullableEnumSerializer

/**
 * Built on the generated enum serializer, so wire names come from the SerialName entries.
 */
class AdministrativeAreaTypeSerializer :
    NullableEnumSerializer<AdministrativeAreaType>(AdministrativeAreaType.serializer())
