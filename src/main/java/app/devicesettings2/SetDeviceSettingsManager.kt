/*
 * Keeps the logger, messenger, device info and FIT handler that the settings coroutines read.
 * start() fills the first three from the session, and setFitHandler() supplies the last, so both
 * must run before a send. Close does nothing, and no configuration flags are advertised.
 */
package app.devicesettings2

import app.dive.util2.buildGfdiTag
import app.fit.FitHandler
import app.rensalia.proto.DeviceInfo2
import app.rensalia.proto.GfdiSessionMarker
import gfdi.connection.GfdiConnection
import gfdi.connection.DeviceInfo2 as GfdiDeviceInfo
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.rensalia.proto.GfdiConnection as DataHandler
import session.FitHandlerAware

/**
 * The lateinit fields throw if used before start(). fitHandler is set only by setFitHandler().
 */
class SetDeviceSettingsManager : DataHandler, FitHandlerAware {
    lateinit var logger: Logger
    lateinit var messenger: GfdiConnection
    lateinit var fitHandler: FitHandler
        private set
    lateinit var deviceInfo: GfdiDeviceInfo

    public override fun start(deviceInfo: DeviceInfo2, messenger: GfdiSessionMarker) {
        // The logger tag includes this connection's id.
        logger = LoggerFactory.getLogger(buildGfdiTag(this, "SetDeviceSettingsManager", (deviceInfo as GfdiDeviceInfo).connectionId))
        this.messenger = messenger as GfdiConnection
        if (deviceInfo !is GfdiDeviceInfo) {
            throw IllegalStateException("Expected GfdiDeviceInfo")
        }
        // The settings coroutines read pairingRequired and configurationFlags from this.
        this.deviceInfo = deviceInfo
    }

    /**
     * An empty set means this handler declares no configuration flags of its own.
     */
    override fun getConfiguration(): Set<Int> {
        return emptySet()
    }

    override fun setFitHandler(fitHandler: FitHandler) {
        this.fitHandler = fitHandler
    }

    /**
     * There is nothing to release, so the lateinit fields keep their last values.
     */
    override fun close(connectionId: String) {
    }
}
