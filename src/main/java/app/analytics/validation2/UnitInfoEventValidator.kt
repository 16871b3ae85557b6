/*
 * Rejects an event with no parameters, then checks its name against the names produced by mapping
 * IntEnumHelpers.b(5) through ConstantMappers.getEventName. Those events must carry a UnitInfo
 * parameter, and all other events pass only if their name is in knownEventNames.
 */
package app.analytics.validation2

import app.remoteconfig.ConstantMappers
import analytics.AnalyticEvent
import analytics.EventValidator
import com.airbnb.lottie.IntEnumHelpers
import com.garmin.analytics.omt.eventValidators.OmtEventValidationException

class UnitInfoEventValidator(
    val knownEventNames: List<String>
) : EventValidator {
    override fun validate(event: AnalyticEvent): Boolean {
        val params = event.parameters
        if (params.isEmpty()) {
            throw OmtEventValidationException("empty parameter list", null)
        }

        // Events that must carry a UnitInfo parameter
        val unitInfoReqNames: List<String?> = IntEnumHelpers.b(5).map { ConstantMappers.getEventName(it) }
        val eventName = event.name
        // An event in the UnitInfo set returns true without being checked against knownEventNames.
        if (eventName in unitInfoReqNames) {
            val unitParam = params.firstOrNull { it.key == "UnitInfo" }
            if (unitParam == null) {
                throw OmtEventValidationException("parameter [UnitInfo] missing", null)
            }
            return true
        }
        // Returns false rather than throwing, so an unknown name is a soft failure.
        return eventName in knownEventNames
    }
}
