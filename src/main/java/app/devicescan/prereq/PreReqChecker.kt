/*
 * Checks the prerequisites for device scanning and drives the prompts that resolve them.
 * checkPrerequisites tests, in order, the Bluetooth scan and connect permissions on API 31 and up,
 * or the location permission and location mode below that, and then whether Bluetooth is on. At
 * the first failure it opens the matching prompt and returns that failure's DiscoveryFailure; it
 * returns null when everything is met. Prompt strings and request codes come from the
 * ScanStateBundle held as controller.target. When a prompt returns, handlePermissionResult is
 * called with its request code. It rechecks that one condition, may open a follow-up dialog, and
 * otherwise reruns checkPrerequisites, then reports the outcome to the result fragment.
 */
package app.devicescan.prereq

import android.Manifest
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import app.background.ResponseDispatcher
import com.garmin.device.discovery.DiscoveryFailure
import utils.AppUtils
import app.dialog.DialogClickHandler
import com.garmin.android.apps.dive.ui.devicesetup.scanning.BaseDeviceScanFragment
import org.slf4j.Logger

/**
 * controller is used two ways: its target is read as the ScanStateBundle of strings and request
 * codes, and it also performs the location-permission request itself.
 */
class PreReqChecker(val controller: ResponseDispatcher) {

    /**
     * Built on first access through PreReqSupplier.CHECKER, which returns the logger named
     * "DISC#PreReqChecker".
     */
    val loggerLazy: Lazy<Any?> = lazy(PreReqSupplier.CHECKER)

    /**
     * checkPrerequisites logs through a safe call, but handlePermissionResult asserts non-null, so
     * a null logger only throws on the result path.
     */
    val logger: Logger?
        get() = loggerLazy.value as Logger?

    fun checkPrerequisites(fragment: BaseDeviceScanFragment): DiscoveryFailure? {
        // The labelled returns make this block yield the first unmet prerequisite, or null.
        // Because the checks stop at the first failure, only one prompt is opened per call.
        val failure: PrereqState? = run {
            val log = logger
            val context = fragment.context2
            val sdk = Build.VERSION.SDK_INT

            // From API 31 (S), Bluetooth scanning needs BLUETOOTH_SCAN and BLUETOOTH_CONNECT, and
            // location is not checked at all on this path.
            if (sdk >= Build.VERSION_CODES.S) {
                val scanPermission = ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.BLUETOOTH_SCAN
                )
                val connectPermission = ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
                if (scanPermission != PackageManager.PERMISSION_GRANTED || connectPermission != PackageManager.PERMISSION_GRANTED) {
                    log?.warn("one or both of permissions 'BLUETOOTH_SCAN', 'BLUETOOTH_CONNECT' not granted. Android: ${ScanPrereqDefaults.sdkVersion()}")
                    return@run PrereqState.BLUETOOTH_NO_PERMISSION
                }
            } else {
                // API 29 (Q) and later need fine location. Earlier versions accept coarse
                // location.
                val locationPermission = if (sdk >= Build.VERSION_CODES.Q) {
                    Manifest.permission.ACCESS_FINE_LOCATION
                } else {
                    Manifest.permission.ACCESS_COARSE_LOCATION
                }

                val locationPermissionGranted = ContextCompat.checkSelfPermission(
                    context,
                    locationPermission
                ) == PackageManager.PERMISSION_GRANTED

                if (!locationPermissionGranted) {
                    val locationPermissionShortName = if (ScanPrereqDefaults.sdkVersion() >= Build.VERSION_CODES.Q) {
                        "ACCESS_FINE_LOCATION"
                    } else {
                        "ACCESS_COARSE_LOCATION"
                    }
                    log?.warn("permission ${locationPermissionShortName} not granted. Android: ${ScanPrereqDefaults.sdkVersion()}")
                    return@run PrereqState.LOCATION_NO_PERMISSION
                }

                // Check that the location setting is enabled.
                if (ScanPrereqDefaults.sdkVersion() >= Build.VERSION_CODES.M) {
                    // If the setting cannot be read, the mode stays 0, which equals
                    // LOCATION_MODE_OFF, so a missing setting counts as location disabled.
                    var locationMode = 0
                    try {
                        locationMode = Settings.Secure.getInt(
                            context.contentResolver,
                            Settings.Secure.LOCATION_MODE
                        )
                    } catch (e: Settings.SettingNotFoundException) {
                        e.printStackTrace()
                    }

                    if (locationMode == Settings.Secure.LOCATION_MODE_OFF) {
                        log?.warn("location not enabled. Android: ${ScanPrereqDefaults.sdkVersion()}")
                        return@run PrereqState.LOCATION_NOT_ENABLED
                    }
                }
            }

            // A null default adapter means the device has no Bluetooth, and it is treated the same
            // as Bluetooth being off.
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled) {
                log?.warn("BT not enabled. Android: ${ScanPrereqDefaults.sdkVersion()}")
                return@run PrereqState.BLUETOOTH_NOT_ENABLED
            }

