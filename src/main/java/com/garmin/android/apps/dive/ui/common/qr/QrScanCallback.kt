/*
 * Function object whose behavior is chosen by an integer listener code: 0 handles scanned text, 1
 * handles the permission result, and any other value handles a scan result. Each branch writes
 * into the fragment's flows (stateFlow, resultFlow or permissionGranted), which the scanning view
 * observes.
 */
package com.garmin.android.apps.dive.ui.common.qr

import android.os.Build
import android.view.HapticFeedbackConstants
import app.devicesetup.tsb.TsbStringResources
import app.qrscan.DefaultQrScanError

class QrScanCallback<QrData>(
    private val fragment: BaseQrScanCameraFragment<QrData>,
    private val listener: Int
) : (Any?) -> Unit {

    /**
     * Each branch casts qrData to the type its mode expects, so a value of another type throws
     * ClassCastException.
     */
    override fun invoke(qrData: Any?) {
        when(listener){
            0 -> {
                // on QrTextRead
                val value: String = qrData as String
                val state = BaseQrScanCameraFragment.State.Stopped
                // Scanning is set to Stopped first, so scanningState turns false before the text
                // is examined.
                if (fragment.stateFlow.value !in listOf(state))
                    fragment.stateFlow.value = state

                // With a path "X/", text "X/abc" matches; configs with a null path never match,
                // and a null config list means no match.
                val isDeviceQrCode = fragment.cachedDevices
                    ?.find {
                        val qrCodeScanPath = it.qrCodeScanPath
                        (qrCodeScanPath != null) && value.startsWith(qrCodeScanPath)
                    } != null
                if (isDeviceQrCode) {
                    fragment.resultFlow.value = QrScanStrings()
                    return
                } else {
                    // The outcome of resolution comes back through the scan-result branch via this
                    // mode-2 callback.
                    fragment.resolveQrCode(value, QrScanCallback(fragment, 2))
                    return
                }

            }
            1 -> {
                //on permission request
                val permissionGranted = qrData as Boolean
                fragment.permissionGranted.value = true

                if (fragment.hasCameraPermission())
                    fragment.startScanning()
                else
                    fragment.stateFlow.value = BaseQrScanCameraFragment.State.Stopped
                return
            }
            else -> {
                // on scan result
                val state = qrData as QrScanBase
                fragment.view?.isHapticFeedbackEnabled = true
                // Only QrScanSuccess counts as success; the haptic constants need Android Q or
                // later, so older versions get no feedback.
                val isClicked = state is QrScanSuccess

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    when(isClicked){
                        false -> fragment.view?.performHapticFeedback(HapticFeedbackConstants.REJECT)
                        else -> fragment.view?.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                    }
                }

                (state as? QrScanFailure)?.let {
                    // A success only triggers haptics; a failure publishes its errorState, or
                    // DefaultQrScanError when that is null.
                    val errorState: TsbStringResources? = it.errorState
                    fragment.resultFlow.value = errorState ?: DefaultQrScanError()
                }
                return
            }
        }

    }

}
