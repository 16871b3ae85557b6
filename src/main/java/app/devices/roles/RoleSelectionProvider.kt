/*
 * Supplies a value for RoleSelectionActivity chosen by type. Type 0 returns the activity-scoped
 * RoleSelectionViewModel, built through TsbViewModelFactory from the intent's TsbKey parcelable.
 * Any other type finishes the activity and returns Unit.
 */
package app.devices.roles

import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.profile.devices.tsb.appsettings.RoleSelectionActivity
import com.garmin.android.apps.dive.ui.profile.devices.tsb.appsettings.RoleSelectionViewModel

class RoleSelectionProvider(private val activity: RoleSelectionActivity,
                            private val type: Int): Function0<Any> {
  override fun invoke(): Any {
    return when (type) {
      0 -> {
        // A missing TsbKey extra throws a NullPointerException here.
        val tsb = activity.intent.getParcelableExtra<Tsb>("TsbKey") !!
        ViewModelProvider(activity, TsbViewModelFactory(tsb))
          .get(RoleSelectionViewModel::class.java)
      }
      else -> {
        activity.finish()
      }
    }
  }
}
