/*
 * Shows the finish-setup screen for one device, read from the intent extra stored under
 * DEVICE_RECORD_KEY. onCreate builds the view binding by hand, so any of five required child views
 * that is missing throws. If the extra is absent, onCreate returns before the header, the list and
 * the deferred post are set up. Otherwise it puts the device name into the header, connects the
 * recycler view to the lazily created adapter, and posts a deferred runnable. Each onStart
 * launches OnboardingStartMarker in the lifecycle scope.
 */
package com.garmin.android.apps.dive.ui.profile.devices.onboarding

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.clicks.DeferredActionRunnable
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.BaseActivity
import com.google.android.material.progressindicator.LinearProgressIndicator
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import com.garmin.android.apps.dive.databinding.ActivityFinishSetupBinding
import app.onboarding2.FinishSetupAdapter
import setup.FinishSetupListener
import app.onboarding2.OnboardingFeatureStatus
import app.onboarding2.OnboardingStartMarker
import com.garmin.norvefen.models.ItemStatus

/**
 * The activity is passed as both constructor arguments of the adapter and is also the
 * FinishSetupListener.
 */
class FinishSetupActivity : BaseActivity(), FinishSetupListener {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException, and
     * recyclerView depends on it.
     */
    lateinit var mBinding: ActivityFinishSetupBinding
    /**
     * Built on first access, which happens in onCreate only after the device extra has been found.
     */
    val adapter by lazy { FinishSetupAdapter(this, this) }
    /**
     * Stays null when the intent carries no DeviceRecord extra.
     */
    var deviceRecord: DeviceRecord? = null
    /**
     * Nothing in this class assigns it; while it is null, countCompletedItems returns null.
     */
    var items: ArrayList<OnboardingFeatureStatus>? = null
    /**
     * Reads the binding on every access, so it is usable only after onCreate has assigned
     * mBinding.
     */
    val recyclerView: RecyclerView
        get() = mBinding.finishSetupRecyclerView as RecyclerView
    var setupTracker: StateFlow<Any>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = setContentLayout(R.layout.activity_finish_setup)
        // Each lookup throws a NullPointerException naming the missing resource, so a layout
        // without one of the five views fails here instead of at first use.
        val completeText = ViewBindings.findChildViewById<TextView>(view, R.id.finish_setup_complete_text)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.finish_setup_complete_text)
            )
        val layout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.finish_setup_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.finish_setup_layout)
            )
        val progressIndicator = ViewBindings.findChildViewById<LinearProgressIndicator>(view, R.id.finish_setup_progress)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.finish_setup_progress)
            )
        val finishSetupRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.finish_setup_recycler_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.finish_setup_recycler_view)
            )
        val finishSetupTitle = ViewBindings.findChildViewById<TextView>(view, R.id.finish_setup_title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.finish_setup_title)
            )
        // The inflated root must be a NestedScrollView; any other root type throws
        // ClassCastException.
        mBinding = ActivityFinishSetupBinding(
            view as NestedScrollView,
            completeText,
            layout,
            progressIndicator,
            finishSetupRecyclerView,
            finishSetupTitle,
        )

        // The title is set before the extra check, so the screen keeps its title even when
        // onCreate returns early.
        title = getString(R.string.setup_finish_title)
        // Without the extra, the header text, the adapter wiring and the deferred post below are
        // all skipped.
        val deviceRecordFinal = intent.getParcelableExtra<DeviceRecord>(DEVICE_RECORD_KEY) ?: return
        deviceRecord = deviceRecordFinal
        (mBinding.finishSetupTitle as TextView).text =
            getString(R.string.setup_finish_header, deviceRecordFinal.displayName)

        recyclerView.adapter = adapter
        recyclerView.layoutManager = adapter.createLayoutManager(this)
        // With no item animator, item changes are applied without animation.
        recyclerView.itemAnimator = null

        // The !! throws if the layout has no fragment_container view; post queues the runnable on
        // the UI thread, so it runs after onCreate has returned.
        findViewById<ViewGroup>(R.id.fragment_container)!!.post(DeferredActionRunnable(2, this, true))
    }

    override fun onStart() {
        super.onStart()
        // The coroutine is cancelled when the activity is destroyed; because it is launched on
        // every onStart, returning to the screen starts the marker again.
        lifecycleScope.launch {
            OnboardingStartMarker(this@FinishSetupActivity).start()
        }
    }

    /**
     * For example, statuses Completed, Completed and one other give 2; an empty list gives 0 and a
     * null list gives null.
     */
    fun countCompletedItems() = items?.count { it.status == ItemStatus.Completed }

    companion object {
        /**
         * Intent extra key under which callers must put the DeviceRecord parcelable.
         */
        const val DEVICE_RECORD_KEY = "DeviceRecordKey"
    }
}
