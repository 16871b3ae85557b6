/*
 * Reconciles the devices stored locally in config.dataSource with the devices registered in GC,
 * then pairs, replaces or uploads connection data for each unit. syncDevices fetches GC devices,
 * groups them by unitID, refreshes the cache, drops local devices that fail the filters or are
 * gone from GC, and passes both sets to mergeDeviceLists. mergeDeviceLists sends each unit either
 * straight to resolveDevice or, when a unit has several entries, to resolveGroup, which calls
 * resolveDevice once per pairing. The cache is the state shared with the bond-state listener set
 * up in init, which re-merges against it whenever a bond changes. Uploads are launched on the
 * manager's own scope and are not awaited.
 */
package app.sharing

import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import app.device.retrieval.DeviceSource
import app.device.retrieval.GcDeviceRetriever
import app.device.retrieval.getKnownDevices
import devicedata.SharedDeviceDraft
import devicepairing.ConnectionMode
import devicepairing.DeviceSharingReceiver
import com.garmin.device.sharing.management.bluetooth.BluetoothHelper
import com.garmin.device.pairing.impl.retrofit.PairingRetrofitServerDelegate
import app.devices4.SharedDeviceFactory
import app.helpers.PairingHelper
import com.garmin.android.apps.dive.devices.SupportedDevices
import bonding.BondStateReceiver
import app.settings11.DiveSettingsTransformer
import com.garmin.device.sharing.management.dtos.SharedDeviceInfo
import java.util.Arrays
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Construction has side effects: it throws when config.connectionTypes is empty, may register a
 * bonding listener, and registers an exported broadcast receiver.
 */
class SharedDeviceManager(context: Context, val config: SharedDeviceFactory) {
    /** The configuration under the name the sharing jobs read it by. */
    val dataSource: SharedDeviceFactory get() = config
    /**
     * Supplies bonded MAC addresses and bond targets, and registers the bonding listener.
     */
    val syncHandler = BluetoothHelper(context)
    /**
     * Latest GC devices grouped by unitID; syncDevices writes it and the bond listener copies it,
     * both only inside synchronized(cache).
     */
    val cache = HashMap<Long, List<SharedDeviceInfo>>()
    /**
     * The SupervisorJob keeps one failed upload or re-merge from cancelling the other coroutines
     * launched here.
     */
    val scope = CoroutineScope(SupervisorJob() + CoroutineName("DM#Manager"))

    /**
     * deviceSource must be a GcDeviceRetriever, because a null or any other source fails the cast
     * below; returns the merged devices produced by mergeDeviceLists.
     */
    suspend fun syncDevices(deviceSource: DeviceSource?): HashSet<SharedDeviceInfo> {
        val localDevices = config.dataSource.loadSharedDevices()
        val productNumberFilter = config.productNumberFilter
        // A null filter becomes an empty list for the GC lookup, while isProductIncluded below
        // receives the nullable filter itself.
        val whiteList = productNumberFilter ?: emptyList()
        val retriever = deviceSource as GcDeviceRetriever
        val gcDevices = withContext(Dispatchers.IO) {
            getKnownDevices(config.connectionTypes, retriever, whiteList).filterIsInstance<SharedDeviceInfo>()
        }
        // Each unitID maps to its GC entries that pass the connection type and product filters;
        // for example, entries for unit 7 with types 1 and 2 both land under key 7. A unit whose
        // entries all fail the filters still gets a key with an empty list, so its local devices
        // are not deleted below, and mergeDeviceLists skips it.
        val groupedGcDevices = gcDevices.associate { device ->
            device.unitID to gcDevices.filter {
                it.unitID == device.unitID
                        && it.isSupportedConnectionType(config.connectionTypes)
                        && DiveSettingsTransformer.isProductIncluded(it.productNumber, productNumberFilter)
            }
        }
        // Cleared and refilled under the lock, so the bond listener never copies a half-written
        // map.
        synchronized(cache) {
            cache.clear()
            cache.putAll(groupedGcDevices)
        }
        // Only the first half of the partition is kept. Because of the order of the checks, a
        // device that fails the type or product filter is only ignored and stays stored, while a
        // device that passes both filters but is absent from GC is removed from the data source.
        val deviceList = localDevices.partition {
            when {
                !it.isSupportedConnectionType(config.connectionTypes) -> {
                    DiveSettingsTransformer.getSharedScope().debug("ignoring device ${it.displayName} ${it.unitID} with unsupported BT type")
                    false
                }
                !DiveSettingsTransformer.isProductIncluded(it.productNumber, productNumberFilter) -> {
                    DiveSettingsTransformer.getSharedScope().debug("ignoring device ${it.displayName} ${it.unitID} not in list of productNumbers")
                    false
                }
                !groupedGcDevices.keys.any { key -> key == it.unitID } -> {
                    DiveSettingsTransformer.getSharedScope().debug("deleting device ${it.displayName} ${it.unitID} that is not in GC")
                    config.dataSource.removeDevice(it)
                    false
                }
                else -> true
            }
        }.let {
            HashSet(it.first)
        }
        return  mergeDeviceLists(deviceList,groupedGcDevices, deviceSource)
    }

