/*
 * Holds the state that registration batches share. registrationScope runs the database updates,
 * and its SupervisorJob stops one failed update from cancelling the others. isRegistering lets
 * only one batch run at a time.
 */
package app.tsb

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import app.dive.util3.CoroutineScopeFactory
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import java.util.concurrent.atomic.AtomicBoolean

object TsbRegistrationManager {
    val registrationScope = CoroutineScopeFactory.create(SupervisorJob())
    val isRegistering = AtomicBoolean(false)

    /**
     * A Tsb qualifies only when needsRegistration is true; a null value is skipped.
     */
    suspend fun fetchTsbsNeedingRegistration(): List<Tsb> =
        TsbRepository.queryTsbList().filter { it.needsRegistration == true }

    /** Registers the buoys that still need it, all at once; see registerPendingTsbs. */
    suspend fun uploadUnknownReservedTrainingTsbDevices() = coroutineScope { registerPendingTsbs() }
}
