package mivivel

import app.flow.FallbackEnumSerializer
import com.garmin.android.apps.dive.managers.gear.GearServiceType

/**
 * When decoding, values no constant matches become General, the type that a missing service type
 * is stored as.
 */
class GearServiceTypeSerializer : FallbackEnumSerializer<GearServiceType>(GearServiceType.serializer(), GearServiceType.General)