    /**
     * With a bonded list, the device's bond decides; without one, its paired flag decides.
     * config.filter can also accept any paired device. For example, a paired device whose address
     * is missing from the list and whose filter result is false gives false.
     */
    fun isBondedOrPaired(device: SharedDeviceInfo, bondedDevices: Collection<String>?) : Boolean {
        return (bondedDevices != null && device.isBonded(bondedDevices))
                || (bondedDevices == null && device.isPaired())
                || (device.isPaired() && config.filter(device) == true)
    }

    /**
     * deviceA is the GC registration and deviceB the locally saved device of the same unit. There
     * are four outcomes: both are accepted and merged, A is paired but not bonded, only B is
     * paired, or neither is paired.
     */
    suspend fun resolveDevice(deviceA: SharedDeviceInfo,
                              deviceB: SharedDeviceInfo?,
                              bondedDevices : Collection<String>?,
                              deviceSource: DeviceSource?) : SharedDeviceInfo {
        // Both require calls throw IllegalArgumentException before any pairing work starts.
        require(deviceA.doesConnectionTypeMatch(deviceB?.connectionType)){
            "if registered (${deviceA.connectionType}) and saved (${deviceB?.connectionType}) devices have BT types, they must match"
        }
        require(deviceB==null || deviceB.unitID == deviceA.unitID){
            "init IDs must match"
        }

        val bondedA = bondedDevices != null && deviceA.isBonded(bondedDevices)
        val pairedA = deviceA.isPaired()

        // The mismatch is only logged; the when below decides the outcome from pairedA and
        // isBondedOrPaired.
        if (pairedA != bondedA) {
            DiveSettingsTransformer.getSharedScope().debug("device ${deviceA.unitID} ${deviceA.macAddress} isPaired:$pairedA, hasBond:$bondedA")
        }
        val factory = config
        return when {
            pairedA && isBondedOrPaired(deviceA, bondedDevices) -> {
                // Marks that GC needs new connection info. It starts true when B has non-empty
                // capabilities and A has none or different ones.
                var updated = deviceB?.capabilities?.isNotEmpty() == true
                        && (deviceA.capabilities == null || !Arrays.equals(deviceA.capabilities, deviceB?.capabilities))
                val syncDevice = deviceB?.let {
                    SharedDeviceDraft(deviceA).apply {
                        // Numeric versions take the larger value, so B "12" and A "9" give "12".
                        // If either version is not an integer, B's string wins, falling back to
                        // A's.
                        val versionB = deviceB.softwareVersion?.toIntOrNull()
                        val versionA = deviceA.softwareVersion?.toIntOrNull()
                        softwareVersion = if (versionB != null && versionA != null) {
                            Math.max(versionB, versionA).toString()
                        } else {
                            deviceB.softwareVersion ?: deviceA.softwareVersion
                        }

                        capabilities = deviceB.capabilities ?: deviceA.capabilities
                        // keep the registered connection data unless the saved device carries different data
                        if (SupportedDevices.allProductNumbers().contains(deviceA.productNumber)
                            && isBondedOrPaired(deviceB, bondedDevices)
                            && !(deviceB.macAddress == deviceA.macAddress
                                    && deviceB.hasGarminAuth() == deviceA.hasGarminAuth()
                                    && (!deviceB.hasGarminAuth()
                                    || (deviceB.gbleEdiv!!.contentEquals(deviceA.gbleEdiv!!)
                                    && deviceB.gbleLongTermKey!!.contentEquals(deviceA.gbleLongTermKey!!)
                                    && deviceB.gbleRand!!.contentEquals(deviceA.gbleRand!!))))) {
                            // Here B's MAC address, connection type and three key arrays replace
                            // A's, and the upload below is forced.
                            DiveSettingsTransformer.getSharedScope().debug("overwrite registered device ${deviceA.unitID} mac address " +
                                    "${deviceA.macAddress} with ${deviceB.macAddress}"
                            )
                            macAddress = deviceB.macAddress
                            connectionType = deviceB.connectionType
                            gbleEdiv = deviceB.gbleEdiv
                            gbleRand = deviceB.gbleRand
                            gbleLongTermKey = deviceB.gbleLongTermKey
                            updated = true
                        }
                    }.toSharedDeviceInfo()
                } ?: deviceA
                // Uploads only when something changed and a deviceSource was given; the bond
                // listener passes null, so its re-merges never upload.
                deviceSource.takeIf { updated }?.apply {
                    uploadConnectionInfo(
                        this,
                        syncDevice.unitID,
                        syncDevice.macAddress,
                        syncDevice.capabilities,
                        syncDevice.connectionType,
                        syncDevice.gbleEdiv,
                        syncDevice.gbleRand,
                        syncDevice.gbleLongTermKey
                    )
                }
                // A paired saved device is replaced in place. Otherwise the merged device is
                // prepared when it is paired and then paired as new.
                if (deviceB != null && deviceB.isPaired()) {
                    factory.dataSource.replaceDevice(syncDevice, deviceB)
                } else {
                    if (syncDevice.isPaired()) {
                        factory.dataSource.prepareDevice(syncDevice)
                    }
                    deviceB?.isPaired()
                    factory.dataSource.pairDevice(syncDevice)
                }
                syncDevice
            }
            // This branch is reached only when a bonded list exists, A's address is not in it and
            // config.filter does not accept A. The returned copy keeps A's identity but has no
            // connection data.
            pairedA -> {
                val softwareVersionB = deviceB?.softwareVersion
                val softwareVersionA = deviceA.softwareVersion
                val versionB = softwareVersionB?.toIntOrNull()
                val versionA = softwareVersionA?.toIntOrNull()
                val mergedVersion = if (versionB != null && versionA != null) {
                    Math.max(versionB, versionA).toString()
                } else {
                    softwareVersionB ?: softwareVersionA
                }
                // The six nulls clear, by position, the MAC address, connection type, three key
                // arrays and capabilities, matching the argument order used in the third branch.
                SharedDeviceInfo(deviceA.unitID, deviceA.displayName, deviceA.partNumber, deviceA.productDisplayName,
                    deviceA.productNumber, mergedVersion, deviceA.imageURL, deviceA.applicationKey,
                    null, null, null,
                    null, null, null,
                    deviceA.deviceDto, null
                ).also {
                    val resolveA = deviceB != null && deviceB.isPaired()
                    // ForceSystemBond receives the original deviceA, which still has its
                    // connection data, not the stripped copy.
                    val pairingCallback = ForceSystemBond(this, deviceA, resolveA)

                    // A paired saved device is swapped out for the stripped copy; otherwise the
                    // copy is paired and the result reported through the callback.
                    if (resolveA && deviceB != null) {
                        PairingHelper.swapAndPair(
                            factory.dataSource,
                            it,
                            deviceB,
                            pairingCallback
                        )
                    } else {
                        PairingHelper.pairAndNotify(
                            factory.dataSource,
                            it,
                            deviceB,
                            pairingCallback
                        )
                    }
                }
            }
            // A is not paired but the saved device is.
            deviceB != null && deviceB.isPaired() -> {
                // The saved device has lost its bond: A is swapped in and returned unchanged.
                if (!isBondedOrPaired(deviceB, bondedDevices)) {
                    PairingHelper.swapAndPair(factory.dataSource, deviceA, deviceB, null)
                    deviceA

                } else {
                    // The saved device is still bonded, so A's identity is combined with B's
                    // version and connection data. The result is uploaded when a deviceSource
                    // exists and the product is supported, and then replaces B.
                    SharedDeviceInfo(deviceA.unitID, deviceA.displayName, deviceA.partNumber, deviceA.productDisplayName,
                        deviceA.productNumber, deviceB.softwareVersion, deviceA.imageURL, deviceA.applicationKey,
                        deviceB.macAddress, deviceB.connectionType, deviceB.gbleEdiv, deviceB.gbleRand,
                        deviceB.gbleLongTermKey, deviceB.capabilities, deviceA.deviceDto, null
                    ).also { newB ->
                        if (deviceSource != null
                            && SupportedDevices.allProductNumbers().contains(newB.productNumber)) {
                            uploadConnectionInfo(
                                deviceSource,
                                newB.unitID,
                                newB.macAddress,
                                newB.capabilities,
                                newB.connectionType,
                                newB.gbleEdiv,
                                newB.gbleRand,
                                newB.gbleLongTermKey)
                        }
                        factory.dataSource.replaceDevice(newB, deviceB)
                    }
                }
            }
            else -> {
                // Neither device is paired, so A is paired without a callback and returned as is.
                PairingHelper.pairAndNotify(factory.dataSource, deviceA, deviceB, null)
                deviceA
            }
        }
    }

