/*
 * Returns a timeout in milliseconds: maxSeconds when scanType is 0, otherwise minSeconds.
 */
package app.allebex

class TimeoutSettingsProvider(
    val timeSettings: RetryDelay,
    val scanType: Int) : () -> Long {
    override fun invoke(): Long {
        return if (scanType == 0) {
            timeSettings.maxSeconds * 1000
        } else {
            timeSettings.minSeconds * 1000
        }
    }
}
