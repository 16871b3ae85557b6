/*
 * Acts as the host side of a GFDI device connection for the dive app. For each device it builds
 * the lists of protocol handlers that the connection layer installs, and it answers capability,
 * version, name and auth-delegate queries. It can also re-send an event-sharing alert subscription
 * to every connected device. getServices picks optional handlers by the companion's
 * supportedCapabilities set, while getCharacteristics picks them by the device's own
 * configurationFlags. Several handlers share process-wide state: the transfer helper's lock and
 * manager map, a lazily created CIQMessageManager, the DiveUtil singleton and the
 * InstantInputManager delegate.
 */
package app.galmerel

import android.content.pm.PackageManager
import calendar.CalendarController
import app.galvidex.CannedTextReplyHandler
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.services.Capability
import com.garmin.android.gfdi.DefaultAuthDelegate
import com.garmin.android.gncs.GncsGdiHelper
import com.garmin.android.instantinput.InstantInputManager
import com.garmin.android.instantinput.InstantInputProtobufRequestHandler
import app.background.DiveAppInstantInputDelegate
import com.garmin.proto.generated.GDICore
import com.garmin.proto.generated.GDIEventSharingProto
import app.dive.util3.DiveUtil
import jaldaren.network.CiqNetworkManager
import jaldaren.network.CredentialsService
import app.jaldaren.oauth.JaldaRenAuthPlugin
import contacts.ContactController
import app.filetransfer.TransferHelper as CoreTransferHelper
import app.datatransfer.DataTransferService
import devicemessages.CIQMessageManager
import app.devicesettings2.SetDeviceSettingsManager
import app.flow2.DeviceStatusHandler
import app.background.ResponseDispatcher
import ephemeris.EphemerisDataHandler
import file.transfer.FileManager
import filetransfer.FileTransferManager
import coroutines3.FindMyPhoneDataHandler
import velnoza.VelnoZaHandler
import app.device.GdiClient
import app.rensalia.proto.DeviceInfo2
import app.rensalia.proto.GfdiConnection
import app.rensalia.proto.GfdiDeviceHost
import app.rensalia.proto.GuidOverwriter
import app.smart.handlers.EventSharingHandler
import app.smart.handlers.WelnoNixHandler as RealtimeSettingsHandler
import app.dive.helpers.DiveAppHelpers
import app.settings.bridge.SettingsBridge
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.sync3.SyncMessageManager
import app.offlinesync.OfflineSyncHandler
import coroutine.LazyHolder
import app.passcode2.DevicePasscodeProtobufHandler
import app.dive.helpers.DiveHelpers
import app.settingssync.FunctionReferenceAdapter
import app.transfer4.ConnectTransferService
import devicesync3.TransferUtil
import app.weather.LocationErrorLogger
import app.weather.LocationHelper
import app.weather.WeatherDataHandler
import app.weather.WeatherHelper
import app.crypto.WifiDataHandler

class DiveDeviceDelegate : GfdiDeviceHost {
    private val deviceName = DiveApp.appName
    override fun authenticate(
        deviceInfo: DeviceInfo2,
        remoteGuidStatus: GDICore.FeatureCapabilitiesResponse.GuidStatus?,
        transport: GuidOverwriter?
    ) {

    }

    /**
     * Each call builds a fresh DefaultAuthDelegate bound to the application context and the given
     * connection id, so nothing is shared between connections.
     */
    override fun createAuthDelegate(connectionId: String): DefaultAuthDelegate {
        val context = DiveApp.appContext
        return DefaultAuthDelegate(context, connectionId)
    }

