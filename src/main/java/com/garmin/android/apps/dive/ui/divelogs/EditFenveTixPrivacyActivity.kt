/*
 * Lets the user pick one of four privacy levels for a dive and marks the picked row, then acts on
 * back press according to the mode passed in the intent. In save mode the new level is sent to the
 * server, other parts of the app are told about it, and the screen closes. In set mode the level
 * is returned to the caller as the activity result. mPrivacyTypeKey holds the current choice and
 * is restored from saved state or the intent. updateSelection is what changes it afterwards.
 * mBinding must be assigned in onCreate before updateSelection or getRowForKey runs.
 */
package com.garmin.android.apps.dive.ui.divelogs

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R
import app.database.queries.FenveTixNotifier
import com.garmin.android.apps.dive.network.gcs.api.ActivityApi
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleImageRow
import databinding.ActivityEditDiveLogPrivacyBinding
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import app.dive.util3.AppLogger as Logger

@StabilityInferred(parameters = 0)
class EditFenveTixPrivacyActivity : BaseActivity() {

    /**
     * Read from the STATE_KEY extra, which must be present or the cast throws. It picks the screen
     * title and what back press does: SaveResult sends the change to the server, and SetResult
     * hands it to the caller through setResult.
     */
    enum class ResultType {
        SaveResult, SetResult
    }

    /**
     * Assigned only in onCreate's binding block. getRowForKey and updateSelection dereference it,
     * so they must not run before that block.
     */
    lateinit var mBinding: ActivityEditDiveLogPrivacyBinding

    /**
     * Starts from saved state or the intent and is changed by updateSelection. On back it is
     * compared with the intent's original value to decide whether anything changed.
     */
    lateinit var mPrivacyTypeKey: PrivacyTypeKey

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = setContentLayout(R.layout.activity_edit_dive_log_privacy)

