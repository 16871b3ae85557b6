package app.smart

import com.garmin.proto.generated.GDIDataTransferExtension
import com.garmin.proto.generated.GDIDataTransferProto
import com.garmin.proto.generated.GDISmartProto

/**
 * Wraps a data transfer service message in the Smart message that carries it to the device.
 */
object SmartFactory {
    fun createSmart(service: GDIDataTransferProto.DataTransferService.Builder): GDISmartProto.Smart =
        GDISmartProto.Smart.newBuilder()
            .setExtension(GDIDataTransferExtension.dataTransferService, service.build())
            .build()
}
