/*
 * Shows one stored sync audit record at a time, lets the user page through records by sequence
 * number, and shares the current record by email. Each load runs a loader on the IO dispatcher
 * inside lifecycleScope and hands the result to showAudit on the main thread. showAudit is the
 * only place that sets audit, and the paging, the options menu and the share text all read that
 * field, so the share item appears only after a record has loaded.
 */
package com.garmin.android.apps.dive.ui.more.settings

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import audit.SyncAudit
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.databinding.DeviceSyncAuditActivityBinding
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.util.MenuUtils.DisplayOption
import com.garmin.android.apps.dive.util.MenuIcon
import app.dive.util3.SsoUtil
import com.garmin.android.apps.dive.util.addMenuItem
import common.collectAndroidDeviceInfo
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.valmerel.DeviceSyncAuditRowLoader
import app.valmerel.LatestSyncAuditLoader
import pairing.DelegatingHandler

class DeviceSyncAuditActivity : BaseActivity() {

    /**
     * Fixed to Locale.US so the shared timestamp uses English day and month names whatever the
     * device language is.
     */
    val timestampFormat = SimpleDateFormat("EEE, MMM d yyyy @ h:mm aa", Locale.US)

    lateinit var mBinding: DeviceSyncAuditActivityBinding
    lateinit var syncService: DelegatingHandler
    /**
     * The last record that was shown. A null load result leaves it unchanged, so paging continues
     * from the previous record.
     */
    var audit: SyncAudit? = null
    /**
     * Assigned in onCreate before any load can finish, which the !! in showAudit relies on.
     */
    private var sequenceValueView: TextView? = null

    companion object {
        /**
         * These ids do not collide with ids generated at build time for R.id, so the when in
         * onOptionsItemSelected can tell them apart from resource ids.
         */
        val overviewMenuId = View.generateViewId()

        val refreshMenuId = View.generateViewId()

        /**
         * Writes a header such as "---Timestamp---" and a newline. It is a StringBuilder extension
         * so the share builder can call it unqualified.
         */
        fun StringBuilder.appendSectionHeader(title: String) {
            append("---").append(title).append("---").append("\n")
        }
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        val view = setContentLayout(R.layout.device_sync_audit_activity)
        mBinding = DeviceSyncAuditActivityBinding.bind(view)
        sequenceValueView = view.findViewById(R.id.sync_audit_sequence_value_view)

        setTitle(getString(R.string.sync_log_title))

        mBinding.usernameValueView.text = SsoUtil.displayName

        syncService = DelegatingHandler(this.applicationContext)

        // Until this load returns, audit is null and stepAudit only shows the not-found toast.
        loadLatestAudit()

        // The next button passes forward = false, so it requests sequence - 1. The previous button
        // below requests sequence + 1.
        mBinding.nextContainerButton.setOnClickListener {
            stepAudit(forward = false)
        }

        mBinding.prevContainerButton.setOnClickListener {
            stepAudit(forward = true)
        }
    }

