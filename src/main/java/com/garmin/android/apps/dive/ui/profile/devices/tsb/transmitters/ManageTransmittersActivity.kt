/*
 * Shows the transmitters linked to the TSB passed in the intent as a list that can be edited by
 * swiping, with a compose empty state and an optional bottom nav bar. onCreate binds the three
 * child views into DeviceBinding and wires the list to the adapter. It then starts
 * FetchTsbConfigCoroutine on the view model and, when the live session's TSB has the same unitId
 * as the intent's, collects that session's config view. onResume registers observers for the view
 * model's one-off events, its config responses and the connected-TSB LiveData. The view model
 * keeps the loaded configs and pending edits, and activeDiverConfigs merges them, dropping entries
 * marked for deletion.
 */
package com.garmin.android.apps.dive.ui.profile.devices.tsb.transmitters

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.diagnostic.support.ActionCollector
import app.clicks.EditRowSwipeCallback
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.DiverConfig
import com.garmin.android.apps.dive.ui.collectWithLifecycle
import com.garmin.android.apps.dive.ui.common.recyclerview.SmoothAnimationRecyclerViewLayout
import com.garmin.android.apps.dive.ui.tsb.NestedTsbActivity
import com.garmin.android.apps.dive.ui.tsb.TsbBottomNavBar
import app.tsb.TsbConnectionManager
import app.transmitters.NoTransmittersView
import app.ui.compose.ChartScaffold
import app.devices3.DeviceBinding
import app.dive.factories.ProviderFactory
import app.inlinefield.InlineTextField
import app.auth4.LiveDataObserver
import app.ui.adapters.TitleSubtitleRowData
import tsb.TsbSessionMonitor
import app.transmitters.FetchTsbConfigCoroutine
import app.transmitters.ManageTransmittersComposables
import app.transmitters.TransmitterAdapter
import app.transmitters.TransmitterListener
import app.transmitters.TransmittersClickHandler
import app.transmitters.TransmittersLazyFactory
import app.transmitters.TransmittersObserver
import app.transmitters.TransmittersUpdateRunnable
import views.ViewVisibility

class ManageTransmittersActivity : NestedTsbActivity(), TransmitterListener {
    lateinit var mBinding: DeviceBinding
    lateinit var titleRow: TitleSubtitleRowData
    /**
     * Null until a field is assigned, so onBackPressed clears edit focus only when one is set.
     */
    var inlineTextField: InlineTextField? = null

    /**
     * The adapter, observer and view model are each built on first use by TransmittersLazyFactory
     * with this activity, and are cast to their types where they are read.
     */
    val adapter by lazy(TransmittersLazyFactory(this, 1))
    val transmittersObserver by lazy(TransmittersLazyFactory(this, 2))
    val providedValue by lazy(ProviderFactory(19))
    val secondProvidedValue by lazy(ProviderFactory(20))
    val viewModelInstance by lazy(TransmittersLazyFactory(this, 3))

    override val bottomNavBar: TsbBottomNavBar
        get() = mBinding.secondary as TsbBottomNavBar

    /**
     * Takes the merged list from resolvedConfigs and drops any entry whose needsDeletion is true;
     * a null or false flag keeps the entry. Example: three configs flagged true, null and false
     * give a two-entry list.
     */
    fun activeDiverConfigs(): ArrayList<DiverConfig> =
        viewModel.resolvedConfigs().filterTo(ArrayList()) { it.needsDeletion != true }

    val recyclerView: RecyclerView
        get() = mBinding.tag as RecyclerView