            null
        }
        if (failure == null) {
            // Pre-requisites are all in place
            return null
        }
        val bundle = (controller)
        // All dialog texts and request codes below come from this bundle. A target of any other
        // type makes the cast throw.
        val config = (controller.target as ScanStateBundle)
        val numberL = config.numberL
        val textM = config.textM
        val textN = config.textN
        when (failure) {
            PrereqState.BLUETOOTH_NO_PERMISSION -> {
                // If bluetooth permission request strings are provided, ask for user permission
                // Otherwise, request location permission
                if (numberL != null && textM != null && textN != null) {
                    AppUtils.requestBluetoothPermissions(fragment, numberL, textM, textN)
                } else {
                    bundle.requestLocationPermission(fragment)
                }
            }
            PrereqState.BLUETOOTH_NOT_ENABLED -> {
                val message = config.textA
                val positive = config.textB
                val negative = config.textC
                // If any of the three enable-Bluetooth strings is missing, no custom dialog is
                // shown. The system enable request is started directly under request code numberA,
                // and handlePermissionResult later matches that code.
                val canOverride = message == null || positive == null || negative == null
                if (canOverride) {
                    val requestCode = config.numberA
                    fragment.startActivityForResult(
                        Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                        requestCode
                    )
                } else {
                    val requestCode = config.numberA
                    // With all three strings set, the fragment's own non-cancelable dialog is
                    // shown instead. Its positive button receives the same numberA request code.
                    AlertDialog.Builder(fragment.context2)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(
                            positive,
                            PrereqDialogClickListener(fragment, requestCode, 3)
                        )
                        .setNegativeButton(
                            negative,
                            DialogClickHandler(
                                PermissionRejectionAction(bundle, fragment, 0),
                                4
                            )
                        )
                        .show()
                }
            }
            PrereqState.LOCATION_NO_PERMISSION -> {
                bundle.requestLocationPermission(fragment)
            }
            PrereqState.LOCATION_NOT_ENABLED -> {
                val message: String? = config.textE
                val positive: String? = config.textF
                val negative: String? = config.textG
                // Unlike the Bluetooth case, there is no system fallback here, so missing
                // enable-location strings throw at the moment the prompt is needed.
                if (message == null || positive == null || negative == null) {
                    throw IllegalArgumentException("Must supply enableLocation messaging strings in builder or override method")
                }

                val requestCode = config.numberH
                AlertDialog.Builder(fragment.context2).setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(positive,
                            PrereqDialogClickListener(fragment, requestCode, 1))
                        .setNegativeButton(negative,
                            DialogClickHandler(
                                PermissionRejectionAction(bundle, fragment, 1),
                                2))
                        .show()
            }
        }
        // The returned reason tells the caller which prerequisite is unmet while the prompt is
        // open.
        return failure.reason
    }

    /**
     * Matches requestCode against the bundle's codes in this order: numberA for Bluetooth enable,
     * numberH for location enable, numberI for location permission, numberR for the
     * location-denied dialog, numberL for Bluetooth permission, and numberV for the
     * Bluetooth-denied dialog. An unmatched code returns false. A matched code returns true after
     * either calling onCancel on resultFragment (resolved), reporting a failure state through
     * onResolveState, or doing nothing while a prompt is open. Example: for numberL with SCAN
     * granted, CONNECT denied, no rationale for either, and textS/T/U set, a dialog opens, the
     * state is BLUETOOTH_RESOLVE_IN_PROGRESS, and the method returns true without a callback.
     */
    fun handlePermissionResult(
        fragment: BaseDeviceScanFragment,
        requestCode: Int,
        resultFragment: BaseDeviceScanFragment
    ): Boolean {
        val config = (controller.target as ScanStateBundle)
        val enableBluetoothCode = config.numberA
        val result = run {
                if (requestCode == enableBluetoothCode) {
                    val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
                    // The user returned from the enable request and Bluetooth is still off or
                    // absent, so no recheck is run.
                    if (defaultAdapter == null || !defaultAdapter.isEnabled) {
                        logger!!.error("handleBluetoothEnableResult: BT still not enabled")
                        return@run PrereqResolveState.USER_REJECTED_BLUETOOTH_ENABLE
                    }
                } else {
                    val enableLocationCode = config.numberH
                    // The nested negated tests each fall through to the next request code. The
                    // branch for a matched code is in the matching else further down.
                    if (!(enableLocationCode != null && requestCode == enableLocationCode)) {
                        val locationPermissionCode = config.numberI
                        if (!(locationPermissionCode != null && requestCode == locationPermissionCode)) {
                            val locationDeniedCode = config.numberR
                            if (locationDeniedCode != null && requestCode == locationDeniedCode) {
                                val context = fragment.context2
                                // API level 29 is Q, the same split between fine and coarse
                                // location that checkPrerequisites uses.
                                val permissionName = if (Build.VERSION.SDK_INT >= 29)
                                                         Manifest.permission.ACCESS_FINE_LOCATION
                                                     else
                                                         Manifest.permission.ACCESS_COARSE_LOCATION

                                if (ContextCompat.checkSelfPermission(context, permissionName) != PackageManager.PERMISSION_GRANTED) {
                                    logger!!.error("handleLocationDeniedResult: Location permission still not enabled")
                                    return@run PrereqResolveState.USER_DID_NOT_ENABLE_LOCATION_PERMISSION
                                }
                            } else {
                                val bluetoothPermissionCode = config.numberL
                                if (bluetoothPermissionCode != null && requestCode == bluetoothPermissionCode) {
                                    val context = fragment.context2
                                    if (!(ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                                            && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED)) {
                                        // A follow-up dialog is offered only when the system would
                                        // show no rationale for either permission and all three
                                        // denied-dialog strings are set. Its positive button is
                                        // given code numberV, which the branch below handles.
                                        if (!fragment.shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_SCAN)) {
                                            if (!fragment.shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT)) {
                                                val message = config.textS
                                                val positive = config.textT
                                                val negative = config.textU
                                                if (message != null && positive != null && negative != null) {
                                                    val deniedCode = config.numberV
                                                    AlertDialog.Builder(fragment.context2).setMessage(message).setCancelable(false).setPositiveButton(positive,
                                                        PrereqDialogClickListener(fragment, deniedCode, 2)
                                                    ).setNegativeButton(negative,
                                                        DialogClickHandler(
                                                            PermissionRejectionAction(controller, fragment, 2),
                                                            3
                                                        )
                                                    ).show()
                                                    return@run PrereqResolveState.BLUETOOTH_RESOLVE_IN_PROGRESS
                                                }
                                            }
                                        }
                                        // Reached when a rationale would be shown, or when the
                                        // denied-dialog strings are incomplete.
                                        logger!!.error("handleBluetoothScanPermissionResult: Bluetooth permission wasn't enabled")
                                        return@run PrereqResolveState.USER_REJECTED_BLUETOOTH_PERMISSION
                                    }
                                } else {
                                    val bluetoothDeniedCode = config.numberV
                                    if (bluetoothDeniedCode != null && requestCode == bluetoothDeniedCode) {
                                        val context = fragment.context2
                                        // After the Bluetooth-denied dialog, both permissions must
                                        // now be granted. If either is still missing, the result
                                        // is a rejection and no further dialog is shown.
                                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED
                                            || ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                                            logger!!.error("handleBluetoothPermissionDeniedResult: Bluetooth permission still not enabled")
                                            return@run PrereqResolveState.USER_REJECTED_BLUETOOTH_PERMISSION
                                        }
                                    } else {
                                        // null marks a request code this class does not own.
                                        return@run null
                                    }
                                }
                            }
                        } else {
                            val context = fragment.context2
                            val sdk = Build.VERSION.SDK_INT
                            if (ContextCompat.checkSelfPermission(context, if (sdk >= Build.VERSION_CODES.Q) Manifest.permission.ACCESS_FINE_LOCATION else Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                val shouldShowRational = if (sdk >= Build.VERSION_CODES.Q) {
                                    fragment.shouldShowRequestPermissionRationale(
                                        Manifest.permission.ACCESS_FINE_LOCATION
                                    )
                                } else{
                                    fragment.shouldShowRequestPermissionRationale(
                                        Manifest.permission.ACCESS_COARSE_LOCATION
                                    )
                                }
                                // A pending rationale means the system can still ask again, so
                                // this is reported as a plain rejection rather than opening the
                                // settings-style dialog.
                                if (shouldShowRational) {
                                    logger!!.error("handleLocationPermissionResult: Location permission wasn't enabled")
                                    return@run PrereqResolveState.USER_REJECTED_LOCATION_PERMISSION
                                }

                                val message = config.textO
                                val positive = config.textP
                                val negative = config.textQ
                                // With no rationale and all three strings set, the location-denied
                                // dialog opens under code numberR and resolution stays in
                                // progress. Without the strings, it ends as not enabled.
                                if (message != null && positive != null && negative != null) {
                                    val deniedCode = config.numberR
                                    AlertDialog.Builder(fragment.context2).setMessage(message).setCancelable(false).setPositiveButton(positive,
                                        PrereqDialogClickListener(fragment, deniedCode, 0)
                                    ).setNegativeButton(negative,
                                        DialogClickHandler(
                                            PermissionRejectionAction(controller, fragment, 3),
                                            1
                                        )
                                    ).show()
                                    return@run PrereqResolveState.LOCATION_RESOLVE_IN_PROGRESS
                                }
                                return@run PrereqResolveState.USER_DID_NOT_ENABLE_LOCATION_PERMISSION
                            }
                        }
                    } else {
                        val context = fragment.context2
                        // As in checkPrerequisites, an unreadable setting falls back to 0, which
                        // is LOCATION_MODE_OFF, so it counts as still disabled.
                        var location: Int = try {
                            Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
                        } catch (e: Settings.SettingNotFoundException) {
                            e.printStackTrace()
                            0
                        }
                        if (location == Settings.Secure.LOCATION_MODE_OFF) {
                            logger!!.error("handleLocationEnableResult: Location still not enabled")
                            return@run PrereqResolveState.USER_REJECTED_LOCATION_ENABLE
                        }
                    }
                }
                // Every branch that did not return a failure re-runs the full check, which may
                // open the next prompt. Only null and the two unmet prerequisites (whose prompt is
                // now in progress) are mapped; any other status throws IllegalStateException.
                val status = checkPrerequisites(fragment)
                return@run when (status) {
                    null -> PrereqResolveState.RESOLVED
                    DiscoveryFailure.DISCOVERY_PRE_REQS_NOT_MET_BT -> PrereqResolveState.BLUETOOTH_RESOLVE_IN_PROGRESS
                    DiscoveryFailure.DISCOVERY_PRE_REQS_NOT_MET_LOCATION -> PrereqResolveState.LOCATION_RESOLVE_IN_PROGRESS
                    else -> throw IllegalStateException("Unexpected pre-req failure status: $status")
                }
        }
        // Only an unmatched request code produces null here. Every code this class recognizes
        // returns true below.
        if (result == null) {
            return false
        }
        if (result == PrereqResolveState.RESOLVED) {
            // RESOLVED calls onCancel on resultFragment. In-progress states only require a non-null
            // reason and wait for the open prompt; every other state is reported as a failure.
            resultFragment.onCancel()
        } else if (result == PrereqResolveState.BLUETOOTH_RESOLVE_IN_PROGRESS
                || result == PrereqResolveState.LOCATION_RESOLVE_IN_PROGRESS) {
            result.reason!!
        } else {
            // All states other than resolved and in-progress are failures and are passed to the
            // fragment to handle.
            resultFragment.onResolveState(result)
        }
        return true
    }
}