    /**
     * Builds the list in a fixed order: sync message manager and file manager, then the
     * capability-gated weather, ephemeris and find-my-phone handlers, then this device's GNCS
     * handlers, and last the settings manager. Each call produces new handler objects.
     */
    override fun getServices(deviceInfo: DeviceInfo2): List<GfdiConnection> {
        val context = DiveApp.appContext

        val services = mutableListOf<GfdiConnection>()
        services.addAll(listOf<GfdiConnection>(
            SyncMessageManager().also {
                // The offline sync handler is stored in the manager's connectionRef before the
                // list is returned.
                it.connectionRef.set(OfflineSyncHandler())
            },
            FileManager()
        ))

        // The OAuth2 token source of the weather and ephemeris requests; its kind only selects what
        // DiveAppHelpers.read builds, which these handlers do not call.
        val syncingTimeDelegate = DiveAppHelpers(0)
        // supportedCapabilities is built from every Capability value, so this test and the two
        // below hold whenever getValue returns the same value it gave when the set was built.
        if (Capability.WeatherAlerts.getValue() in supportedCapabilities) {
            val weatherHelperCompanion = WeatherHelper.Companion
            // Each time weather handlers are built, the stored preferred weather location source
            // is overwritten with 0; apply writes the change asynchronously.
            LocationHelper.getPreferences(DiveApp.appContext).edit()
                .putInt("key_user_preferred_weather_location_source", 0).apply()

            // Case 25 of FunctionReferenceAdapter answers whether weather alerts are shown by default
            // for a device.
            val shouldShowAlertsDefault = FunctionReferenceAdapter(1, weatherHelperCompanion, WeatherHelper.Companion::class.java, "shouldShowAlertsDefault", "shouldShowAlertsDefault(LS9/DeviceInfo2;)Z", 0, 25)

            val locationErrorLogger = LocationErrorLogger
            services.add(WeatherDataHandler(
                WeatherHelper(context, syncingTimeDelegate, shouldShowAlertsDefault, locationErrorLogger)
            )) }
        if (Capability.GpsEphemerisDownload.getValue() in supportedCapabilities) {
            services.add(EphemerisDataHandler(context, syncingTimeDelegate, deviceInfo))
        }

        if (Capability.FindMyPhone.getValue() in supportedCapabilities) {
            services.add(FindMyPhoneDataHandler(DiveAppHelpers(0)))
        }
        services.addAll(GncsGdiHelper.createHandlers(deviceInfo, context))
        services.add(SetDeviceSettingsManager())
        return services
    }

    override fun getSecretKey(): ByteArray? {
        return null
    }

    /**
     * The device info is ignored: every device is reported with the same full set of capability
     * values.
     */
    override fun getCapabilities(deviceInfo: DeviceInfo2): Set<Int> {
        return supportedCapabilities
    }


    /**
     * @return The application version of this platform.
     */

    override fun getAppVersion(): Int {
        // Starts at 0 and keeps it when the package manager cannot find this app's own package, so
        // callers get 0 rather than an exception.
        var result = 0
        try {
            val appContext = DiveApp.appContext
            val packageInfo =
                appContext.packageManager.getPackageInfo(appContext.packageName, 0)
            result = packageInfo.versionCode
        } catch (_: PackageManager.NameNotFoundException) {
        }
        return result
    }

    override fun getFriendlyName(): String = deviceName

    override fun onNameChanged(connectionId: String) {

    }

