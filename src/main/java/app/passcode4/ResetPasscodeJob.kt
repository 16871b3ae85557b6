/*
 * Resets the unit's passcode through DevicePasscodeRepository. Any exception is logged and turned
 * into false, which the caller treats as a failed reset.
 */
package app.passcode4

import app.logging.LogConfigurator
import app.passcode2.DevicePasscodeRepository
import app.dive.util3.AppLogger

class ResetPasscodeJob(private val unitId: Long) {

    suspend operator fun invoke(): Boolean = try {
        DevicePasscodeRepository(unitId, LogConfigurator(18)).resetPasscode()
    } catch (e: Exception) {
        AppLogger.error("PasscodeStatusManager", "Failed to reset passcode.", null)

        false
    }

}
