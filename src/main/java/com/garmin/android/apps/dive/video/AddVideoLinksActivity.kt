/*
 * Lets the user edit a list of video links and returns them to the caller as VideoMetadata. It
 * starts from any VideoMetadata array passed under VideoMetadatasKey. The entry view's validity
 * LiveData enables or disables the Save menu item. The screen also shows a note naming the
 * supported video sources, and a YouTube privacy policy row when needed. On Save, the list is
 * validated and checked for YouTube terms agreement. Each item is then stripped for upload,
 * deduplicated by url and returned with RESULT_OK.
 */
package com.garmin.android.apps.dive.video

import app.video.VideoSourceRegistry
import app.handler.MultiRoleHandler
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.devices3.DeviceBinding
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.PrivacyPolicyRow
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineEditType
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineTextEntry
import com.garmin.android.apps.dive.util.MenuUtils.DisplayOption
import livedata.observeChanges
import com.garmin.android.apps.dive.util.addMenuItem
import app.preferences.PreferencesUtil
import views.setVisible

class AddVideoLinksActivity : BaseActivity() {
    companion object {
        /**
         * Generated once for the companion. The same id is used to add the Save item in
         * onCreateOptionsMenu and to match it in onOptionsItemSelected.
         */
        val saveMenuId: Int = View.generateViewId()

        /**
         * Extra key used both for the incoming array and for the returned result array.
         */
        const val VideoMetadatasKey = "VideoMetadatasKey"
    }

    /**
     * Stays null until onCreateOptionsMenu runs. The validity observer uses a safe call, so
     * changes reported before then do not reach the menu.
     */
    var saveMenuItem: MenuItem? = null
    private lateinit var mBinding: DeviceBinding
    /**
     * Only usable after onCreate assigns mBinding; earlier access throws on the lateinit property.
     */
    private val multiLineEntry: MultiInLineTextEntry get() = mBinding.lookup as MultiInLineTextEntry

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = inflateContentView(R.layout.activity_add_video_links)
        // Each required child view is looked up by id. If one is missing, the lookup throws with
        // the resource name in the message.
        val privacyPolicyRow = ViewBindings.findChildViewById<PrivacyPolicyRow>(view, R.id.privacy_policy_row)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.privacy_policy_row)
            )
        val videoMultiLineEdit = ViewBindings.findChildViewById<MultiInLineTextEntry>(view, R.id.video_multi_line_edit)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.video_multi_line_edit)
            )
        val supportedSourcesNote = ViewBindings.findChildViewById<TextView>(view, R.id.video_supported_sources_note)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.video_supported_sources_note)
            )
        // mBinding must be assigned here, before multiLineEntry and the tag and secondary casts
        // below are used.
        mBinding = DeviceBinding(view as LinearLayout, privacyPolicyRow, videoMultiLineEdit, supportedSourcesNote, 3)
        title = getString(R.string.title_add_video_links)

        // Array elements that are not VideoMetadata are dropped. A missing extra leaves null,
        // which setup receives as an empty list.
        val videoMetadatas = intent.getParcelableArrayExtra(VideoMetadatasKey)
            ?.mapNotNull { it as? VideoMetadata }
        multiLineEntry.setup(
            videoMetadatas ?: emptyList<VideoMetadata>(),
            MultiInLineEditType.Video,
            getString(R.string.add_video_link_help_text),
            getString(R.string.enter_video_url),
            3
        )
        // The emitted value is cast to Boolean, so a non-Boolean emission would throw here.
        multiLineEntry.liveData.observeChanges(this) { valid -> saveMenuItem?.isEnabled = valid as Boolean }

        val supportedVideoSources = VideoSourceRegistry.getSupportedSources()
        (mBinding.tag as TextView).text = when (supportedVideoSources.size) {
            1 -> String.format(
                getString(R.string.supported_video_note_singular),
                supportedVideoSources.first().displayName
            )
            2 -> String.format(
                getString(R.string.supported_video_note),
                supportedVideoSources[0].displayName,
                supportedVideoSources[1].displayName
            )
            else -> {
                // The else branch is reached for zero or three or more sources. This check
                // separates the empty case from the joined list.
                if (supportedVideoSources.size >= 2) {
                    supportedVideoSources.let { videoSources ->
                        String.format(
                            getString(R.string.supported_video_note),
                            TextUtils.join(
                                ", ",
                                videoSources.take(videoSources.size - 1).map { it.displayName }
                            ),
                            videoSources.last().displayName
                        )
                    }
                } else {
                    ""
                }
            }
        }

        // The YouTube privacy policy is shown while YouTube is supported and its terms are not yet agreed to
        if (VideoSource.YouTube in VideoSourceRegistry.getSupportedSources() &&
            PreferencesUtil.getLongPreference("agreedToYouTubeTermsTimestamp", true) == null
        ) {
            (mBinding.secondary as PrivacyPolicyRow).bindPolicy(PrivacyPolicyRow.PrivacyPolicy.YouTube, true)
        } else {
            (mBinding.secondary as PrivacyPolicyRow).setVisible(false)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Keeps the returned item so the validity observer can toggle it.
        saveMenuItem = menu.addMenuItem(this, saveMenuId, 0, getString(R.string.save), DisplayOption.Fit)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == saveMenuId) {
            // When any entry is invalid, the activity stays open with an invalid-URL message.
            // Returning true consumes the click.
            if (!multiLineEntry.isValid()) {
                MultiRoleHandler(
                    this,
                    null,
                    getString(R.string.invalid_video_url_message),
                    getString(R.string.edit_value)
                )
                return true
            }

            // The cast checks only that the value is a List. A non-list gives null, and the result
            // then carries a null array.
            val multiValues = multiLineEntry.getSavedValues() as? List<VideoMetadata>
            // Uses the same agreement preference as onCreate. Saving any YouTube link is blocked
            // until a timestamp has been stored.
            if (multiValues?.any { it.videoSource == VideoSource.YouTube } == true &&
                PreferencesUtil.getLongPreference("agreedToYouTubeTermsTimestamp", true) == null
            ) {
                MultiRoleHandler(
                    this,
                    null,
                    getString(R.string.youtube_agreement_required_to_add_video),
                    getString(R.string.accept_youtube_terms)
                )
                return true
            }

            // forUpload drops the HTML code and shortens the title and description before the list
            // is returned.
            val updatedMetadatas = multiValues
                ?.map { it.forUpload() }

            // Runs after forUpload and keeps the first entry for each url. For example, two
            // entries sharing one url leave only the earlier one.
            val dedupedMetadatas = updatedMetadatas
                ?.distinctBy { it.url }

            val intent = Intent().apply {
                putExtra(
                    VideoMetadatasKey,
                    dedupedMetadatas?.toTypedArray()
                )
            }
            setResult(RESULT_OK, intent)
            finish()
        } else {
            // Other items are passed to the base class, but the method still returns true below.
            super.onOptionsItemSelected(item)
        }
        return true
    }

}
