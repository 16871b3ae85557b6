package app.config

import app.device.ClientConfiguration
import com.garmin.android.deviceinterface.BluetoothDeviceCandidate
import java.util.EnumSet

object ConfigurationUtils {

    /**
     * The configuration a connection to [candidate] uses: a copy of [base] whose service types are
     * the candidate's own client service types when it names any, and the base's otherwise. The
     * base itself is left unchanged.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun applyClientServiceTypes(base: ClientConfiguration, candidate: BluetoothDeviceCandidate): ClientConfiguration {
        val configuration = ClientConfiguration()
        configuration.clientId = base.clientId
        configuration.btcUuid = base.btcUuid
        configuration.maxRetries = base.maxRetries
        configuration.autoReconnect = base.autoReconnect
        configuration.dedicatedGfdiServiceUuids.addAll(base.dedicatedGfdiServiceUuids)
        val candidateTypes = candidate.clientServiceTypes
        configuration.serviceTypes = if (candidateTypes != null && candidateTypes.isNotEmpty()) {
            EnumSet.copyOf(candidateTypes.toList())
        } else {
            base.serviceTypes
        }
        return configuration
    }
}
