/*
 * Handles taps in two popup menus for a dive, one on a dive list row and one on a dive detail
 * card. Both constructors store their values in the same untyped fields, and onMenuItemClick casts
 * them back according to kind. Row items open the dive number editor or forward a delete to the
 * row's action handler. Card items open the note, edit and privacy screens or confirm deletions.
 * Every path returns true, so each click counts as handled.
 */
package app.dive.callbacks

import android.os.Bundle
import android.view.MenuItem
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import features.FeatureFlags
import app.fenvetix.edit.EditFenveTixIntents
import app.dive.sync.OfflineFenveTixManager
import app.device2.OfflineDiveDetailRecord
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.ActivitySource
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DivePreferences
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.divelogs.FenveTixRow
import com.garmin.android.apps.dive.ui.divelogs.EditDiveNumberFragment
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment
import com.garmin.android.apps.dive.ui.home.DiveDetailCardView
import app.dive.sync.OfflineFenveTixManager.OfflineDiveState
import org.joda.time.DateTime
import explore.drawer.compose.DispatchingCallback
import com.garmin.android.apps.dive.ui.home.deleteNote

/**
 * Each constructor fixes kind and fills the shared fields. Kind 0 stores a FenveTixRow in payload
 * and a FragmentManager in extra. Kind 1 stores an updated detail id in payload and an
 * OfflineDiveState in extra. The handler casts by kind, so these pairings must stay in step.
 */
class FenveTixMenuClickListener : PopupMenu.OnMenuItemClickListener {

    /**
     * 0 selects the list-row branch, and any other value takes the detail-card branch.
     */
    private var kind = 0
    private var target: Any? = null
    private var arg: Any? = null
    private var extra: Any? = null
    /**
     * For kind 0 this is passed to onDiveAction. For kind 1, true skips the offline lookup and
     * makes storeOfflineAfter false.
     */
    private var flag = false
    private var payload: Any? = null

    /**
     * @param fragmentManager manager the dive number editor is shown in
     */
    constructor(
        fragmentManager: FragmentManager,
        diveActivity: DiveActivity,
        fenveTixRow: FenveTixRow,
        diveDetail: OfflineDiveDetailRecord?,
        useGarminHelpEditor: Boolean,
    ) {
        kind = 0
        payload = fenveTixRow
        // target holds the dive from the list and arg its optional offline record, whose creation
        // time goes to the delete action.
        target = diveActivity
        flag = useGarminHelpEditor
        arg = diveDetail
        extra = fragmentManager
    }

