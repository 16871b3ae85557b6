/*
 * Shows the badges row only while a privacy key is present, and refreshes that row's title and
 * subtitle on every emitted key.
 */
package app.click

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.ItemConfig
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment
import com.garmin.android.apps.dive.ui.profile.EditProfileActivity
import views.ViewVisibility
import kotlinx.coroutines.flow.FlowCollector

class EditPrivacyCollector(
    val activity: EditProfileActivity,
) : FlowCollector<EditPrivacyFragment.PrivacyTypeKey?> {
    override suspend fun emit(value: EditPrivacyFragment.PrivacyTypeKey?) {
        val binding = activity.mBinding
        ViewVisibility.setVisible(
            binding.badgesRow as TitleSubtitleRow, value != null
        )

        // A null key yields a null subtitle, but the row is hidden in that case anyway.
        val config = ItemConfig(
            activity.getString(R.string.badges_header_small),
            if (value != null) value.getDescription(activity) else null
        )
        (binding.badgesRow as TitleSubtitleRow).setupConfig(config)
    }
}