    /**
     * Each GC unit yields one or more resolved devices; the set returned holds only resolveDevice
     * results.
     */
    suspend fun mergeDeviceLists(localDevices: HashSet<SharedDeviceInfo>,
                                 gcDevices: Map<Long, List<SharedDeviceInfo>>,
                                 deviceSource: DeviceSource?) : HashSet<SharedDeviceInfo> {
        val factory = config
        val prevLocal = localDevices.size
        val prevGC = gcDevices.size

        // This sanity check applies only when there are more local devices than GC units, and its
        // rule depends on how many connection types are configured.
        if(prevLocal > prevGC) {
            when(factory.connectionTypes.size) {
                // With one connection type, require(false) always throws IllegalArgumentException
                // in this case.
                1-> require(false) {"should not be more locally saved devices than GC devices"}
                2-> {
                    // HashSet.add returns true only the first time a unitID is seen, so the filter
                    // keeps one device per unit. For example, unit 5 saved with type 1 and with
                    // type 2 counts as 1, which passes against a single GC unit.
                    val filtered= HashSet<Long>().let { filter ->
                        localDevices.filter {
                            filter.add(it.unitID)
                        }
                    }
                    require(filtered.size <= gcDevices.size){
                        "should not be more locally saved device unit ids than GC device unit ids"
                    }
                }
            }
        }

        DiveSettingsTransformer.getSharedScope().debug("mergeDeviceLists: localDevices ${localDevices.size}, gcDevices ${gcDevices.size}")

        val flatGcList: List<SharedDeviceInfo> = mutableListOf<SharedDeviceInfo>().apply {
            gcDevices.entries.forEach {
                addAll(it.value)
            }
        }
        // If the Bluetooth query throws, the MAC addresses from the lists stand in for bonded
        // addresses.
        val bondedDevices = try {
            syncHandler.getBondedDeviceAddresses()
        } catch (e : Exception) {
            // fall back to the MAC addresses known from the device lists
            val macListLocal = localDevices.mapNotNull { it.macAddress }
            val macListGc = flatGcList.mapNotNull { it.macAddress }
            // With includeHidden, only addresses in both lists count: local [a, b] and GC [b, c]
            // give [b].
            if (factory.includeHidden) {
                macListLocal.intersect(macListGc)
            } else {
                macListLocal
            }
        }
        DiveSettingsTransformer.getSharedScope().trace("mergeDeviceLists: bondedDevices: ${bondedDevices.joinToString()}")
        val mergeList = HashSet<SharedDeviceInfo>()
        gcDevices.keys.forEach { key->
            val gcdeviceList = gcDevices[key] ?: emptyList()

            // Empty lists come from units whose GC entries all failed the filters in syncDevices.
            if (gcdeviceList.isEmpty()) {
                return@forEach
            }

            // Only paired local devices of this unit take part in the merge.
            val localDeviceList = localDevices
                .filter { it.unitID == key && it.isPaired() }
            val gcDeviceA = gcdeviceList.first()
            val localDeviceA = localDeviceList.firstOrNull { gcDeviceA.doesConnectionTypeMatch(it.connectionType) }
            when {
                // The direct path applies when there is one GC entry and either no local device or
                // exactly one with a matching connection type; two local devices, or one with a
                // different type, go to resolveGroup.
                gcdeviceList.size == 1 && localDeviceList.size<=1 && (localDeviceList.isEmpty() || localDeviceA != null) -> {
                    mergeList.add(resolveDevice(gcDeviceA, localDeviceA, bondedDevices, deviceSource))
                }
                else -> {
                    resolveGroup(localDeviceList,gcdeviceList,bondedDevices, deviceSource).also(mergeList::addAll)
                }
            }
        }
        return mergeList
    }

