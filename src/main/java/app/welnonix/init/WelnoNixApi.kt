package app.welnonix.init

import android.content.Context
import android.content.Intent
import device.bluetooth.DeviceTransform

/**
 * The host app's side of the settings screens: what they ask of the app around them.
 */
interface WelnoNixApi {

    fun notifyDialog(
        context: Context,
        title: String?,
        message: String?,
        positiveButton: Pair<CharSequence, () -> Unit>,
        negativeButton: Pair<CharSequence, () -> Unit>?,
        neutralButton: Pair<CharSequence, () -> Unit>?,
        onDismiss: (() -> Unit)?,
        cancelable: Boolean
    )

    /**
     * The intent that opens the app's own page for [destPage], or null when the app has none.
     */
    fun resolve(context: Context, destPage: String): Intent?

    fun completeWifiFlow()

    fun onSettingsFinished()

    /**
     * The app's transform for a row of [type], or null to use the default one.
     */
    fun createTransform(context: Context, type: String): DeviceTransform?

    fun getAvailableAccessories()

    fun releaseCompositionId(compositionId: Int)
}
