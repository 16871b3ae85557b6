/*
 * Receives device pairing and removal broadcasts, filters them and keeps shared device state in
 * step. onReceive drops broadcasts without a positive unit id. For removals sent by this same
 * package, it clears the manager's cache. It then rejects sources not allowed by the configured
 * status filter. New pairings from other packages trigger a device reconcile; removals are
 * debounced per unit and passed to onDeviceRemoved, which deletes matching stored devices on an IO
 * thread and then checks the manager on the main thread.
 */
package devicepairing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.LongSparseArray
import app.sharing.SharedDeviceManager
import com.garmin.device.sharing.management.dtos.SharedDeviceInfo
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.settings11.DiveSettingsTransformer
import app.sharing.SharedDeviceSource
import app.devices4.PairedDeviceManager

class DeviceSharingReceiver(
    val context: Context,
    private val sharedDeviceManager: SharedDeviceManager,
    private val config: SharedDeviceSource,
) : BroadcastReceiver() {

    companion object {
        /**
         * The two actions onReceive acts on; any other action passes the filters and then does
         * nothing.
         */
        val SUPPORTED_ACTIONS = setOf(
            "com.garmin.device.sharing.management.ACTION_NEW_DEVICE_PAIRED",
            "com.garmin.device.sharing.management.ACTION_DEVICE_REMOVED"
        )
    }

    private val logger: Logger by lazy { LoggerFactory.getLogger("DM#" + "OtherAppBroadcastReceiver") }

    private val packageName = context.packageName

    /**
     * SupervisorJob keeps one failed removal job from cancelling the scope's other jobs.
     */
    private val scope = CoroutineScope(SupervisorJob() + CoroutineName("DM#Receiver"))

    /**
     * Time in milliseconds of the last accepted removal per unit id, read and written only under
     * its own lock.
     */
    private val lastRemovalTimes = LongSparseArray<Long>()

    var isRegistered = false

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null)
            return
        // A missing unit id reads as -1 and is dropped by the next check.
        val unitId = intent.getLongExtra("com.garmin.device.sharing.management.EXTRA_UNIT_ID", -1L)

        if (unitId <= 0)
            return

        val sourcePackageName = intent.getStringExtra("com.garmin.device.sharing.management.EXTRA_SOURCE_PACKAGE")

        when (intent.action) {
            "com.garmin.device.sharing.management.ACTION_DEVICE_REMOVED" -> {
                // Runs before the status filter check, so a self-sent removal clears the cache
                // even when this package is filtered out below.
                if (context?.packageName == sourcePackageName) {
                    // the removal was broadcast by this app, so forget the unit in the known devices
                    logger.debug("dropping $unitId from knownDevices list triggered by [$sourcePackageName]")
                    synchronized(sharedDeviceManager.cache) {
                        if (sharedDeviceManager.cache.remove(unitId) != null) {
                            SharedDeviceManager.logger.debug("removed the device from knownDevices list")
                        }
                    }
                }
            }
        }

        // Passes when the filter holds ALL or any entry whose package name equals the source
        // package.
        if (!config.statusFilter.contains(ConnectionMode.ALL) &&
            config.statusFilter.none { it.packageName == sourcePackageName }
        ) {
            logger.debug("ignoring ${intent.action} from unregistered app [$sourcePackageName]")
            return
        }

        // Throws NullPointerException when no data source is configured, before either action is
        // handled.
        config.dataSource!!
        // A positive product number becomes its decimal text, such as 3113 becoming "3113"; zero,
        // negative or missing becomes "", which both branches treat as matching every product
        // filter.
        val productNumber = intent.getIntExtra("com.garmin.device.sharing.management.EXTRA_PRODUCT_NUMBER", 0).let {
            if (it > 0)
                "$it"
            else
                ""
        }

        when (intent.action) {
            "com.garmin.device.sharing.management.ACTION_NEW_DEVICE_PAIRED" -> {
                logger.debug("ACTION_NEW_DEVICE_PAIRED")
                val isOurApp = sourcePackageName == context?.packageName

                // An excluded product falls through to the trace log and ends without a reconcile.
                if (productNumber.isEmpty() || DiveSettingsTransformer.isProductIncluded(productNumber, config.productNumberFilter)) {
                    if (!isOurApp) {
                        PairedDeviceManager.scope.launch { PairedDeviceManager.reconcileDevices(true, true) }
                    }
                    return
                }
                logger.trace("ignoring onNewDeviceAdded for product number [$productNumber]")
            }

            "com.garmin.device.sharing.management.ACTION_DEVICE_REMOVED" -> {
                synchronized(lastRemovalTimes) {
                    // An unseen unit reads 0, so its first removal is accepted.
                    val lastRemovalTime = lastRemovalTimes[unitId] ?: 0L
                    val currentTime = System.currentTimeMillis()

                    // ignore a repeated broadcast for the same unit within two seconds
                    if (lastRemovalTime + 2000 > currentTime) {
                        logger.trace("ignoring duplicate broadcast ${intent.action} for [$unitId]")
                        return
                    }

                    // The time is recorded before the product filter, so excluded products are
                    // debounced too.
                    lastRemovalTimes.put(unitId, currentTime)
                }

                logger.debug("ACTION_DEVICE_REMOVED")

                // Compares against the constructor context's package, whereas the earlier checks
                // use the callback's context.
                val isExternal = sourcePackageName != packageName

                if (productNumber.isNotEmpty() && !DiveSettingsTransformer.isProductIncluded(productNumber, config.productNumberFilter)) {
                    logger.trace("ignoring ACTION_DEVICE_REMOVED for product number [$productNumber] from broadcast")
                    return
                }

                onDeviceRemoved(unitId, isExternal, productNumber)
            }
        }
    }

    private fun onDeviceRemoved(unitId: Long, isExternal: Boolean, productNumber: String) {
        scope.launch(Dispatchers.IO) {
            val existingDevices = HashSet<SharedDeviceInfo>()
            existingDevices.addAll(config.loadSupportedDevices().filter { it.unitID == unitId })

            // An external removal for a unit with no stored devices stops here, before the
            // main-thread check.
            if (isExternal && existingDevices.isEmpty()) {
                logger.debug("ignoring ACTION_DEVICE_REMOVED for unknown device $unitId")
                return@launch
            }

            for (device in existingDevices) {
                config.dataSource.removeDevice(device)
            }

            launch(Dispatchers.Main) {
                try {
                    val existingResponse = sharedDeviceManager.requestAllDevices()
                    // A failed or null result counts as no devices, so an external removal then
                    // goes to processExternalUnitRemoval.
                    val response = existingResponse.getOrNull() ?: emptyArray()
                    val devices = response.filter { it.unitID == unitId }.toList()

                    // A removal from this package only deletes stored devices and never reaches
                    // the external removal path.
                    if (isExternal && devices.isEmpty())
                        config.dataSource.processExternalUnitRemoval(context, unitId, productNumber)
                } catch (t: Throwable) {
                    logger.error("failed to process removal of unit $unitId", t)
                }
            }
        }
    }
}
