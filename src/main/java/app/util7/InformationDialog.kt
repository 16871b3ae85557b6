package app.util7

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.information.InformationMessageOptions
import com.garmin.realtimesettings.app.presentationlayer.SettingsBaseActivity
import device.bluetooth.DeviceTransform

/**
 * Shows a device's information message (title, message, neutral button, each translated through
 * [transform]) in the activity's dialog holder; [onNeutral] runs when the neutral button is pressed.
 */
fun showInformationDialog(
    activity: SettingsBaseActivity,
    context: Context,
    transform: DeviceTransform,
    message: InformationMessageOptions,
    onNeutral: (DialogInterface) -> Unit,
) {
    val dialog = AlertDialog.Builder(context)
        .setTitle(transform.getTranslatedString(message.title))
        .setMessage(transform.getTranslatedString(message.message))
        .setNeutralButton(transform.getTranslatedString(message.neutralText)) { dialogInterface, _ -> onNeutral(dialogInterface) }
        .create()
    activity.dialogManager.showDialog(activity, dialog)
}