    /**
     * Each local device is resolved against a GC entry chosen by MAC address, or against a
     * stripped GC copy. Paired GC entries that have no local counterpart are then resolved on
     * their own.
     */
    suspend fun resolveGroup(localDeviceList: List<SharedDeviceInfo>,
                             gcdeviceList: List<SharedDeviceInfo>,
                             bondedDevices: Collection<String>,
                             deviceSource: DeviceSource?,): HashSet<SharedDeviceInfo> {
        val bondedLocalDevices = localDeviceList.filter { it.isBonded(bondedDevices) }

        // Not every local device is bonded: true unless the first bonded one has connection type
        // 2, and also true when none is bonded. No local devices: true unless a GC entry of type 2
        // is bonded. All local devices bonded: false.
        val allowGCOnlyBLE = if (bondedLocalDevices.size < localDeviceList.size) {
            bondedLocalDevices.firstOrNull()?.connectionType != 2
        } else if (localDeviceList.isEmpty()) {
            val gcBLE = gcdeviceList.firstOrNull { it.connectionType == 2 }
            !(gcBLE != null && gcBLE.isBonded(bondedDevices))
        } else {
            false
        }
        val localMacs = HashSet<String>()
        val list = HashSet<SharedDeviceInfo>()

        localDeviceList.forEach {
            it.macAddress?.also(localMacs::add)

            // For such a local device, the keys are cleared and it is resolved against a copy of
            // the first GC entry that carries no connection data.
            val localB = (it.connectionType == 1 && allowGCOnlyBLE) || !it.isBonded(bondedDevices)

            val localDevice = if (localB) {
                SharedDeviceDraft(it).apply {
                    gbleEdiv = null
                    gbleRand = null
                    gbleLongTermKey = null
                }.toSharedDeviceInfo()
            }
            else it
            // A bonded local device is matched to the GC entry with the same MAC address, falling
            // back to the stripped copy when there is none.
            val gcDevice = (if (localB) null else gcdeviceList.firstOrNull { dev->
                dev.macAddress == it.macAddress
            }) ?: gcdeviceList.first().run {
                SharedDeviceInfo(unitID, displayName, partNumber, productDisplayName, productNumber,
                    softwareVersion, imageURL, applicationKey,
                    null, null, null,
                    null, null, null,
                    deviceDto, null)
            }
            list.add(resolveDevice(gcDevice, localDevice, bondedDevices, deviceSource))
        }
        // Local MAC addresses collected above exclude GC entries already covered. While
        // allowGCOnlyBLE is true, type 1 entries are excluded as well.
        gcdeviceList.filter {
            it.isPaired() && !localMacs.contains(it.macAddress) &&
                    (it.connectionType != 1 || !allowGCOnlyBLE)
        }.forEach { gcDevice ->
            list.add(resolveDevice(gcDevice, null, bondedDevices, deviceSource))
        }
        return list
    }

