/*
 * A one-argument callback for DeviceActivity that reads its untyped argument according to kind.
 * Kind 0 expects a Dialog, cancels the pending sync and dismisses it. Any other kind expects a
 * nullable onboarding list and drives the finish-setup row: it is hidden when every item has
 * started, otherwise it shows the count of unstarted items.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import android.app.Dialog
import android.icu.text.NumberFormat
import com.garmin.norvefen.models.OnboardingItem
import views.setVisible

class DeviceActivityCallback(
    private val kind: Int,
    private val activity: DeviceActivity
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val dialog = p1 as Dialog
                activity.cancelPendingSync()
                dialog.dismiss()
            }
            else -> {
                // A null list returns without touching the row; an empty list passes all() and
                // hides it.
                val items = p1 as List<OnboardingItem>? ?: return
                val allComplete: Boolean = items.all { it.status.isStarted() }
                when {
                    allComplete -> {
                        activity.deviceFinishSetupRow.setVisible(false)
                    }
                    else -> {
                        activity.deviceFinishSetupRow.styledTextView
                        val config = activity.mOnboardingRowConfig
                        val numberFormat = NumberFormat.getInstance()
                        // For example, five items with three started give 2, which is formatted
                        // for the current locale before it becomes the row config's styled text.
                        val incomplete: Int = items.count { !it.status.isStarted() }
                        config.styledText = numberFormat.format(incomplete)
                        activity.deviceFinishSetupRow.setConfig(activity.mOnboardingRowConfig)
                        activity.deviceFinishSetupRow.setVisible(true)
                    }
                }
            }
        }
    }
}
