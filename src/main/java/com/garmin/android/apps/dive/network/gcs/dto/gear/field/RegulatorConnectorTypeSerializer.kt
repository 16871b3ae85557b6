/*
 * Wraps the generated RegulatorConnectorType serializer in NullableEnumSerializer.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import app.flow.NullableEnumSerializer

class RegulatorConnectorTypeSerializer :
    NullableEnumSerializer<RegulatorConnectorType>(RegulatorConnectorType.serializer())
