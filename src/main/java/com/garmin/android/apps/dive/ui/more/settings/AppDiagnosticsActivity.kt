/*
 * Shows the app diagnostics screen and sends a diagnostics report. Each resume runs
 * DiagnosticsReportRunner on the lifecycle scope. The share menu item or a permission result calls
 * startExport, which checks connectivity first: offline shows a banner, Wi-Fi launches
 * ShareDiagnosticsLauncher at once, and any other network asks for confirmation in a dialog. The
 * companion holds the menu ID that menu creation and selection share, and a helper that writes the
 * files of a directory into a zip stream.
 */
package com.garmin.android.apps.dive.ui.more.settings

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.adapters.AppHelpers
import app.valmerel.DiagnosticsReportBuilder
import app.valmerel.DiagnosticsReportRunner
import app.valmerel.ShareDiagnosticsLauncher
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.common.ErrorMessageItem
import com.garmin.android.apps.dive.util.MenuUtils
import com.garmin.android.apps.dive.util.MenuIcon
import databinding.CommonLayoutBinding
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.launch
import app.network.NetworkMonitor

class AppDiagnosticsActivity : BaseActivity() {

    companion object {
        // Menu item ID
        val diagnosticsMenuId = View.generateViewId()

        fun zipDirectory(out: ZipOutputStream, dir: File) {
            // dir must be a readable directory, since listFiles returns null otherwise and the
            // non-null assertion then throws. Only its direct entries are written, and
            // subdirectories are not walked.
            val files = dir.listFiles()!!
            if (files.isNotEmpty()) {
                for (file in files) {
                    // Each entry is named after the file plus its last-modified time in
                    // milliseconds; for example, a.log modified at 12345 becomes a.log_12345.
                    val entry = ZipEntry("${file.name}_${file.lastModified()}")
                    // putNextEntry closes any open entry first, so no closeEntry is needed between
                    // files; the caller finishes the stream.
                    out.putNextEntry(entry)
                    BufferedInputStream(FileInputStream(file), 2048).use { bufIS ->
                        val b = ByteArray(2048)
                        var readCount = bufIS.read(b, 0, b.size)
                        while (readCount != -1) {
                            // Only readCount bytes are written, so the last, partly filled buffer
                            // adds no stray bytes; a read of -1 ends the file.
                            out.write(b, 0, readCount)
                            readCount = bufIS.read(b, 0, b.size)
                        }
                    }
                }
            }
        }
    }

    lateinit var binding: CommonLayoutBinding

    var exportName: String? = null
    /**
     * True between onResume and onPause.
     */
    var resumed = false

    val diagnosticsHelper = DiagnosticsReportBuilder(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommonLayoutBinding.bind(setContentLayout(R.layout.common_layout))

        setTitle(getString(R.string.title_more_title_app_diagnostics))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        MenuUtils.addMenuItem(
            menu,
            this,
            diagnosticsMenuId,
            0,
            getString(R.string.common_menu_send_diagnostics_log),
            MenuUtils.DisplayOption.Required,
            MenuIcon(R.drawable.ic_share, null),
        )
        return true
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // The report runs again on every resume and is cancelled with the lifecycle scope.
        lifecycleScope.launch {
            DiagnosticsReportRunner(this@AppDiagnosticsActivity).run()
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Back navigation then falls through to super, and every item makes this method return
            // true.
            android.R.id.home -> {
                onBackPressed()
            }
            diagnosticsMenuId -> {
                startExport()
                return true
            }
        }

        super.onOptionsItemSelected(item)
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Export restarts after any permission result, whatever the request code or grant results.
        startExport()
    }

    fun startExport() {
        val cm = AppHelpers.getAppContext().getSystemService(
            Context.CONNECTIVITY_SERVICE,
        ) as ConnectivityManager
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        // Reachability comes from NetworkMonitor, while the Wi-Fi check uses ConnectivityManager.
        // With no active network, connectedToWiFi is false.
        val isConnected: Boolean = NetworkMonitor.isConnected.value
        val connectedToWiFi = activeNetwork?.type == ConnectivityManager.TYPE_WIFI

        // Being offline ends the export before the Wi-Fi check or the data-use warning.
        if (!isConnected) {
            showBottomBanner(this, ErrorMessageItem(getString(R.string.apps_common_no_internet_please_try_again)))
            return
        }

        if (connectedToWiFi) {
            setComposeVisible(true)
            lifecycleScope.launch {
                ShareDiagnosticsLauncher(this@AppDiagnosticsActivity).launch()
            }
        } else {
            // warn about using data to send diagnostics
            val dialog = ButtonDialog(this)

            dialog.titleText = getString(R.string.menu_label_send_diagnostics_log_title)

            dialog.messageText = getString(R.string.menu_label_send_diagnostics_log_summary)

            // Back presses and outside touches do not close the dialog, so the user has to pick
            // one of the buttons.
            dialog.setCancelable(false)

            dialog.setFirstButtonDefault(
                getString(R.string.lbl_continue),
            ) {
                // Only this button starts the share on a non-Wi-Fi network; the cancel button gets
                // no action.
                lifecycleScope.launch {
                    ShareDiagnosticsLauncher(this@AppDiagnosticsActivity).launch()
                }
            }

            dialog.setSecondButtonDefault(
                getString(R.string.lbl_cancel),
            )

            dialog.show()
        }
    }
}