    val viewModel: ManageTransmittersViewModel
        get() = viewModelInstance as ManageTransmittersViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = inflateContentView(R.layout.activity_manage_transmitters)
        // Bind the child views of the inflated layout
        var missingId = R.id.transmitters_bottom_nav_bar
        val bar = ViewBindings.findChildViewById<TsbBottomNavBar>(view, R.id.transmitters_bottom_nav_bar)
        if (bar != null) {
            missingId = R.id.transmitters_compose_view
            val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.transmitters_compose_view)
            if (composeView != null) {
                missingId = R.id.transmitters_recycler_view
                val transmittersRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.transmitters_recycler_view)
                if (transmittersRecyclerView != null) {
                    // The binding is assigned only after all three views exist; the recyclerView
                    // and bottom bar getters throw if used before this line.
                    // DeviceBinding keeps the bar in secondary, the compose view in lookup and the
                    // list in tag.
                    mBinding = DeviceBinding(view as ConstraintLayout, bar, composeView, transmittersRecyclerView, 12)
                    title = getString(R.string.title_tsb)

                    titleRow = TitleSubtitleRowData(
                        getString(R.string.label_link_transmitters),
                        subtitle = null, onClickAction = TransmittersClickHandler(this, 1)
                    )

                    // The compose view is the empty state, shown while no transmitter is listed.
                    (mBinding.lookup as ComposeView).setContent {
                        ChartScaffold.Content { NoTransmittersView() }
                    }

                    // The swipe helper gets the same adapter instance that is set on the list
                    // below, so swipe edits act on the rows shown.
                    val callback = EditRowSwipeCallback(this, adapter as TransmitterAdapter, 48)
                    ItemTouchHelper(callback).attachToRecyclerView(recyclerView)
                    val layoutManager = SmoothAnimationRecyclerViewLayout(this)
                    // Auto-measure lets the list take its size from its laid-out rows.
                    layoutManager.autoMeasureEnabled = true
                    layoutManager.orientation = RecyclerView.VERTICAL
                    recyclerView.layoutManager = layoutManager
                    recyclerView.adapter = adapter as TransmitterAdapter
                    val model = viewModel
                    // The config fetch runs off the main thread on Dispatchers.Default inside
                    // viewModelScope. It is cancelled when the view model is cleared, not when the
                    // activity is recreated.
                    model.viewModelScope.launch(context = Dispatchers.Default) { FetchTsbConfigCoroutine(model).run() }

                    // Check if this screen is in nested tsb nav (has navigation dest arg)
                    val tsbNavDestResId = integerValue
                    // A non-null integerValue is the nav item to mark as selected; without it the
                    // bar is hidden and no selection handler is set.
                    if (tsbNavDestResId != null) {
                        ViewVisibility.setVisible(mBinding.secondary as TsbBottomNavBar, true)
                        (mBinding.secondary as TsbBottomNavBar).selectedItemId = tsbNavDestResId
                        (mBinding.secondary as TsbBottomNavBar).setOnItemSelected(TransmittersClickHandler(this, 0))
                    } else {
                        ViewVisibility.setVisible(mBinding.secondary as TsbBottomNavBar, false)
                    }

                    // Live config updates are collected only when a session TSB exists and its
                    // unitId matches the intent's TSB. The !! means the intent must carry a TsbKey
                    // extra whenever a session is active.
                    val currentTsb = TsbSessionMonitor.tsb
                    if (currentTsb != null) {
                        val parcelableExtra = intent.getParcelableExtra<Parcelable>("TsbKey")!!
                        if ((parcelableExtra as Tsb).unitId == currentTsb.unitId) {
                            collectWithLifecycle(
                                this, TsbSessionMonitor.tsbConfigView, null, ActionCollector(this, 19)
                            )
                        }
                    }
                    return
                }
            }
        }
        // Reached only when a lookup above returned null; getResourceName turns missingId into a
        // readable name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onResume() {
        super.onResume()
        // Observers are registered on every resume, each through its own TransmittersObserver:
        // one-off view model events, config responses and the connected-TSB LiveData.
        LiveDataObserver.observeFresh(viewModel.singleEvent, this, TransmittersObserver(this, 0))
        LiveDataObserver.observeFresh(viewModel.configsLiveData, this, TransmittersObserver(this, 1))
        LiveDataObserver.observeFresh(TsbConnectionManager.connectedTsbLiveData, this, TransmittersObserver(this, 2))
    }

    override fun onBackPressed() {
        // Edit focus is cleared first; the update runnable is then posted to the list, so it runs
        // on the main thread after the current event.
        inlineTextField?.clearEditFocus()
        recyclerView.post(TransmittersUpdateRunnable(this, 0))
    }
}
