/*
 * Shows a developer list of gear notifications. onCreate binds a recycler view and a swipe-refresh
 * layout from the inflated layout, then attaches an adapter and its layout manager. It starts
 * loadGearNotifications for the view model on a background dispatcher and observes the view
 * model's notifications LiveData. The adapter and binding are assigned before the refresh listener
 * and the observer are registered, so those callbacks can rely on them. The load runs on every
 * onCreate, including after recreation, and is tied to the view model's scope rather than the
 * activity's.
 */
package com.garmin.android.apps.dive.ui.more.developer.notifications

import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import gearnotifications.GearNotificationRowHandler
import gearnotifications.GearNotificationsAdapter
import gearnotifications.loadGearNotifications
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import livedata.observeData
import app.auth.ui.DelegatingListener
import app.devtest.ListObserver
import viewbindings.TwoViewBinding

class DevGearNotificationsActivity : BaseActivity() {
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: GearNotificationsAdapter
    lateinit var mBinding: TwoViewBinding
    /**
     * ViewModelProvider(this) returns the same instance across configuration changes, so
     * notifications loaded before a rotation are still held after it.
     */
    internal val viewModel: DevGearNotificationsViewModel by lazy {
        ViewModelProvider(this)[DevGearNotificationsViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = setContentLayout(R.layout.activity_dev_gear_notifications)

        // Bind the layout's views; a missing view fails with its resource name
        var id = R.id.dev_gear_notifications_recycler
        // findChildViewById returns null when the id is absent, and that null leads to the
        // exception at the end of onCreate.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (recyclerView != null) {
            id = R.id.dev_gear_notifications_swipe_refresh
            val swipeRefreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, id)
            if (swipeRefreshLayout != null) {
                mBinding = TwoViewBinding(view as FrameLayout, recyclerView, swipeRefreshLayout, 0)

                title = getString(R.string.title_view_gear_notifications)

                mAdapter = GearNotificationsAdapter(this, GearNotificationRowHandler())
                (mBinding.first as RecyclerView).adapter = mAdapter
                (mBinding.first as RecyclerView).layoutManager = mAdapter.createLayoutManager(this)

                (mBinding.second as SwipeRefreshLayout).setOnRefreshListener(DelegatingListener(this))

                // Dispatchers.Default keeps the load off the main thread. viewModelScope cancels
                // it only when the view model is cleared, not when this activity is destroyed.
                viewModel.viewModelScope.launch(Dispatchers.Default) {
                    loadGearNotifications(viewModel)
                }
                // Each loaded list stops the pull-to-refresh indicator.
                observeData(viewModel.notifications, this, ListObserver(this, 1))
                return
            }
        }
        // id holds the last id that was looked up, so the message names the first view that was
        // missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
