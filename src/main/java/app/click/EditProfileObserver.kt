/*
 * Applies one of the profile screen's live values to the UI, with the kind of update chosen by the
 * actionIndex fixed at construction. The updates cover the favourite-location row and tag
 * selection, the name row, the circular profile image, the save result and the account-deletion
 * URL. Any other index only rebuilds the options menu. Values arrive as Any? and are cast to the
 * type each index expects, so each index must be registered on the matching source.
 */
package app.click

import android.net.Uri
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.settings.DivePlayerProfile
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.LoggedErrorException
import com.garmin.android.apps.dive.ui.common.ItemConfig
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.ui.profile.EditProfileActivity
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import app.dive.util3.WebUtil
import app.adapters.AppHelpers
import app.util4.TextUtils2

class EditProfileObserver(
    val activity: EditProfileActivity,
    val actionIndex: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (actionIndex) {
            0 -> {
                // This branch expects a non-null profile, because a null value fails this cast.
                val maybeData = value as DivePlayerProfile
                val binding = activity.mBinding
                val subtitleRow = binding.favoriteLocationRow as TitleSubtitleRow
                val header = activity.getString(R.string.edit_profile_favorite_location_header)
                val config = ItemConfig(header, maybeData.favoriteLocation ?: activity.getString(R.string.edit_profile_favorite_location_hint))
                subtitleRow.setupConfig(config)
                val adapter = activity.adapter
                // Each stored tag maps to its position in mSortedWhatIDiveTags, matching the chip
                // order built by the actions. For example, tags [B] against sorted [A, B, C] give
                // [1], and a tag missing from the list gives -1.
                val selectedTags: List<Int> = maybeData.tags?.map { tag ->
                    activity.mSortedWhatIDiveTags.indexOf(tag)
                } ?: emptyList()
                adapter.updateSelection(selectedTags)
            }

            1 -> {
                val maybeData = value as String
                val binding = activity.mBinding
                val subtitleRow = binding.nameRow as TitleSubtitleRow
                val header = activity.getString(R.string.edit_profile_display_name_header)
                val config = ItemConfig(header, maybeData)
                subtitleRow.setupConfig(config)
            }

            2 -> {
                val maybeData = value as Uri?
                val request = Glide.with(activity).load(maybeData)
                val transformation = TextUtils2.applyCircleCrop(request, activity)
                val binding = activity.mBinding
                transformation.into(binding.profileImage as ImageView)
            }

            3 -> {
                val maybeData = value as ServerResponse<*>?
                if (maybeData != null) {
                    // Any non-null save response hides the overlay, whether the save succeeded or
                    // failed.
                    activity.setComposeVisible(false)
                    val err = maybeData.error
                    // No error means the save succeeded, and the screen closes.
                    if (err == null) {
                        AppLogger.d("EditProfileActivity", "User Profile Saved")
                        activity.finish()
                    } else {
                        // The flag is stored on the response itself, so when LiveData delivers the
                        // same value again, for example to a new observer, the banner is shown
                        // only once.
                        if (!maybeData.hasDisplayedError) {
                            maybeData.hasDisplayedError = true
                            val context = AppHelpers.getAppContext()
                            BaseActivity.showBottomBanner(activity, LoggedErrorException(context, err))
                            AppLogger.e(
                                "EditProfileActivity",
                                "An error occurred saving user profile.",
                                null
                            )
                        }
                    }
                }
            }

            4 -> {
                val maybeData = value as ServerResponse<*>?
                activity.setComposeVisible(maybeData != null && !maybeData.isComplete)
                if (maybeData != null) {
                    val url = maybeData.result
                    // hasHandledResult stops the page from opening a second time when the same
                    // response is delivered again.
                    if (url != null && !maybeData.hasHandledResult) {
                        maybeData.hasHandledResult = true
                        // Set before the page opens, so the flag is already true when the activity
                        // resumes after the user returns.
                        activity.validateCredentialsOnResume = true
                        WebUtil.openUrl(activity, url as String)
                    }
                }
            }

            else -> {
                activity.invalidateOptionsMenu()
            }
        }
    }
}
