/*
 * Opens a device session inside a GlobalScope coroutine, so open returns at once and the outcome
 * arrives later through the callbacks.
 */
package com.garmin.android.gfdi.framework

import androidx.core.util.Consumer
import app.rensalia.proto.ConnectionConfig
import app.rensalia.proto.DeviceSession
import app.rensalia.proto.GfdiDeviceHost
import app.rensalia.proto.GuidMismatchCheck
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.InputStream
import java.io.OutputStream

object GfdiDeviceCompat {
    fun open(
        input: InputStream,
        output: OutputStream,
        connectionId: String,
        hostConfig: GfdiDeviceHost,
        guidCheck: GuidMismatchCheck = GuidMismatchCheck.NOTIFY_MISMATCH,
        onSuccess: Consumer<DeviceSession>,
        onFailure: Consumer<Throwable>,
    ) {
        GlobalScope.launch {
            try {
                // Always connects with ZERO_CONFIG; the caller can configure only the guid check.
                val session = DeviceSession.defaultFactory.connect(
                    input = input,
                    output = output,
                    name = connectionId,
                    host = hostConfig,
                    guidCheck = guidCheck,
                    config = ConnectionConfig.ZERO_CONFIG
                )
                onSuccess.accept(session)
            } catch (e: Throwable) {
                onFailure.accept(e)
            }
        }
    }

}
