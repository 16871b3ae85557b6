/*
 * Shows the divers of one Tsb session in a vertical recycler list and keeps the device location
 * updated while the fragment is resumed. The Tsb is read from the arguments in onViewCreated, and
 * that must happen before the lazy adapter is first read, because the adapter is built with it.
 * Session heartbeats and diver model states both feed the adapter; model states go through
 * updateModels, which stores the container and rebuilds the items.
 */
package com.garmin.android.apps.dive.ui.tsb.divers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import fragment.binding.FragmentBindingObserver
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.common.BackNavigableFragment
import com.garmin.android.apps.dive.ui.common.recyclerview.SmoothAnimationRecyclerViewLayout
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModelContainer
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import app.binding.ConstraintRecyclerBinding
import app.dive.util.CommonUtils
import java.lang.ref.WeakReference
import app.tsb.messaging.ConversationLocationListener
import app.geo.LocationClient
import tsb.TsbSessionMonitor
import app.dive.util3.TsbLocationHelper

class TsbListFragment : Fragment(), BackNavigableFragment {
    /**
     * Set only in onViewCreated, so reading it any earlier throws.
     */
    lateinit var mTsb: Tsb
    /**
     * While this is true, updateModels drops every incoming container.
     */
    internal var tsbLoaded = false
    val bindingHolder = FragmentBindingObserver()
    /**
     * Built on first use with mTsb, so it must not be touched before mTsb is set.
     */
    val adapter: TsbListAdapter by lazy { TsbListAdapter(requireContext(), mTsb) }
    val binding: ConstraintRecyclerBinding by bindingHolder

    /**
     * Created on first use, and onViewCreated, onPause and onResume all share this one client.
     */
    val locationProvider = lazy {
        LocationClient(requireContext())
    }

    /**
     * Kept in a field so it stays reachable while the fragment lives, since the client only holds
     * a weak reference to it.
     */
    val locationListener = ConversationLocationListener(this, 1)

    init {
        LinkedHashMap<Any, Any>()
        LinkedHashMap<Any, Any>()
    }

    /**
     * The binding is read as nullable, so a call while no view is bound does nothing instead of
     * throwing.
     */
    override fun scrollToTop() {
        (bindingHolder.binding as ConstraintRecyclerBinding?)?.recyclerView?.smoothScrollToPosition(0)
    }

    fun updateModels(models: DiverModelContainer?) {
        if (tsbLoaded) {
            return
        }
        val context = requireContext()
        adapter.diverContainer = models

        adapter.refreshItems(context)
    }

    override fun handleBackPress(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = ConstraintRecyclerBinding.inflate(inflater, container, false)
        return bindingHolder.bind(binding, this, null)
    }

    override fun onPause() {
        super.onPause()
        locationProvider.value
            .disconnect()
    }

    override fun onResume() {
        super.onResume()
        // This runs after onViewCreated, so the request built there is already in place on the
        // first resume.
        TsbLocationHelper.requestLocation(requireContext(), locationProvider.value)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tsb = arguments?.let {
            BundleCompat.getParcelable(it, "TsbKey", Tsb::class.java)
        }
        // A missing argument fails here with IllegalStateException, before anything reads mTsb.
        mTsb = checkNotNull(tsb) { "Tsb cannot be null" }

        val manager = SmoothAnimationRecyclerViewLayout(requireContext())
        manager.autoMeasureEnabled = true
        manager.orientation = RecyclerView.VERTICAL
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = adapter
        // With no item animator, item changes are applied without animation.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(SpacingItemDecoration())

        // Card events: a Long ant ID toggles that diver's favourite mark, a Boolean pauses model
        // updates, and the no-signal help opens from the cards.
        adapter.connectionCallback = TsbListCallback(this, 0)
        adapter.diverClickCallback = TsbListCallback(this, 1)
        adapter.listFactory = TsbListFactory(this, 0)

        // Each session heartbeat sets whether the buoy is heard and when it was last, and rebuilds the items.
        CommonUtils.launchInViewLifecycle(
            this,
            TsbSessionMonitor.sessionHeartbeat(viewLifecycleOwner.lifecycleScope, mTsb),
            TsbListFlowCollector(this, 0),
        )

        CommonUtils.launchInViewLifecycle(this, TsbSessionMonitor.diverModelsState) {
            this.updateModels(it)
        }

        // Asks for an update about every 10 seconds, at high accuracy, and only after a move of at
        // least 1 metre.
        locationProvider.value.locationRequest =
            LocationRequest
                .Builder(10000L)
                .setMinUpdateDistanceMeters(1f)
                .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                .build()

        locationProvider.value.lastLocationRef = WeakReference(locationListener)
    }
}
