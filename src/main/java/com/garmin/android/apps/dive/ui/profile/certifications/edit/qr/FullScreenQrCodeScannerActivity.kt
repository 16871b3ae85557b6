/*
 * Takes an address from a camera QR scan or from manual entry, checks it, and hands it back to the
 * calling screen as an activity result. Both sources end in handleScannedAddress: the scanner view
 * calls it directly, and the manual entry screen's result reaches it through scanLauncher. An
 * accepted address is returned under "QrCodeAddressKey" and the activity finishes. A rejected one
 * puts an error into pendingResult, which the composed scanner view collects and displays until
 * the primary button clears it.
 */
package com.garmin.android.apps.dive.ui.profile.certifications.edit.qr

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import app.binding.ComposeConstraintBinding
import kotlinx.coroutines.flow.MutableStateFlow
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.qrscan.DefaultQrScanError
import app.qrscan.QRCodeScanningView
import app.qrscan.QrScanConfig
import app.qrscan.ScannerStrings
import urls.normalizeUri
import urls.toUrl
import java.net.URL

class FullScreenQrCodeScannerActivity : BaseActivity() {
    /**
     * Null means no error is shown; it holds DefaultQrScanError after an address is rejected, and
     * the view re-renders whenever it changes.
     */
    val pendingResult = MutableStateFlow<ScannerStrings?>(null)

    val scanLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // A cancelled manual entry leaves the scanner as it was, with no error set.
                handleScannedAddress(result.data?.getStringExtra("ManualQrCodeString"))
            }
        }

    fun handleScannedAddress(address: String?) {
        var maybeAddress: URL? = null
        // Text without a dot, such as "abc", is rejected before any parsing or app lookup.
        if (!address.isNullOrEmpty() && address.contains(".")) {
            // Only accept addresses that an installed app is able to open
            val canOpen =
                try {
                    val dataUri = Uri.parse(address.normalizeUri())
                    Intent(Intent.ACTION_VIEW, dataUri).resolveActivity(packageManager) != null
                } catch (e: Exception) {
                    // A parse or resolution failure counts as "cannot open", so malformed input
                    // ends in the error path rather than a crash.
                    false
                }
            if (canOpen) {
                // Even an openable address can fail this conversion, and a null result still leads
                // to the error branch.
                maybeAddress = address.normalizeUri().toUrl()
            }
        }
        if (maybeAddress != null) {
            val intent = Intent()
            intent.putExtra("QrCodeAddressKey", maybeAddress.toString())
            setResult(RESULT_OK, intent)
            finish()
        } else {
            // The error stays visible until the primary button resets it to null.
            pendingResult.value = DefaultQrScanError()
        }
    }

    private lateinit var mBinding: ComposeConstraintBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ComposeConstraintBinding.bind(setContentLayout(R.layout.full_screen_compose_view))
        val qrScanConfig =
            QrScanConfig(
                getString(R.string.credential_qr_title),
                null,
                getString(R.string.credential_qr_incorrect_format),
            )
        // The secondary button opens the manual entry; its result comes back through scanLauncher.
        mBinding.composeView.setContent {
            val error by pendingResult.collectAsState()
            QRCodeScanningView(
                config = qrScanConfig,
                strings = error,
                analyzerEnabled = true,
                handleScannedQrCode = { handleScannedAddress(it) },
                onBack = { finish() },
                onPrimaryButtonPressed = { pendingResult.value = null },
                onSecondaryButtonPressed = {
                    scanLauncher.launch(Intent(this@FullScreenQrCodeScannerActivity, ManualEntryQrCodeActivity::class.java))
                },
            )
        }
    }
}
