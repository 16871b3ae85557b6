/*
 * Observes ServerResponse values for RoleSelectionActivity, and type picks the behaviour: type 0
 * handles loaded settings, and any other type handles a save result. For loaded settings it
 * selects the stored role for the feature named in the intent. If that role is null, it creates a
 * MultiRoleHandler whose dismiss action is RoleSelectionProvider type 1, which finishes the
 * activity. For a save result it hides the compose view, then finishes on success or creates an
 * error handler.
 */
package app.devices.roles

import androidx.lifecycle.Observer
import app.handler.MultiRoleHandler
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.network.tsb.dto.TsbAppSettings
import com.garmin.android.apps.dive.ui.profile.devices.tsb.appsettings.RoleSelectionActivity
import com.garmin.android.apps.dive.ui.tsb.TsbFeatureRoleUtil.TsbFeature

class RoleSelectionObserver(private val activity: RoleSelectionActivity,
                            private val type: Int): Observer<ServerResponse<*>?> {
  override fun onChanged(result: ServerResponse<*>?) {
    when (type) {
      0 -> {
        result?.let { response ->
          val settings = response.result as TsbAppSettings?
          val feature = TsbFeature.values()[activity.intent.getIntExtra("FeatureKey", -1)]
          val currentRole: Int? = when (feature) {
            TsbFeature.Messaging -> settings?.whoCanSendMessages
            TsbFeature.ManageTransmitters -> settings?.whoCanManageTransmitters
          }
          if (currentRole == null) {
            MultiRoleHandler(activity, null, onDismiss = RoleSelectionProvider(activity, 1))
          } else {
            activity.selectionAdapter.selectionModel.select(currentRole)
            activity.selectionAdapter.showSkeletonLoading = false
            activity.selectionAdapter.notifyDataSetChanged()
          }
        }
      }
      else -> {
        val response = result!!
        activity.setComposeVisible(false)
        if (response.error != null) {
          // The flag is set on the response object itself, so a second delivery of the same
          // response creates no second handler.
          if (!response.hasDisplayedError) {
            response.hasDisplayedError = true
            MultiRoleHandler(activity, null, onDismiss = null)
          }
        } else {
          activity.finish()
        }
      }
    }
  }
}