    /**
     * Unlike getServices, the optional entries here are chosen from deviceInfo.configurationFlags.
     * The file-transfer and event-sharing branches also change shared state, so each call for a
     * connection has side effects.
     */
    override fun getCharacteristics(deviceInfo: DeviceInfo2): List<Any> {
        val context = DiveApp.appContext

        val hostCharacteristics = mutableListOf<Any>()
        hostCharacteristics.add(RealtimeSettingsHandler())
        // The same DataTransferService instance is also handed to CiqNetworkManager below.
        val transferService = DataTransferService()
        hostCharacteristics.add(transferService)

        val transferHelper = CoreTransferHelper.getInstance()
        // Decided under the transfer helper's lock so it cannot interleave with other users of the
        // manager map. A device without the special configuration flag gets no manager: any
        // manager still registered for its connection id is closed and removed, and the block
        // yields null. A device with the flag gets a new manager wrapped in a FileTransferManager,
        // which is linked back as the manager's connection.
        val fileTransferManager = synchronized(transferHelper.lock) {
            if (!TransferUtil.hasSpecialConfigFlag(deviceInfo)) {
                val transferManager = transferHelper.getManager(deviceInfo.connectionId)
                if (transferManager != null && !TransferUtil.hasSpecialConfigFlag(deviceInfo)) {
                    transferManager.close("Sync 2 no longer supported")
                    transferHelper.managers.remove(deviceInfo.connectionId)
                }
                null
            } else {
                val manager = transferHelper.createManager(deviceInfo)
                FileTransferManager(manager).also { manager.connection = it }
            }
        }

        // Added only when the block above created one, that is, only for devices with the special
        // configuration flag.
        fileTransferManager?.let {
            hostCharacteristics.add(it)
        }

        hostCharacteristics.add(ConnectTransferService())
        hostCharacteristics.add(CredentialsService(context, SettingsBridge()))

        val appCredentialParser = LazyHolder()
        val firmwarePackParser = transferService
        hostCharacteristics.add(CiqNetworkManager(context, firmwarePackParser, appCredentialParser))

        hostCharacteristics.add(CalendarController(context, ResponseDispatcher(deviceInfo.connectionId)))

        // Created on the first call with the application context; the same instance is added for
        // every later connection.
        if (CIQMessageManager.instance == null) {
            val applicationContext = context.applicationContext
            CIQMessageManager.instance = CIQMessageManager(applicationContext)
        }
        hostCharacteristics.add(CIQMessageManager.instance as CIQMessageManager)

        hostCharacteristics.add(VelnoZaHandler())

        hostCharacteristics.add(ContactController(context))

        // Double-checked creation under the class lock leaves exactly one DiveUtil instance in
        // place before the part-number lookup below.
        if (DiveUtil.instance == null) {

            synchronized(DiveUtil::class.java) {
                if (DiveUtil.instance == null) {
                    DiveUtil.instance = DiveUtil()
                }
            }
        }

        // Only devices whose product number is in the dive-only part-number list get a passcode
        // handler; its callback answers false for every request.
        if (DiveUtil.getDiveOnlyDevicePartNumbers().contains(deviceInfo.productNumber)) {
            hostCharacteristics.add(DevicePasscodeProtobufHandler { _, _ -> false })
        }

        val features = deviceInfo.configurationFlags
        if (Capability.EventSharing.getValue() in features) {

            val eventManager = EventSharingHandler()
            hostCharacteristics.add(eventManager)

            // Runs on GlobalScope, so this method returns before the subscription finishes, with
            // the handler already in the returned list.
            GlobalScope.launch {
                val alerts =
                    listOf(
                        GDIEventSharingProto.AlertMessage.newBuilder()
                            .setType(GDIEventSharingProto.AlertType.DIVE_READINESS_CHANGE).build()
                    )

                eventManager.subscribeToAlerts(alerts)
            }
        }

        // Assigns a process-wide delegate; every call sets the same object.
        InstantInputManager.delegate = DiveAppInstantInputDelegate
        hostCharacteristics.add(InstantInputProtobufRequestHandler(context))


        val deviceStatusHandler = DeviceStatusHandler()
        deviceStatusHandler.lastUpdateTime = -1L
        hostCharacteristics.add(deviceStatusHandler)
        hostCharacteristics.add(CannedTextReplyHandler(context))

        hostCharacteristics.add(JaldaRenAuthPlugin())

        if (Capability.WifiSetup.getValue() in features) {
            hostCharacteristics.add(WifiDataHandler(context, DiveHelpers))
        }

        return hostCharacteristics
    }

    /**
     * Walks every connected profile and, for each one that exposes an EventSharingHandler
     * capability, subscribes it again to the dive-readiness-change alert; devices without the
     * handler are skipped.
     */
    suspend fun notifyReadinessChange() {
        val client = GdiClient.getInstance()
        for (device in client.connectionManager.deviceStore.getConnectedProfiles()) {
            val eventManager: EventSharingHandler? =
                client.getCapability(device.macAddress, EventSharingHandler::class.java)
            eventManager?.let {
                val alerts = listOf(
                    GDIEventSharingProto.AlertMessage.newBuilder()
                        .setType(GDIEventSharingProto.AlertType.DIVE_READINESS_CHANGE).build()
                )
                it.subscribeToAlerts(alerts)
            }
        }
    }

    companion object{
        /**
         * Holds the value of every Capability entry; built once when the companion is first used
         * and shared by all instances.
         */
        private val supportedCapabilities = Capability.values().map { it.getValue() }.toSet()
    }

}
