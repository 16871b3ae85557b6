/*
 * Builds a StoredAccessPoint from the entered fields and reads the device's stored list. It then
 * checks the list against its capacity and writes it back with the new entry first. The outcome is
 * published as OperationHandled on the view model's state flow rather than returned, and the
 * activity picks up successes from there.
 */
package app.security.ui

import app.crypto.WifiDataHandler
import base.OperationHandled
import com.garmin.android.wifisettings.ui.common.AddNetworkViewModel
import com.garmin.proto.generated.WifiSetup.SecurityType
import com.garmin.proto.generated.WifiSetup.StoredAccessPoint
import com.google.protobuf.ByteString
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import wifisetup.isOpenSecurity
import wifisetup.isHexKey

/**
 * Puts the new access point ahead of the stored ones. Success or failure goes to model.stateFlow;
 * exceptions other than cancellation are not rethrown.
 */
internal suspend fun buildNetworkTask(
    ssid: String,
    mac: String?,
    security: SecurityType,
    password: String?,
    repo: WifiDataHandler,
    model: AddNetworkViewModel,
) {

    val newNetwork = StoredAccessPoint.newBuilder()
        .setSsid(ssid)
        .apply { mac?.let { setMacAddress(ByteString.copyFromUtf8(it)) } }
        .setSecurityType(security)
        .let { aBuilder ->
            val pass = if (password.isNullOrBlank() || security.isOpenSecurity()) null else password
            pass?.let {
                aBuilder
                    .setPassword(ByteString.copyFrom(it.toByteArray()))
                    .setPasswordLen(it.length)
                    .setPasswordIsHex(isHexKey(it, security))
            } ?: aBuilder
                .setPasswordLen(0)
                .setPasswordIsHex(false)
        }.build()

    coroutineScope {
        try {
            val existingNetworks = repo.retrieveNetworks()
            // The list counts as full once the stored count reaches maxAccessPoints; error
            // throws, and the catch below reports it.
            if (existingNetworks.storedNetworks.size >= existingNetworks.maxAccessPoints) {
                error("Device already has max number of networks stored.")
            }

            // Prepending keeps the older networks in their existing order behind the new one.
            val updatedNetworks = listOf(newNetwork) + existingNetworks.storedNetworks
            repo.storeNetworks(updatedNetworks)
            model.stateFlow.value = OperationHandled(Result.success(newNetwork))
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            AddNetworkViewModel.logger.warn("Failed to save new network to device: ${ex.message}")
            // Failures, including the capacity error, reach observers as a failed Result, so the
            // activity's saveNetwork is not called for them.
            model.stateFlow.value = OperationHandled(Result.failure(ex))
        }
    }
}
