/*
 * Runs one of several unrelated screen, list, database and activity-result actions, chosen by the
 * integer kind given at construction, on the single argument passed to each invoke call. The two
 * captured values are fixed when the object is built, and the argument varies per call, so one
 * instance can be reused as a listener. Most branches act only through side effects on the objects
 * they were handed (adapters, view models, Compose states, fragments) and return Unit. Kind 24
 * returns a new id set or null, kind 25 returns an inflated list view, and kind 27 returns what
 * SearchDetailDisposableEffect returns.
 */
package app.clicks

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.sqlite.SQLiteConnection
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.devices.textResponses.activities.RootSelectionFirstItem
import com.garmin.android.apps.dive.devices.textResponses.activities.RootSelectionSecondItem
import com.garmin.android.apps.dive.devices.textResponses.activities.TextResponsesRootSelectionActivity
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.HeatmapClusterAPIModel
import com.garmin.android.apps.dive.ui.common.carousel.LegacyCarouselView
import com.garmin.android.apps.dive.ui.common.compose.data.CompLocalTime
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineEditRow
import com.garmin.android.apps.dive.ui.common.map.MapBounds
import com.garmin.android.apps.dive.ui.common.recyclerview.ADAReorderMoveDirection
import com.garmin.android.apps.dive.ui.divelogs.EditBuddiesFragment
import com.garmin.android.apps.dive.ui.divelogs.filter.DiveFilter
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchOverviewFragment
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchReviewFragment
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewDropdownMenuItem
import app.fenvetix.edit.EditFenveTixAdapter.ViewType
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixGroup
import com.garmin.android.apps.dive.ui.profile.certifications.AllDiverCertificationsActivity
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationActivity
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationFieldType
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationViewModel
import com.garmin.android.library.mapsdkadapter.WeightedGeoPoint
import com.garmin.android.wifisettings.ui.SavedNetworksActivity
import com.garmin.proto.generated.WifiSetup
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.google.android.gms.internal.mlkit_vision_barcode.zzu
import com.google.android.gms.internal.mlkit_vision_barcode.zzyb
import com.google.android.gms.maps.model.LatLngBounds
import app.adapter.ItemMover
import app.certification.edit.formatDateFromMillis
import app.dialog.DialogClickHandler
import app.dive.callbacks.EditBuddiesScrollCoroutine
import app.dive.lambdas.GoogleMapAdapter
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import app.dive.util3.WebUtil
import app.dive.util.toLatLng
import app.dive.util.toMapBounds
import app.fenvetix.edit.EditFenveTixAdapter
import app.geo.ColorRamp
import app.geo.GradientSpec
import app.handler.MultiRoleHandler
import app.preferences.PreferencesUtil
import app.qrscan.QrCodeAnalyzer
import app.session.continuations.CachedUpdateDao
import app.session.continuations.CachedUpdateRecord
import app.adapters.AppHelpers
import app.ui.adapters2.DraggableListRowViewHolder
import app.ui.selection.IntentExtras
import mivivel.DiverMiviVelDataObject
import certifications.ui.DeleteGearAction
import pridavex.GroupedItemViewHolder
import pridavex.HeaderExpandableItem
import explore.drawer.compose.SearchDetailDisposableEffect
import java.io.Serializable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.LocalTime
import wifisettings.ui.compose.ExitResult
import wifisettings.ui.compose.SavedNetworkResult

/**
 * Single-argument callback whose behaviour is selected by [kind]; [first] and [second] hold the captured values.
 */
