package app.crypto

import com.garmin.proto.generated.GDISmartProto
import com.garmin.proto.generated.GDIWifiSetup
import com.garmin.proto.generated.GDIWifiSetupExtension

/** Wraps wifi setup service messages into Smart messages and reads them back out. */
object SmartProtoCodec {

    /** A Smart message carrying the service message that [builder] builds. */
    @JvmStatic
    fun createSmart(builder: GDIWifiSetup.WifiSetupService.Builder): GDISmartProto.Smart =
        GDISmartProto.Smart.newBuilder()
            .setExtension(GDIWifiSetupExtension.wifiSetupService, builder.build())
            .build()

    /** The wifi setup service message in [smart]; null when it is no Smart message or holds none. */
    @JvmStatic
    fun parse(smart: Any?): GDIWifiSetup.WifiSetupService? {
        if (smart !is GDISmartProto.Smart || !smart.hasExtension(GDIWifiSetupExtension.wifiSetupService)) {
            return null
        }
        return smart.getExtension(GDIWifiSetupExtension.wifiSetupService)
    }
}