        // Bind the privacy rows of the layout, failing with the id of the first missing one.
        run {
            // missingId is moved on after each successful lookup, so the exception names the first
            // absent row. For example, if the groups and my connections rows are found but only_me
            // is not, the message names edit_privacy_only_me.
            var missingId = R.id.edit_privacy_groups
            val groupsRow: ImageTitleSubtitleImageRow? =
                ViewBindings.findChildViewById(view, R.id.edit_privacy_groups)
            if (groupsRow != null) {
                missingId = R.id.edit_privacy_my_connections
                val myConnectionsRow: ImageTitleSubtitleImageRow? =
                    ViewBindings.findChildViewById(view, R.id.edit_privacy_my_connections)
                if (myConnectionsRow != null) {
                    missingId = R.id.edit_privacy_only_me
                    val onlyMeRow: ImageTitleSubtitleImageRow? =
                        ViewBindings.findChildViewById(view, R.id.edit_privacy_only_me)
                    if (onlyMeRow != null) {
                        missingId = R.id.edit_privacy_public
                        val publicRow: ImageTitleSubtitleImageRow? =
                            ViewBindings.findChildViewById(view, R.id.edit_privacy_public)
                        if (publicRow != null) {
                            // The root must be a NestedScrollView, otherwise this cast throws. It
                            // is passed both as the binding root and as the scroll view.
                            val scrollView = view as NestedScrollView
                            mBinding = ActivityEditDiveLogPrivacyBinding(
                                scrollView, groupsRow, myConnectionsRow, onlyMeRow, publicRow, scrollView, 2
                            )
                            return@run
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // Saved state wins over the intent so that a recreated screen keeps an unsaved choice. On
        // first launch the intent extra is required, and without it the non-null cast throws.
        mPrivacyTypeKey = savedInstanceState?.getSerializable(PRIVACY_TYPE_KEY) as? PrivacyTypeKey
            ?: intent.getSerializableExtra(PRIVACY_TYPE_KEY) as PrivacyTypeKey

        title = getString(
            when (intent.getSerializableExtra(STATE_KEY) as ResultType) {
                ResultType.SaveResult -> R.string.edit_privacy
                ResultType.SetResult -> R.string.who_can_view
            })

        // Hide the right icon of every row; only the selected row shows it.
        mBinding.apply {
            editPrivacyPublic.setRightIconVisibleOrHidden(false)
            editPrivacyGroups.setRightIconVisibleOrHidden(false)
            editPrivacyMyConnections.setRightIconVisibleOrHidden(false)
            editPrivacyOnlyMe.setRightIconVisibleOrHidden(false)

            // The previous key is null because no row has been selected yet.
            updateSelection(null, mPrivacyTypeKey)

            // Each click passes the current key as the previous one, so only that row is cleared.
            // Clicking the already selected row clears it and selects it again.
            editPrivacyPublic.setOnClickListener { updateSelection(mPrivacyTypeKey, PrivacyTypeKey.Public) }
            editPrivacyGroups.setOnClickListener { updateSelection(mPrivacyTypeKey, PrivacyTypeKey.Groups) }
            editPrivacyMyConnections.setOnClickListener { updateSelection(mPrivacyTypeKey, PrivacyTypeKey.Subscribers) }
            editPrivacyOnlyMe.setOnClickListener { updateSelection(mPrivacyTypeKey, PrivacyTypeKey.Private) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(PRIVACY_TYPE_KEY, mPrivacyTypeKey)
    }

    override fun onBackPressed() {
        // The intent extra is never rewritten here, so it still holds the value the screen opened
        // with. If the value is unchanged, the screen closes normally with no result.
        val originalPrivacyKey: PrivacyTypeKey = intent.getSerializableExtra(PRIVACY_TYPE_KEY) as PrivacyTypeKey
        if (originalPrivacyKey != mPrivacyTypeKey) {
            when (intent.getSerializableExtra(STATE_KEY) as ResultType) {
                ResultType.SaveResult -> {
                    // Without a Long id extra the let block is skipped, and this branch neither
                    // saves nor closes.
                    val diveActivityId = intent.getSerializableExtra(DIVE_ACTIVITY_ID_KEY) as? Long

                    diveActivityId?.let { id ->
                        showLoading(true)
                        // The coroutine is tied to the activity lifecycle. The screen closes from
                        // updatePrivacy after the request succeeds rather than through
                        // super.onBackPressed here.
                        lifecycleScope.launch {
                            updatePrivacy(this@EditFenveTixPrivacyActivity, id)
                        }
                    }
                }
                ResultType.SetResult -> {
                    // The result uses the same extra name the caller used to pass the starting
                    // value.
                    val data = Intent()
                    data.putExtra(PRIVACY_TYPE_KEY, mPrivacyTypeKey)
                    setResult(RESULT_OK, data)
                    super.onBackPressed()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Saves the chosen key for the dive, updates the cached dive, tells the dive lists through
     * FenveTixBroadcastReceiver and closes the screen. A failed request keeps the screen open.
     */
    private suspend fun updatePrivacy(activity: EditFenveTixPrivacyActivity, diveActivityId: Long) {
        val privacyTypeKey = activity.mPrivacyTypeKey
        // The value is mapped by constant name, so valueOf throws IllegalArgumentException if
        // EditPrivacyFragment.PrivacyTypeKey has no constant of the same name.
        val privacy = EditPrivacyFragment.PrivacyTypeKey.valueOf(privacyTypeKey.name)
        try {
            ActivityApi.setPrivacyAsync(privacy, diveActivityId)
        } catch (e: Exception) {
            Logger.error("EditFenveTixPrivacyActivity", "Failed to update privacy of dive $diveActivityId", e)
            activity.showLoading(false)
            return
        }
        // The notifier receives the fragment's enum, while the broadcast below carries this
        // activity's enum under DivePrivacyKey.
        FenveTixNotifier.notifyPrivacyChanged(diveActivityId, privacy)
        val intent = Intent("com.garmin.android.app.dive.FenveTixPrivacyUpdated")
        intent.putExtra("DiveIdKey", diveActivityId)
        intent.putExtra("DivePrivacyKey", privacyTypeKey)
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
        activity.showLoading(false)
        activity.finish()
    }

    /**
     * The when is exhaustive, giving one row per constant, and updateSelection relies on it to
     * find the rows to clear and select.
     */
    fun getRowForKey(key: PrivacyTypeKey): ImageTitleSubtitleImageRow {
        return when (key) {
            PrivacyTypeKey.Public -> mBinding.editPrivacyPublic
            PrivacyTypeKey.Groups -> mBinding.editPrivacyGroups
            PrivacyTypeKey.Subscribers -> mBinding.editPrivacyMyConnections
            PrivacyTypeKey.Private -> mBinding.editPrivacyOnlyMe
        }
    }

    fun updateSelection(key: PrivacyTypeKey?, newKey: PrivacyTypeKey) {
        key?.let {
            // Hide the right icon and clear the selection of the previous row.
            (getRowForKey(it)).apply {
                setRightIconVisibleOrHidden(false)
                setSelected(false)
            }
        }

        // Show the right icon and select the new row.
        getRowForKey(newKey).apply {
            setRightIconVisibleOrHidden(true)
            setSelected(true)
        }

        // The key is stored only after both rows are updated, so during the calls above it still
        // names the previous row.
        mPrivacyTypeKey = newKey
    }

    @Serializable
    enum class PrivacyTypeKey {
        /**
         * Enum constants are java.io.Serializable, which lets them travel through putSerializable
         * and putExtra for the intent, the saved state and the result.
         */
        Public, Groups, Subscribers, Private;

        fun getLabel(context: Context): String {
            return context.getString(
                when (this) {
                    Public -> R.string.visible_to_the_public
                    Groups -> R.string.visible_to_you_your
                    Subscribers -> R.string.visible_to_you_and
                    Private -> R.string.only_visible_to_you
                }
            )
        }

        fun getIcon(context: Context): Drawable? {
            // The drawable is loaded with a null theme. It can come back null, so callers must
            // handle a missing icon.
            return ResourcesCompat.getDrawable(
                context.resources,
                when (this) {
                    Public -> R.drawable.world
                    Groups -> R.drawable.ic_groups
                    Subscribers -> R.drawable.connections
                    Private -> R.drawable.ic_lock
                },
                null
            )
        }
    }

    companion object {
        /**
         * This one key names the incoming extra, the saved-state entry and the returned result
         * extra.
         */
        private const val PRIVACY_TYPE_KEY = "PrivacyTypeKey"
        private const val STATE_KEY = "StateKey"
        private const val DIVE_ACTIVITY_ID_KEY = "DiveActivityIdKey"
    }
}
