/*
 * Handles the server's reply to a device-removal request and then clears the device's local
 * traces. A failed call or a non-2xx reply is logged, clears the shared in-progress flag and goes
 * to the caller's failure callback. On success, a background thread reads the device's stored MAC
 * addresses. If it finds any, it removes each from the transfer helper, deletes the device from
 * the app database, and finishes from the database callback. The shared in-progress flag is set
 * back to false on every path that ends the request.
 */
package com.garmin.device.pairing.impl.retrofit

import app.pairing2.PairingConstants
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.filetransfer.TransferHelper
import util.MathUtil
import com.garmin.device.pairing.initializer.PairingDatabaseDelegate
import com.garmin.device.pairing.initializer.PairingInitializer
import com.garmin.device.pairing.initializer.PairingServerDelegate
import kotlin.jvm.internal.Ref

class RemoveDeviceCallback(
    private val deviceUnitId: Long,
    private val delegate: PairingRetrofitServerDelegate,
    private val isInProgress: Ref.BooleanRef,
    private val callback: PairingServerDelegate.PairingServerCallback<PairingConstants>?,
    private val isPrimaryUser: Boolean
) : Callback<Void> {

    override fun onFailure(call: Call<Void>, t: Throwable) {
        this.delegate.mLogger.error("removeDevice failed", t)
        // The flag is cleared before the caller is notified, so code that runs inside the caller's
        // callback already sees no removal in progress.
        this.isInProgress.element = false
        this.callback?.onFailure(t)
    }

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        if (!response.isSuccessful) {
            // For example, a 404 reply produces the message "removeDevice failed with HTTP 404".
            val error = Exception("removeDevice failed with HTTP ${response.code()}")
            this.delegate.mLogger.error("removeDevice failed", error)
            this.isInProgress.element = false
            this.callback?.onFailure(error)
            return
        }
        // The stored MAC addresses are cleaned up on a separate thread
        Thread {
            val macAddresses = PairingInitializer.databaseDelegate.getMacAddresses(deviceUnitId)
            // An empty map skips the transfer-helper, database, disconnect and broadcast steps,
            // and the request goes straight to the plain success path at the end of the thread.
            if (macAddresses.isNotEmpty()) {
                for (mac in macAddresses.values) {
                    TransferHelper.getInstance().removeDevice(mac)
                }
                // Deletion is asynchronous, so success or failure is reported from the database
                // callback below rather than from this thread.
                PairingInitializer.databaseDelegate.deleteFromAppDatabase(
                    PairingInitializer.dataCallback.appContext,
                    deviceUnitId,
                    null,
                    object : PairingDatabaseDelegate.PairingDatabaseCallback<Void> {

                        // The order here is disconnect, log, clear the flag, broadcast the removal
                        // with the unit id, notify the delegate, and only then complete the
                        // caller's callback.
                        override fun onComplete(value: Void?) {
                            this@RemoveDeviceCallback.delegate.disconnectDevice(
                                this@RemoveDeviceCallback.deviceUnitId,
                                macAddresses.values
                            )
                            this@RemoveDeviceCallback.delegate.mLogger.debug("removeDevice(${this@RemoveDeviceCallback.deviceUnitId}) success")
                            this@RemoveDeviceCallback.isInProgress.element = false
                            MathUtil.sendBroadcast(
                                PairingInitializer.dataCallback.appContext,
                                "com.garmin.device.sharing.management.ACTION_DEVICE_REMOVED",
                                this@RemoveDeviceCallback.deviceUnitId,
                                null
                            )
                            this@RemoveDeviceCallback.delegate.onDeviceRemoved(
                                this@RemoveDeviceCallback.deviceUnitId,
                                macAddresses.values
                            )
                            this@RemoveDeviceCallback.callback?.onComplete(
                                PairingConstants()
                            )
                        }

                        // The device is still disconnected by its MAC addresses even though the
                        // database delete failed, but the caller receives the failure.
                        override fun onFailure(t: Throwable) {
                            this@RemoveDeviceCallback.delegate.mLogger.error("removeDevice delete from db failed", t)
                            this@RemoveDeviceCallback.delegate.disconnectDevice(
                                this@RemoveDeviceCallback.deviceUnitId,
                                macAddresses.values
                            )
                            this@RemoveDeviceCallback.isInProgress.element = false
                            this@RemoveDeviceCallback.callback?.onFailure(t)
                        }
                    }
                )
                // This return is required. Without it, the thread would also run the success lines
                // below and complete the callback a second time, before the database result
                // arrives.
                return@Thread
            }
            this.delegate.mLogger.debug("removeDevice(${this.deviceUnitId}) success")
            this.isInProgress.element = false
            this.callback?.onComplete(
                PairingConstants()
            )
        }.start()
    }
}
