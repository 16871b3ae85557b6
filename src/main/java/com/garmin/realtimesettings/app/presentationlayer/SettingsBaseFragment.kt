/*
 * Base fragment that dismisses any dialog held by its holder when destroyed, then clears the
 * holder so the destroyed fragment keeps no reference to it.
 */
package com.garmin.realtimesettings.app.presentationlayer

import android.app.Dialog
import androidx.fragment.app.Fragment
import app.devicesync.DeviceSyncHandler2

open class SettingsBaseFragment : Fragment() {

    private val dialogHolder: DeviceSyncHandler2 = DeviceSyncHandler2(21)

    final override fun onDestroy() {
        (dialogHolder.delegate as Dialog?)?.dismiss()
        dialogHolder.delegate = null
        super.onDestroy()
    }
}