    /**
     * The devices registered in GC for the configured connection types and products; a failure
     * is returned instead of thrown.
     */
    suspend fun requestAllDevices(): Result<Array<SharedDeviceInfo>> = runCatching {
        // Unlike syncDevices, the retriever here comes from PairingRetrofitServerDelegate rather
        // than from a caller.
        val retriever = PairingRetrofitServerDelegate.getGCDeviceRetriever()
        withContext(Dispatchers.IO) {
            getKnownDevices(config.connectionTypes, retriever, config.productNumberFilter ?: emptyList())
                .filterIsInstance<SharedDeviceInfo>()
                .toTypedArray()
        }
    }

    fun uploadConnectionInfo(
        deviceSource: DeviceSource,
        unitId : Long,
        macAddress : String?,
        capabilities : ByteArray?,
        connectionType : Int?,
        gbleEdiv : ByteArray?,
        gbleRand : ByteArray?,
        gbleLongTermKey : ByteArray?
    ) {
        // A null or empty MAC address, null capabilities, or a connection type that is null or 0
        // leads to the warning instead; the key arrays are not checked.
        if(macAddress?.isEmpty() == false
            && capabilities != null
            && (connectionType ?: 0) != 0
            ) {
            // The upload runs on scope and this method returns before it finishes, so callers
            // never see its outcome.
            scope.launch {
                UploadDeviceInfo(
                    gbleEdiv, gbleRand,
                    gbleLongTermKey, connectionType, capabilities, unitId,
                    macAddress, deviceSource
                )()
            }
        } else {
            DiveSettingsTransformer.getSharedScope().warn("tried to upload invalid connection info $unitId $macAddress, $connectionType, $capabilities")
        }
    }

