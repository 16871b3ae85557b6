/*
 * Bundles several dialog and view actions into one (Any?) -> Any function bound to a Context, and
 * handlerType picks the branch. Each branch casts its argument first, so a wrong argument type
 * throws ClassCastException even where the value is not used afterwards. Codes 0 to 4 each have
 * their own action, and any other code opens the app's store listing.
 */
package app.dive.permissions

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import com.garmin.android.apps.dive.network.gcs.dto.explore.getDisplayString
import com.garmin.android.apps.dive.type.ExperienceLevel
import com.garmin.android.apps.dive.ui.gear.list.GearImageIconView
import com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbNoSignalHelpFragment

/** One-argument callback bound to a [Context]; [handlerType] selects the action. */
class DialogHandler(val context: Context, val handlerType: Int): (Any?) -> Any {
    override fun invoke(object_: Any?): Any {
        when (handlerType) {
            0 -> {
                val dialog = object_ as Dialog
                val intent = Intent()
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.addFlags(268435456)
                // Targets this app's own details page through a package URI built from the
                // context's package name; the dialog is dismissed only after startActivity
                // returns.
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
                dialog.dismiss()
                return Unit
            }
            1 -> {
                return (object_ as ExperienceLevel).getDisplayString(context)
            }
            2 -> {
                object_ as Dialog
                // If the context is not an AppCompatActivity there is no fragment manager, so the
                // help fragment is not shown and Unit is still returned.
                val fragmentManager = (context as? AppCompatActivity)?.supportFragmentManager
                if (fragmentManager != null) {
                    val fragment = TsbNoSignalHelpFragment()
                    fragment.show(fragmentManager, fragment.tag)
                }
                return Unit
            }
            3 ->{
                object_ as Dialog
                // Unlike case 0, this branch leaves the dialog open.
                context.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                return Unit
            }
            4 -> {
                object_ as Context
                // The view is built with the bound context, not with the Context passed in as the
                // argument.
                return GearImageIconView(context)
            }
            else -> {
                object_ as Dialog
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+context.packageName)))
                } catch(e: ActivityNotFoundException) {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+context.packageName)))
                }
                return Unit
            }
        }
    }
}