    /**
     * Sets up the detail-card menu. The card view goes in target and the offline record in arg,
     * which the note and edit items pass on.
     */
    constructor(
        flag: Boolean,
        updatedDetail: Long?,
        menu: PopupMenu,
        diveDetailsView: DiveDetailCardView,
        diveDetail: OfflineDiveDetailRecord?,
        offlineDive: OfflineDiveState?,
    ) {
        kind = 1
        this.flag = flag
        payload = updatedDetail
        target = diveDetailsView
        arg = diveDetail
        extra = offlineDive
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            0 -> {
                val fenveTixRow = payload as FenveTixRow
                val diveActivity = target as DiveActivity
                when (item.itemId) {
                    // The editor opens only while the dive number feature flag is on; otherwise a
                    // dialog is shown instead.
                    R.id.editOptionEditDive -> {
                        if (FeatureFlags.diveNumberEditing.value) {
                            // A minimal detail is built from the list entry. A missing start time
                            // falls back to now, and preferences are fixed to false.
                            val detail = DiveDetail(
                                id = diveActivity.id,
                                number = diveActivity.number,
                                excludedFromDln = diveActivity.excludedFromDln,
                                activitySource = ActivitySource.Other,
                                diveType = diveActivity.diveType,
                                divePreferences = DivePreferences(false),
                                startTime = diveActivity.startTime ?: DateTime.now(),
                                name = diveActivity.name,
                            )

                            val fragment = EditDiveNumberFragment()
                            fragment.arguments = Bundle().apply { putParcelable("DiveDetail", detail) }
                            // extra is the FragmentManager stored by the row constructor.
                            fragment.show(extra as FragmentManager, "EditDiveNumberFragment")
                            return true
                        } else {
                            val context = fenveTixRow.context
                            ButtonDialog(context).run {
                                titleText = this.context.getString(R.string.dive_number_event_disabled)
                                messageText = this.context.getString(R.string.dive_number_disabled_on_server)
                                setFirstButtonDefault(this.context.getString(R.string.ok))
                                show()
                            }
                        }
                    }
                    // The trailing true marks this call as the delete request to the row's
                    // handler.
                    R.id.deleteDiveOption -> fenveTixRow.actionHandler.onDiveAction(
                        diveActivity, flag, (arg as OfflineDiveDetailRecord?)?.createdTimestamp, true,
                    )
                }
            }
            else -> {
                val diveDetailsView = target as DiveDetailCardView
                when (item.itemId) {
                    // The note opens in view mode, and storeOfflineAfter is the inverse of flag.
                    R.id.menuOptionNoteEdit -> {
                        val context = diveDetailsView.context
                        val intent = EditFenveTixIntents.noteIntent(
                            context,
                            diveDetailsView.activityId,
                            arg as OfflineDiveDetailRecord?,
                            storeOfflineAfter = !flag,
                            viewNote = true,
                        )
                        diveDetailsView.context.startActivity(intent)
                    }
                    R.id.menuOptionNoteDelete -> {
                        val context = diveDetailsView.context
                        ButtonDialog(context).run {
                            messageText = this.context.getString(
                                R.string.generic_dive_delete_note_confirmation,
                                diveDetailsView.title,
                            )
                            // The note is deleted only from this first button of the confirmation.
                            setFirstButton(
                                ContextCompat.getColor(this.context, R.color.banner_text_alert),
                                this.context.getString(R.string.delete),
                            ) { diveDetailsView.deleteNote() }
                            setSecondButtonDefault(this.context.getString(R.string.cancel))
                            show()
                        }
                    }
                    R.id.menuOptionEdit -> {
                        // Prefer the offline copy of the dive when one is stored for its id.
                        val offlineRecord = if (!flag) {
                            (payload as Long?)?.let { OfflineFenveTixManager.findRecord(it) }
                        } else {
                            null
                        }
                        val context = diveDetailsView.context
                        // A found offline record opens with a null activity id and false.
                        // Otherwise the card's activity id and arg are used with !flag. For
                        // example, flag false with a stored record for the id takes the first
                        // branch, while flag true always takes the second.
                        val intent = if (offlineRecord != null) {
                            EditFenveTixIntents.offlineFenveTixIntent(
                                context,
                                null,
                                offlineRecord,
                                false,
                            )
                        } else {
                            EditFenveTixIntents.offlineFenveTixIntent(
                                context,
                                diveDetailsView.activityId,
                                arg as OfflineDiveDetailRecord?,
                                !flag,
                            )
                        }
                        diveDetailsView.context.startActivity(intent)
                    }
                    R.id.menuOptionPrivacySetting -> {
                        // A card without a model or a dive id ignores the click.
                        val info = diveDetailsView.model ?: return true
                        val activityId = info.diveId ?: return true
                        val privacyType = info.privacy
                        // With no privacy type there is nothing to edit, so no dialog is built.
                        val dialog = if (privacyType == null) {
                            null
                        } else {
                            val b = Bundle()
                            b.putSerializable(
                                "StateKey",
                                EditPrivacyFragment.ResultType.FenveTixSaveResult
                            )
                            // The fragment reads the privacy type and dive id back under these
                            // keys.
                            b.putSerializable("PrivacyTypeKey", privacyType)
                            b.putSerializable("DiveActivityIdKey", activityId)
                            EditPrivacyFragment().apply { arguments = b }
                        }
                        if (dialog == null) return true
                        val contextClicked = diveDetailsView.context
                        // Only a FragmentActivity context can host the dialog; any other context
                        // leaves the click without effect.
                        val activity = contextClicked as? FragmentActivity
                        activity?.supportFragmentManager?.let {
                            dialog.show(
                                it,
                                "EditFenveTixPrivacyFragment"
                            )
                        }
                    }
                    R.id.buttonDelete -> {
                        val context = diveDetailsView.context
                        ButtonDialog(context).run {
                            titleText = this.context.getString(R.string.delete_dive_alert)
                            messageText = this.context.getString(R.string.delete_dive_message)
                            val color = ContextCompat.getColor(this.context, R.color.banner_text_alert)
                            val label = this.context.getString(R.string.delete_dive_confirm)
                            // The offline state from extra reaches the dispatcher along with the
                            // card view, and only when the delete is confirmed.
                            val offlineDive = extra as OfflineDiveState?
                            setFirstButton(color, label) { DispatchingCallback(20, diveDetailsView, offlineDive).invoke(this) }
                            setSecondButtonDefault(this.context.getString(R.string.cancel))
                            show()
                        }
                    }
                }
            }
        }
        // Unmatched item ids also end here and still report the click as handled.
        return true
    }
}
