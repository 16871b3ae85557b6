/*
 * Answers a mobile carrier info request by sending a MobileCarrierInfoResponse that holds the
 * network country ISO code from TelephonyManager. The response carries no code when the service is
 * unavailable or the code is null or empty. Any exception is logged and swallowed, so in that case
 * no response is sent.
 */
package app.crypto

import android.content.Context
import android.telephony.TelephonyManager
import app.rensalia.request.SmartRequestSender
import com.garmin.proto.generated.GDIWifiSetup

internal suspend fun WifiDataHandler.handleMobileCarrierInfoCoroutine(sender: SmartRequestSender) {
    logger.debug("handleMobileCarrierInfoRequest")
    try {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val code = tm?.networkCountryIso
            ?.takeIf { it.isNotEmpty() }
            ?.let { listOf(it) }
            .orEmpty()
        val response = GDIWifiSetup.MobileCarrierInfoResponse.newBuilder()
            .addAllIsoCountryCode(code)
            .build()
        val command = SmartProtoCodec.createSmart(
            GDIWifiSetup.WifiSetupService.newBuilder().apply {
                setMobileCarrierInfoResponse(response)
            }
        )
        sender.send(command)
    } catch (e: Exception) {
        logger.error("handleMobileCarrierInfoRequest", e)
    }
}