    /**
     * Starts a system bond with the device's MAC address; nothing happens when the address was
     * rejected before, Bluetooth is unavailable or the device is already bonding or bonded.
     */
    @SuppressLint("MissingPermission")
    fun createBond(device: SharedDeviceInfo) {
        // A device without a MAC address is skipped.
        val macAddress = device.macAddress ?: return
        syncHandler.getDeviceToBond(macAddress)?.createBond()
    }

    /**
     * This block comes after all property initializers, so syncHandler, cache and scope already
     * exist when the listener is registered; it must stay below them.
     */
    init {
        // mergeDeviceLists chooses its sanity check from this list's size, so an empty list is
        // refused here.
        if(config.connectionTypes.isEmpty()) {
            throw IllegalArgumentException("config.connectionTypes must be populated")
        }
        if (config.enabled) {
            DiveSettingsTransformer.getSharedScope().debug("start bonding listener")
            // The listener ignores its arguments and re-merges every stored device, unfiltered,
            // against a copy of the cache taken under the lock. It passes a null deviceSource, so
            // these merges never upload.
            val bondListener = BondStateReceiver.Listener { _, _, _ ->
                scope.launch {
                    val cachedGcDevices = synchronized(cache) { HashMap(cache) }
                    mergeDeviceLists(HashSet(config.dataSource.loadSharedDevices()), cachedGcDevices, null)
                }
            }
            syncHandler.registerBondingListener(bondListener)
        }
        val broadcastTypes = listOf(ConnectionMode.GCM)
        if (broadcastTypes.isNotEmpty()) {
            DiveSettingsTransformer.getSharedScope().debug("register for broadcasts from ${
                broadcastTypes.joinToString { it.name }}")
            val sharingReceiver = DeviceSharingReceiver(context, this, config)
            // The receiver is registered only when it does not report itself as already
            // registered, and the flag is set afterwards.
            if (!sharingReceiver.isRegistered) {
                val filter = IntentFilter()
                for (action in DeviceSharingReceiver.SUPPORTED_ACTIONS) {
                    filter.addAction(action)
                }
                // The receiver listens for every action in SUPPORTED_ACTIONS and is exported, so
                // broadcasts from other apps reach it.
                ContextCompat.registerReceiver(sharingReceiver.context, sharingReceiver, filter, null, null,
                    ContextCompat.RECEIVER_EXPORTED)
                sharingReceiver.isRegistered = true
            }
        }
    }

    companion object {
        /**
         * Resolved on first access, not when the class loads.
         */
        val logger by lazy { DiveSettingsTransformer.getSharedScope() }
    }
}