    /**
     * Pages relative to the record shown. With sequence 7, forward = true requests 8 and false
     * requests 6. Both buttons stay disabled until showAudit re-enables them, so a second tap
     * cannot start a parallel load.
     */
    fun stepAudit(forward: Boolean) {
        audit?.let { currentAudit ->
            mBinding.nextContainerButton.isEnabled = false
            mBinding.prevContainerButton.isEnabled = false

            val sequence = if (forward) (currentAudit.sequence + 1) else (currentAudit.sequence - 1)
            lifecycleScope.launch {
                // The row is read on the IO dispatcher; the result is shown back on the main thread.
                @Suppress("UNCHECKED_CAST")
                val loader = DeviceSyncAuditRowLoader(this@DeviceSyncAuditActivity, sequence, null) as suspend CoroutineScope.() -> Any?
                showAudit(withContext(Dispatchers.IO, loader) as SyncAudit?)
            }
        } ?: run {
            Toast.makeText(this, getString(R.string.sync_audit_noaudit_found), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Used at start and by the refresh item. Unlike stepAudit, it does not disable the paging
     * buttons while loading.
     */
    private fun loadLatestAudit() {
        this.lifecycleScope.launch {
            @Suppress("UNCHECKED_CAST")
            val loader = LatestSyncAuditLoader(this@DeviceSyncAuditActivity, null) as suspend CoroutineScope.() -> Any?
            showAudit(withContext(Dispatchers.IO, loader) as SyncAudit?)
        }
    }

    /**
     * A null result shows the not-found toast and keeps the previous audit and text, but it still
     * hides both value views because hasApp and hasDevice are false. In every case the buttons are
     * re-enabled and the menu is rebuilt.
     */
    private fun showAudit(result: SyncAudit?) {
        val hasApp = result != null && !TextUtils.isEmpty(result.appVersion)
        val hasDevice = result != null && !TextUtils.isEmpty(result.garminDeviceInfo)

        if (result == null) {
            Toast.makeText(this, getString(R.string.sync_audit_noaudit_found), Toast.LENGTH_SHORT)
                .show()
        } else {
            audit = result

            mBinding.appVersionValueView.text = result.appVersion
            mBinding.garminDeviceInfoValueView.text = result.garminDeviceInfo
            sequenceValueView!!.text = String.format(
                getString(R.string.sync_logs_displaylogs), audit!!.sequence.toString()
            )
        }

        mBinding.appVersionValueView.isVisible = hasApp
        mBinding.garminDeviceInfoValueView.isVisible = hasDevice
        mBinding.nextContainerButton.isEnabled = true
        mBinding.prevContainerButton.isEnabled = true

        invalidateOptionsMenu()
    }

    /**
     * The share item is added only when a record is loaded and takes order 0, which moves refresh
     * to order 1. With no record, refresh alone gets order 0.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        var refreshOrder = 0
        audit?.let {
            menu.addMenuItem(
                this,
                overviewMenuId,
                0,
                getString(R.string.button_share_title),
                DisplayOption.Fit,
                MenuIcon(R.drawable.icon_share, null)
            )
            refreshOrder = 1
        }

        menu.addMenuItem(
            this,
            refreshMenuId,
            refreshOrder,
            getString(R.string.sync_title_synclogs),
            DisplayOption.Fit,
            MenuIcon(R.drawable.icon_refresh, R.color.carousel_dot_active)
        )

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            refreshMenuId -> {
                loadLatestAudit()
            }
            overviewMenuId -> {
                // Builds a plain-text report of the displayed record. The subject is the log title
                // followed by the account id in brackets.
                audit?.let { currentAudit ->
                    val emailIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "message/rfc822"
                        putExtra(
                            Intent.EXTRA_SUBJECT,
                            "${getString(R.string.sync_log_title)} [${SsoUtil.accountId}]"
                        )
                        putExtra(
                            Intent.EXTRA_TEXT,
                            StringBuilder().apply {
                                appendSectionHeader("Username / User Displayname")
                                append(SsoUtil.displayName)
                                append("\n").append("\n")
                                appendSectionHeader("GCM App Version")
                                append(currentAudit.appVersion).append("\n").append("\n")
                                appendSectionHeader("Timestamp")
                                append(timestampFormat.format(currentAudit.timestamp))
                                append("\n").append("\n")
                                appendSectionHeader("Garmin Device Info")
                                append(currentAudit.garminDeviceInfo).append("\n").append("\n")
                                appendSectionHeader("Android Device Info")
                                // Each entry is written as its first and second elements joined by
                                // ": ", one per line.
                                collectAndroidDeviceInfo()
                                    .forEach { pair ->
                                        append(pair[0]).append(": ").append(pair[1]).append("\n")
                                    }
                                append("\n")
                                appendSectionHeader("Sync Info")
                                append(currentAudit.syncInfo)
                            }.toString()
                        )
                    }
                    startActivity(Intent.createChooser(emailIntent, getText(R.string.sync_log_title)))
                }
            }
            else -> super.onOptionsItemSelected(item)
        }
        return true
    }
}
