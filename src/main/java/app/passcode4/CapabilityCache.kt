package app.passcode4

import app.logging.LogConfigurator
import app.passcode2.DevicePasscodeRepository
import app.dive.util3.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Per-unit answer to "does the device's wallet hold cards", with one shared lookup per unit.
 * WalletCache's disconnect listener marks a unit's answer stale; LoadDeviceJob reads it.
 */
object CapabilityCache {

    /** A unit's last answer; a stale one is looked up again before use. */
    class CachedResult(val value: Boolean?, val stale: Boolean)

    /** WalletCache's scope, so cancelling one session does not cancel a lookup others await. */
    val scope: CoroutineScope = WalletCache.scope

    val resultsLock = ReentrantLock()
    val results = mutableMapOf<Long, CachedResult>()

    val requestsLock = ReentrantLock()
    val requests = mutableMapOf<Long, Deferred<Boolean?>>()

    /** Keeps the unit's last value but marks it stale; an unknown unit is left alone. */
    fun invalidate(unitId: Long) {
        resultsLock.withLock {
            val cached = results[unitId] ?: return
            results[unitId] = CachedResult(cached.value, true)
        }
    }

    /**
     * Asks the device whether its wallet holds cards and stores the answer; when the device
     * can't be read, the previous value (if any) is kept and returned, still stale.
     */
    suspend fun loadHasCards(macAddress: String, cached: CachedResult?, unitId: Long): Boolean? {
        val hasCards = try {
            DevicePasscodeRepository(unitId, LogConfigurator(18)).isWalletSetup()
        } catch (e: Exception) {
            AppLogger.error("PasscodeStatusManager", "Failed to read the wallet of $macAddress.", null)
            return cached?.value
        }
        resultsLock.withLock {
            results[unitId] = CachedResult(hasCards, false)
        }
        return hasCards
    }
}
