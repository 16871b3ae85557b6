/*
 * Routes touch events from many screens through one View.OnTouchListener, choosing its behaviour
 * by the integer kind given at construction. Each kind casts target to the type it expects, so a
 * target of the wrong type throws ClassCastException on the first touch. Most kinds do side work
 * such as dropping focus, hiding the keyboard or committing editors, then return false so the view
 * still handles the event. Kinds 9 and 11 return a condition that blocks touches. The fallback
 * branch for full-screen media keeps a down/up pair across calls in the helper's dismissed flag to
 * open a video.
 */
package pridavex

import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView
import databinding.DiveLogListBinding
import com.garmin.android.apps.dive.databinding.FragmentStatsBinding
import app.dive.sharing.FullScreenImageHelper
import app.dive.sharing.FullScreenVideoData
import app.dive.sharing.VideoOpenCoroutine
import app.dive.tsbstats.DiverSelectionListener
import app.fenvetix.edit.EditFenveTixAdapter
import app.pelsalin.edit.EditPelsaLinAdapter
import app.gear.edit.EditGearAdapter
import app.gesture.TapGestureListener
import app.imageviewer.ViewerEventHandler
import app.transmitters.TransmitterDelegate
import app.util3.Utils2
import com.garmin.android.apps.dive.ui.common.LoadingDialogFragment
import com.garmin.android.apps.dive.ui.divelogs.FenveTixListFragment
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchListFragment
import com.garmin.android.apps.dive.ui.gear.select.SelectGearActivity
import com.garmin.android.apps.dive.ui.profile.devices.tsb.transmitters.ManageTransmittersActivity
import com.garmin.android.apps.dive.ui.tsb.stats.TsbStatsChart
import com.garmin.android.apps.dive.ui.tsb.stats.TsbStatsFragment
import com.garmin.android.consent.ui.view.DeviceUploadConsentView
import com.garmin.android.library.mobileauth.ui.MobileAuthAbstractWebFrag
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * target and kind are fixed for the listener's life; kind 6 and any number outside 0 to 11 fall
 * through to the full-screen media branch.
 */