class CaseDispatchLambda(val kind: Int, val first: Any?, val second: Any?) :
    Function1<Any?, Any?> {
    /**
     * kind picks the branch. first, second and arg are cast to the types that branch needs, so a
     * mismatch throws ClassCastException. The kinds that no file creates (1, 2, 8, 10, 11, 17, 18,
     * 20, 22, 23 and above 28) stand in CaseDispatchLambdaUnusedRoles, with kind 19, which only
     * CameraPreviewBinder creates: a second copy of the scanner's camera binding in
     * QrScannerScreens, built only by CameraBindingCoroutine, which no file builds.
     */
    override fun invoke(arg: Any?): Any? {
        // The when is the function's result, so each branch's last expression is what the caller
        // receives; branches ending in Unit give the caller nothing to use.
        return when (kind) {
            0 -> {
                // Stores the edited value of the row and marks it as saved
                val holder = first as GenericViewHolder
                val adapter = second as MultiInLineEditAdapter
                // RecyclerView reports a negative adapterPosition (NO_POSITION) for a holder that
                // is no longer bound, so this check keeps rows from being indexed with -1 after
                // the row has gone.
                if (holder.adapterPosition >= 0) {
                    // The position is read once so the row lookup and the posted notification
                    // refer to the same index.
                    val position = holder.adapterPosition
                    // Holding the adapter's monitor keeps this state-and-value update from
                    // interleaving with any other code that synchronizes on the same adapter
                    // object.
                    synchronized(adapter) {
                        adapter.apply {
                            val entry = rows[position] as MultiInLineEntry
                            entry.state = MultiInLineEditRow.Saved
                            entry.value = arg
                            // Posting to the RecyclerView's queue runs the DeferredNotifyRunnable
                            // on a later main-thread pass instead of inside the current callback;
                            // the row's state and value are already written when it runs.
                            mRecyclerView.post(DeferredNotifyRunnable(this, position, 0))
                            // The validation callback is optional and runs only after the row has
                            // been marked Saved and given its new value.
                            onValidated?.invoke()
                        }
                    }
                }
                Unit
            }
            3 -> {
                // The dialog arrives as the call argument, while the context and the link were
                // captured at construction.
                val dialog = arg as Dialog
                val data = (second as Uri).toString()
                WebUtil.openUrl(
                    first as Context,
                    data
                )
                // The dialog is dismissed only after openUrl returns, so if opening the link
                // throws, the dialog stays on screen.
                dialog.dismiss()
                Unit
            }
            4 -> {
                val connection = arg as SQLiteConnection
                val dao = first as CachedUpdateDao
                val record = second as CachedUpdateRecord
                // The connection comes from the caller at call time, so the insert runs on
                // whatever connection and transaction that caller holds.
                dao.insertAdapter.insert(connection, record)
                Unit
            }
            5 -> {
                // Result code 1 closes the screen, 2 carries the selected access point
                val value = arg as ActivityResult
                // Result stays null for any other result code, or for code 2 with no intent or no
                // readable access point, and in those cases the branch does nothing.
                var result: Any? = null
                val resultCode = value.resultCode
                if (resultCode == 1) {
                    result = ExitResult.instance
                } else if (resultCode == 2) {
                    val data = value.data
                    if (data != null) {
                        val serializable: Serializable? =
                            if (Build.VERSION.SDK_INT >= 33) {
                                IntentExtras.accessPointFromIntent(data)
                            } else {
                                val property = data.getSerializableExtra("accessPoint")
                                property as? WifiSetup.StoredAccessPoint
                            }
                        val point = serializable as WifiSetup.StoredAccessPoint?
                        if (point != null) {
                            result = SavedNetworkResult(point)
                        }
                    }
                }
                if (result != null) {
                    val activity = first as SavedNetworksActivity
                    // An exit result finishes the activity, and the captured state is then left
                    // untouched.
                    if (result == ExitResult.instance) {
                        activity.finish()
                    } else {
                        if (result !is SavedNetworkResult) {
                            throw NoWhenBranchMatchedException()
                        }
                        // The view model is refreshed before the selected access point is
                        // published to the captured state. For example, code 2 carrying access
                        // point A refreshes the list and then sets the state to A.
                        activity.viewModel.refresh(activity)
                        val accessPoint = result.accessPoint
                        (second as MutableState<WifiSetup.StoredAccessPoint?>).value = accessPoint
                    }
                }
                Unit
            }
            6 -> {
                // The two items are added in call order, so the first item always appears above
                // the second in the lazy list.
                val scope = arg as LazyListScope
                val context = first as Context
                val currentActivity = second as TextResponsesRootSelectionActivity
                scope.item {
                    RootSelectionFirstItem(context, currentActivity)
                }
                scope.item {
                    RootSelectionSecondItem(context, currentActivity)
                }
                Unit
            }
            7 -> {
                // True adds the header's groupId to the holder's selected keys and false removes
                // it.
                val multiSelect = arg as Boolean
                val holder = first as GroupedItemViewHolder
                if (holder.onHeaderClick != null) {
                }
                val groupId =
                    (second as HeaderExpandableItem).groupId
                if (multiSelect) {
                    holder.selectedKeys.add(groupId)
                } else {
                    holder.selectedKeys.remove(groupId)
                }
                // onToggle runs after the selection has been updated, on every call, whether or
                // not the selection actually changed.
                holder.onToggle.invoke()
                Unit
            }
            9 -> {
                val direction = arg as ADAReorderMoveDirection
                val viewHolder = first as DraggableListRowViewHolder
                // The target is the current position plus the direction's value. For example, a
                // row at 3 with a value of -1 gives move(3, 2).
                val currentPosition = viewHolder.bindingAdapterPosition
                val offset = direction.value
                val toPosition = currentPosition + offset
                val fromPosition = viewHolder.bindingAdapterPosition
                (second as ItemMover).move(fromPosition, toPosition)
                Unit
            }
            12 -> {
                // Writes the picked date into the state of the matching field
                val dateTime = arg as DateTime?
                val ordinal = (first as EditDiverCertificationFieldType).ordinal
                val currentActivity = second as EditDiverCertificationActivity
                // Ordinals 4, 12 and 14 write the timestamp, issue date and expiry date; any other
                // ordinal is ignored. A null date passes null millis to formatDateFromMillis.
                when (ordinal) {
                    4 -> {
                        val state = currentActivity.viewModel.timestampState
                        state.value = formatDateFromMillis(dateTime?.millis)
                    }
                    12 -> {
                        val state = currentActivity.viewModel.issueDateText
                        state.value = formatDateFromMillis(dateTime?.millis)
                    }
                    14 -> {
                        val state = currentActivity.viewModel.expiryDateText
                        state.value = formatDateFromMillis(dateTime?.millis)
                    }
                }
                Unit
            }
            13 -> {
                val checked = arg as Boolean
                // Only a checked selection replaces the selected field type; an unchecked call
                // leaves the previous selection in place.
                if (checked) {
                    (first as MutableState<EditDiverCertificationFieldType>).value =
                        second as EditDiverCertificationFieldType
                }
                Unit
            }
            14 -> {
                val checked = arg as Boolean
                (first as MutableState<Boolean>).value = checked
                if (!checked) {
                    (second as EditDiverCertificationViewModel).run {
                        issueDateText.value = null
                        serviceIntervalDaysState.value = null
                        expiryDateText.value = null
                    }
                }
                Unit
            }
            15 -> {
                // The handler's "title" value is used when the handler exists and returns
                // non-null; otherwise the captured string becomes the content description.
                val description = (first as MultiRoleHandler?)?.getValue("title") ?: (second as String)
                (arg as SemanticsPropertyReceiver).contentDescription = description
                Unit
            }
            16 -> {
                // This works the same as kind 15 but reads "body", falling back to the annotated
                // string's plain text, so styling is dropped from the description.
                val description = (first as MultiRoleHandler?)?.getValue("body")
                    ?: (second as AnnotatedString).text
                (arg as SemanticsPropertyReceiver).contentDescription = description
                Unit
            }
            21 -> {
                // A null or false flag does nothing; only true removes the banner.
                val flag = arg as Boolean?
                if (flag != null && flag) {
                    val settingsDeviceFragment = second as SettingsDeviceFragment
                    // A banner hosted as a child fragment is removed through a committed
                    // transaction. Otherwise, any views inside compose_view_banner are cleared
                    // when the fragment has a view.
                    val bannerFragment =
                        settingsDeviceFragment.childFragmentManager.findFragmentByTag(
                            "DeviceLinkBanner"
                        )
                    if (bannerFragment != null) {
                        val beginTransaction =
                            settingsDeviceFragment.childFragmentManager.beginTransaction()
                        beginTransaction.remove(bannerFragment)
                        // commit() schedules the removal instead of running it at once, and
                        // FragmentManager throws if it is called after the fragment's state has
                        // been saved.
                        beginTransaction.commit()
                    } else {
                        val view = settingsDeviceFragment.view
                        if (view != null) {
                            view.findViewById<FrameLayout>(R.id.compose_view_banner)?.removeAllViews()
                        }
                    }
                }
                Unit
            }
            24 -> {
                // The argument is the current id set; the captured list supplies the dives and the
                // captured filter decides each one.
                val ids = arg as Set<Long>
                val sourceSet = first as ArrayList<DiveDetail>
                val diveIdsToRemove = ArrayList<DiveDetail>()
                val diveIdsToAdd = ArrayList<DiveDetail>()
                // Every dive lands in exactly one list: the list of dives the filter excludes, or
                // the list of dives it keeps.
                for (dive in sourceSet) {
                    if ((second as DiveFilter).excludesDive(dive)) {
                        diveIdsToRemove.add(dive)
                    } else {
                        diveIdsToAdd.add(dive)
                    }
                }
                val removedIds = ArrayList<Long>()
                for (dive in diveIdsToRemove) {
                    // Dives without an id are skipped and never affect the result.
                    dive.id?.let {
                        removedIds.add(it)
                    }
                }
                val addedIds = ArrayList<Long>()
                for (dive in diveIdsToAdd) {
                    dive.id?.let {
                        addedIds.add(it)
                    }
                }
                // A new set is returned only if a kept id is missing or an excluded id is present;
                // otherwise null tells the caller that nothing changed. For example, with ids {1,
                // 2}, dive 1 excluded and dive 3 kept, the result is {2, 3}.
                if (addedIds.any { it !in ids } || removedIds.any { it in ids }) {
                    // Additions are applied before removals, so an id that appears in both lists
                    // ends up removed.
                    ids + addedIds - removedIds
                } else {
                    null
                }
            }
            25 -> {
                // The layout is inflated without a parent and cast to RecyclerView, so a different
                // root type in atom_edit_buddies throws ClassCastException.
                val main = ((first as LayoutInflater).inflate(
                    R.layout.atom_edit_buddies, null, false
                ) ?: throw NullPointerException("rootView")) as RecyclerView
                for (viewType in listOf(ViewType.Buddy)) {
                    // A pool limit of zero keeps Buddy holders from being recycled, so each Buddy
                    // row gets a newly created holder.
                    main.recycledViewPool.setMaxRecycledViews(viewType.ordinal, 0)
                }
                val fragment = second as EditBuddiesFragment
                val context = fragment.requireContext()
                // The adapter starts with an empty list; refreshItems fills it once it is
                // attached.
                val adapter = EditFenveTixAdapter(
                    context,
                    fragment,
                    emptyList(),
                    false,
                    null,
                    EditFenveTixGroup.Buddies
                )
                // The adapter must be stored on the fragment first, because the lines below read
                // it back through fragment.mListAdapter.
                fragment.mListAdapter = adapter
                adapter.diveDetail = fragment.diveDetail
                main.adapter = fragment.mListAdapter
                main.layoutManager =
                    fragment.mListAdapter.createLayoutManager(fragment.requireContext())
                fragment.mListAdapter.refreshItems(fragment.requireContext())
                val buddy = fragment.diveDetail?.buddy
                // When the dive has no buddy text, a scroll coroutine is launched in the
                // fragment's lifecycleScope, which cancels it when the lifecycle is destroyed.
                if (buddy == null || buddy.length == 0) {
                    fragment.lifecycleScope.launch { EditBuddiesScrollCoroutine(fragment)() }
                }
                // The configured RecyclerView is the value returned to the caller.
                main
            }
            26 -> {
                // The argument picks whether the help intent is for photos; the captured context
                // builds it and the captured fragment starts it.
                val isForPhotos = arg as Boolean
                val context = second as Context
                val intent = com.bumptech.glide.createReviewHelpIntent(context, isForPhotos)
                (first as ExploreSearchOverviewFragment).startActivity(intent)
                Unit
            }
            27 -> {
                // The call argument is ignored. The captured callback and state are passed on, and
                // the effect's own return value becomes this branch's result.
                val state = second as State<*>
                val callback = first as Function1<Any?, Any?>
                SearchDetailDisposableEffect(callback, state, 0)
            }
            28 -> {
                val menuItem = arg as ReviewDropdownMenuItem
                (first as Function2<ReviewData, ReviewDropdownMenuItem, Any?>).invoke(second as ReviewData, menuItem)
                Unit
            }
            // Kinds that no file creates stand in CaseDispatchLambdaUnusedRoles.
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
