/*
 * Handles two kinds of clicks on the transmitters screen, chosen by action. Zero treats the
 * argument as a bottom-navigation MenuItem, hands its id back to the caller as an OK result and
 * finishes. Any other value treats it as a View and opens RoleSelectionActivity for the
 * manage-transmitters feature, passing along the Tsb from this activity's own intent.
 */
package app.transmitters

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.view.MenuItem
import android.view.View
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.FeatureRoleRequirement
import com.garmin.android.apps.dive.ui.profile.devices.tsb.appsettings.RoleSelectionActivity
import com.garmin.android.apps.dive.ui.profile.devices.tsb.transmitters.ManageTransmittersActivity
import com.garmin.android.apps.dive.ui.tsb.TsbFeatureRoleUtil.TsbFeature

class TransmittersClickHandler(
    val activity: ManageTransmittersActivity,
    val action: Int  // 0 = bottom nav, else = "Who Can Manage" row
): Function1<Any?, Unit> {

    override fun invoke(any: Any?) {
        if (action != 0) {
            // navigate to RoleSelectionActivity for the "Who Can Manage" setting
            any as View
            // Throws if the activity was started without a Tsb under "TsbKey".
            val tsb = activity.intent.getParcelableExtra<Tsb>("TsbKey")!!
            val feature = TsbFeature.ManageTransmitters
            // One localized name per FeatureRoleRequirement constant, in declaration order.
            val selectables = FeatureRoleRequirement.values().map { it.getName(activity) }
            // With feature fixed to ManageTransmitters, this yields the string "Who Can Manage".
            val title = when (feature) {
                TsbFeature.Messaging -> activity.getString(R.string.tsb_role_selection_title_who_can_message)
                TsbFeature.ManageTransmitters -> "Who Can Manage"
            }

            val intent = Intent(activity, RoleSelectionActivity::class.java)
            intent.putExtra("TsbKey", tsb)
            // Sent as its ordinal, so the receiver has to map it back by TsbFeature order.
            intent.putExtra("FeatureKey", feature.ordinal)
            intent.putExtra("TitleKey", title)
            intent.putExtra("SelectablesKey", selectables.toTypedArray())
            // Passes portrait orientation, no deselection and skeleton loading as options for the
            // role screen.
            intent.putExtra("ScreenOrientationKey", Configuration.ORIENTATION_PORTRAIT)
            intent.putExtra("CanDeselectKey", false)
            intent.putExtra("ShowSkeletonLoadingKey", true)
            activity.startActivity(intent)
        }
        else {
            // bottom nav item selected
            any as MenuItem
            val intent = Intent()
            // passes the selected tab back to the calling activity
            intent.putExtra("NestedTsbActivity_SelectedTabItemIdKey", any.itemId)
            // The caller receives the tapped tab's item id under
            // "NestedTsbActivity_SelectedTabItemIdKey" together with RESULT_OK.
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }
}