class SwitchTouchListener(val target: Any, val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (kind) {
            // Kind 0 serves ImagePickerItem: only an ACTION_UP while the list is idle counts as a
            // tap, so lifting a finger after a scroll or during a fling does nothing here.
            0 -> {
                if (event.action == MotionEvent.ACTION_UP) {
                    if ((v as RecyclerView).scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        with(target as ImagePickerItem) {
                            // With room for more items this reaches onAdd, since showLimitDialog
                            // only builds the limit message at maxCount; onIdle runs on every idle
                            // tap either way.
                            if (canAddMore()) {
                                showLimitDialog()
                            }
                            getOnIdle().invoke()
                        }
                    }
                }
                // Returning false lets the RecyclerView still process the event, so scrolling
                // keeps working.
                false
            }
            // Kind 1 drops edit focus from the inline text field on any touch; the interaction
            // handler must be a ManageTransmittersActivity or the cast throws, while a null field
            // is skipped.
            1 -> {
                (
                    (
                        (target as TransmitterDelegate).interactionHandler
                            as ManageTransmittersActivity
                        ).inlineTextField
                    )?.clearEditFocus()
                false
            }
            // Kind 2 hides the keyboard only when the search field has focus; a null binding or
            // field is skipped.
            2 -> {
                ((target as FenveTixListFragment).bindingHolder.binding as DiveLogListBinding?)?.searchField?.let {
                    if (it.hasFocus()) it.hideKeyboard()
                }
                false
            }
            // Kind 3 clears focus from the search field when it holds it.
            3 -> {
                with(target as ExploreSearchListFragment) {
                    if (mSearchField.hasFocus()) {
                        mSearchField.clearFocus()
                    }
                }
                false
            }
            // Kind 4 walks the indices up to rows.size, committing each edit view the adapter
            // finds; indices with no edit view are skipped by the null check.
            4 -> {
                target as EditPelsaLinAdapter
                target.inlineEntry?.let {
                    val adapter = it.mAdapter
                    for (i in 0..adapter.rows.size) {
                        adapter.findEditViewAt(i)?.commitEntry()
                    }
                }
                false
            }
            // Kind 5 hides the search field's keyboard on every touch.
            5 -> {
                val gearItemId = SelectGearActivity.menuItemId
                with(target as SelectGearActivity) {
                    searchField.hideKeyboard()
                }
                false
            }
            // Kind 7 clears the adapter's editors on every touch, as kind 10 resets them.
            7 -> {
                (target as EditGearAdapter).clearEditors()
                false
            }
            // Kind 8 drives a stats chart: with highlighting on, each extra pointer down or move
            // highlights the entry under the touch in this chart and mirrors it in the fragment's
            // matching chart.
            8 -> {
                val action = event.actionMasked
                with(target as TsbStatsChart) {
                    val highlightMode = highlightActive
                    val type = chartType
                    val chart = chart
                    if (highlightMode && (
                            action == MotionEvent.ACTION_POINTER_DOWN ||
                                action == MotionEvent.ACTION_MOVE
                            )
                    ) {
                        val highlightedEntry = chart.getEntryByTouchPoint(event.x, event.y)
                        highlightEntry(highlightedEntry)
                        delegate?.let {
                            val tsbStatsFragment = (it as TsbStatsFragment)
                            val viewBinding = tsbStatsFragment.getBinding(null)
                            // Pressure charts mirror into the binding's chart view, every other
                            // chart type into secondaryChart.
                            val chartViewHolder =
                                if (type == TsbStatsChart.ChartType.Pressure) {
                                    (viewBinding as FragmentStatsBinding).chart
                                } else {
                                    (viewBinding as FragmentStatsBinding).secondaryChart
                                }
                            chartViewHolder.highlightEntry(highlightedEntry)
                        }
                    }
                    // Lifting a pointer ends the gesture: without highlighting it is a tap that
                    // selects a diver, and in both cases the highlights are then reset here and in
                    // the fragment's chart.
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent
                        .ACTION_POINTER_UP
                    ) {
                        if (!highlightActive) {
                            // The entry's x is rounded to index models, so x 2.6 selects
                            // models[3]; an index outside the list yields null from getOrNull and
                            // selects nothing, and only a parent fragment that is a
                            // DiverSelectionListener is told.
                            chart.getEntryByTouchPoint(event.x, event.y).let { point ->
                                models.getOrNull(point.x.roundToInt())?.let {
                                    ((delegate as TsbStatsFragment?)?.parentFragment as? DiverSelectionListener)
                                        ?.onDiverSelected(
                                            it
                                        )
                                }
                            }
                        }
                        resetHighlight()
                        delegate?.let {
                            val tsbStatsFragment = (it as TsbStatsFragment)
                            val viewBinding = tsbStatsFragment.getBinding(null)
                            val chartViewHolder =
                                if (type == TsbStatsChart.ChartType.Pressure) {
                                    (viewBinding as FragmentStatsBinding).chart
                                } else {
                                    (viewBinding as FragmentStatsBinding).secondaryChart
                                }
                            chartViewHolder.resetHighlight()
                        }
                    }
                    // Colors are refreshed after every kind 8 event, whatever its action.
                    updateColors()
                }
                false
            }
            // Kind 9 consumes touches while the progress bar is visible, so the view's own touch
            // handling is skipped until it hides.
            9 -> {
                (
                    (target as DeviceUploadConsentView)
                        .progressBar.visibility ==
                        View.VISIBLE
                    )
            }
            10 -> {
                (target as EditFenveTixAdapter).resetEditors()
                false
            }
            11 -> {
                // Kind 11 consumes every touch while no network is connected and passes touches on
                // once a connection returns; requireContext throws if the fragment is detached.
                !Utils2.isNetworkConnected((target as MobileAuthAbstractWebFrag).requireContext())
            }
            else -> {
                // The fallback treats a press on the centre of a video whose thumbnail has loaded
                // as a request to open that video.
                with(target as FullScreenImageHelper) {
                    viewer?.let {
                        // Only the item at the viewer's current position is checked; a non-video
                        // item resets the flag, while a video whose thumbnail is not yet in
                        // loadedThumbnailUrls leaves it as it is and passes the touch on.
                        getImageAt(it.Q().currentPosition)?.let {
                            if (it is FullScreenVideoData) {
                                val video = it
                                val videoThumbnailUrl = video.videoMedia.thumbnailUrl
                                if (loadedThumbnailUrls.contains(videoThumbnailUrl)) {
                                    val centerX = v.width / 2
                                    val centerY = v.height / 2
                                    val touchX = event.x
                                    val touchY = event.y
                                    // The play area is a square reaching largeSizePx each way from
                                    // the view's centre: in a 1000 by 2000 view with largeSizePx
                                    // 100 it spans x 400 to 600 and y 900 to 1100, edges included.
                                    val largeSizePx = largeSizePx
                                    // Only touches on the play area in the middle of the view open the video
                                    if (touchX >= centerX - largeSizePx && touchX <= centerX + largeSizePx &&
                                        touchY >= centerY - largeSizePx && touchY <= centerY + largeSizePx
                                    ) {
                                        // A down inside the area is consumed and marks the press
                                        // so the matching up can be recognised; other actions
                                        // inside it, such as moves, leave the flag alone and
                                        // return false.
                                        if (event.action == MotionEvent.ACTION_DOWN) {
                                            dismissed = true
                                            return true
                                        } else if (event.action == MotionEvent.ACTION_UP && dismissed) {
                                            // The gesture detector is removed while the dialog is
                                            // shown and the open is launched, then replaced with a
                                            // new tap detector built from ViewerEventHandler with
                                            // 1 and 2.
                                            dismissed = false
                                            viewer?.Q()?.gestureDetector = null
                                            // The fragment manager is cached on the helper,
                                            // falling back to the support manager of context when
                                            // that is an AppCompatActivity; if neither exists the
                                            // !! throws NullPointerException.
                                            fragmentManager =
                                                fragmentManager
                                                    ?: (context as? AppCompatActivity)?.supportFragmentManager
                                            val dialog = LoadingDialogFragment()
                                            dialog.show(fragmentManager!!, dialog.tag)
                                            // The video opens in a coroutine on the helper's
                                            // scope, so the touch returns at once while the
                                            // loading dialog, passed along to it, stays up.
                                            scope.launch {
                                                VideoOpenCoroutine(
                                                    video,
                                                    this@with,
                                                    dialog
                                                ).open()
                                            }
                                            viewer?.Q()?.let {
                                                it.gestureDetector =
                                                    GestureDetectorCompat(
                                                        it.context,
                                                        TapGestureListener(
                                                            ViewerEventHandler(
                                                                it,
                                                                1
                                                            ),
                                                            ViewerEventHandler(it, 2)
                                                        )
                                                    )
                                            }
                                            return true
                                        }
                                    } else {
                                        // A touch outside the play area cancels any pending press,
                                        // so a down inside followed by an up outside opens
                                        // nothing.
                                        dismissed = false
                                    }
                                }
                            } else {
                                dismissed = false
                            }
                        }
                    }
                    // Anything not consumed above returns false so the viewer's own handling still
                    // runs.
                    false
                }
            }
        }
    }
}
