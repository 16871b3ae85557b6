/*
 * Binds the generic IntValueEnumSerializer to AckState by passing the enum's Java class.
 */
package com.garmin.android.apps.dive.network.tsb.dto

import app.flow.IntValueEnumSerializer

class AckStateSerializer : IntValueEnumSerializer<AckState>(AckState::class.java)
