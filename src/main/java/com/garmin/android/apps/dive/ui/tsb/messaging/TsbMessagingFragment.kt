/*
 * Shows a TSB's message threads in a RecyclerView, with an alert card on top when one applies.
 * onViewCreated reads the Tsb from the arguments, sets up the list with the lazily built adapter
 * and starts collecting the buoy config. onResume observes TsbMessageSync.statusLiveData and hands
 * each record list to submitMessages. Within this class, submitMessages is the only place the list
 * is replaced: it groups the records into MessageGroup items and picks an alert from tsbConfig and
 * a stored preference. tsbConfig is public, starts null and is read on every submission.
 */
package com.garmin.android.apps.dive.ui.tsb.messaging

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.garmin.android.apps.dive.database.dto.tsb.MessageSender
import com.garmin.android.apps.dive.database.dto.tsb.TsbMessageRecord
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.TsbConfig
import com.garmin.android.apps.dive.ui.common.BackNavigableFragment
import com.garmin.android.apps.dive.ui.common.recyclerview.SmoothAnimationRecyclerViewLayout
import app.binding.ConstraintRecyclerButtonBinding
import app.adapter.ReorderableAdapter
import app.preferences.PreferencesUtil
import app.dive.util.CommonUtils
import app.auth4.LiveDataObserver
import app.tsb.messaging.loadFragment
import app.tsb.messaging.MessagingClickListener
import app.tsb.messaging.criticalBatteryAlert
import app.tsb.messaging.largeCardConfigModel
import app.tsb.messaging.messagingAdapterProvider
import app.tsb.messaging.surfaceModeFailureAlert
import app.tsb.messaging.messagingItemDecoration
import app.tsb.messaging.MessageGroup
import app.tsb.messaging.TsbMessageSync
import fragment.binding.FragmentBindingObserver
import kotlinx.coroutines.launch
import app.diagnostic.support.ActionCollector
import tsb.TsbSessionMonitor

class TsbMessagingFragment : Fragment(), BackNavigableFragment {

    /**
     * Always returns false, so this screen never consumes a back press itself.
     */
    override fun handleBackPress(): Boolean = false

    override fun onSelected() {}

    override fun onFragmentHidden() {}

    override fun onReselected() {}

    private val viewBindingHelper = FragmentBindingObserver()

    /**
     * Set only in onViewCreated from the arguments; reading it before that throws
     * UninitializedPropertyAccessException, which also applies to callers such as
     * TsbMessagingFragmentFeatureCheck.
     */
    lateinit var mTsb: Tsb

    /**
     * Null means no config has arrived yet; submitMessages then treats the battery as not low.
     */
    var tsbConfig: TsbConfig? = null

    /**
     * Created on first use and shared by the RecyclerView and submitMessages, so both work on the
     * same instance.
     */
    val adapter  by lazy { messagingAdapterProvider() }

    /**
     * Card shown when there are no message groups.
     */
    private val defaultItem by lazy { largeCardConfigModel() }

    /**
     * Alert for messages from another surface user; it is shown only when messages are present and
     * the battery alert is not shown.
     */
    private val surfaceUserAlertItem by lazy { surfaceModeFailureAlert() }

    /**
     * Alert that takes the top slot whenever the battery reads low.
     */
    private val lowBatteryItem by lazy { criticalBatteryAlert() }

    /**
     * Rebuilds the whole list on each call. groupBy keeps first-appearance order, so records with
     * ant ids 5, 5 and 9, followed by a broadcast, give three groups keyed 5, 9 and null in that
     * order. An empty input gives no groups.
     */
    fun submitMessages(messages: List<TsbMessageRecord>) {
        // broadcast messages share one group, the others are grouped by ant id
        val groups = messages.groupBy { message ->
            message.antId.takeIf { !message.isBroadcast }
        }.values.map {
            MessageGroup(it)
        }
        // a user visible battery state of 1 or less counts as low
        val batteryState = tsbConfig?.buoyConfig?.userVisibleBatteryState
            ?.let { it <= 1 }
            ?: false
        // With no groups the default card always shows, preceded by the battery alert when the
        // battery is low (state 1 is low; state 2 or no config is not). The surface-user alert
        // never appears in this branch.
        if (groups.isEmpty()) {
            adapter.submitList(buildList<Any> {
                if (batteryState) add(lowBatteryItem)

                add(defaultItem)
            }, null)
        } else {
            // Checked across all messages rather than per group, so a single message from another
            // surface user is enough.
            val hasSurfaceUserMessages =
                messages.any { message -> message.messageSender == MessageSender.OtherSurfaceUser }
            // At most one alert card is shown, and low battery wins: when both conditions hold,
            // only lowBatteryItem is added. The surface alert also needs the preference, read with
            // a default of true, to hold something other than true.
            if (
                batteryState || (
                    hasSurfaceUserMessages &&
                    PreferencesUtil.getBooleanPreference(
                        "TsbMessagingFragment_hasSeenSurfaceUserAlert",
                        true
                    ) != true
                )
            ) {
                adapter.submitList(buildList<Any> {
                    add(if (batteryState) lowBatteryItem else surfaceUserAlertItem)
                    addAll(groups)
                }, null)
            } else {
                // No alert applies, so the list holds only the groups.
                adapter.submitList(groups, null)
            }
        }
    }

    /**
     * Returns the binding held by the helper bound in onCreateView; onViewCreated casts it to
     * ConstraintRecyclerButtonBinding, so the inflated layout must stay that type.
     */
    fun getBinding(onBinding: ((ConstraintRecyclerButtonBinding) -> Unit)?): ViewBinding =
        viewBindingHelper.getBinding(onBinding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = with(ConstraintRecyclerButtonBinding.inflate(inflater)) {
        // Registers the inflated binding with the helper so getBinding can return it later; the
        // with block returns bind's result as the root View.
        viewBindingHelper.bind(this, this@TsbMessagingFragment, null)
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume against the view lifecycle; a null status becomes an empty
        // list, which shows the default card.
        LiveDataObserver.observeFresh(TsbMessageSync.statusLiveData, viewLifecycleOwner) {
            // Drops updates that arrive after the fragment is no longer attached to an activity.
            if (!isAdded || activity == null) return@observeFresh

            submitMessages(it ?: emptyList())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments must carry the Tsb under TsbKey; without it the screen fails at once with
        // IllegalStateException instead of at the first read of mTsb.
        mTsb = arguments?.let {
            BundleCompat.getParcelable(it, "TsbKey", Tsb::class.java)
        } ?: throw IllegalStateException("Tsb can not be null")
        // Runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed, independent of the view's lifecycle.
        lifecycleScope.launch { loadFragment() }
        val layoutManager = SmoothAnimationRecyclerViewLayout(requireContext()).apply {
            autoMeasureEnabled = true
            orientation = RecyclerView.VERTICAL
        }
        (getBinding(null) as ConstraintRecyclerButtonBinding).recyclerView.apply {
            this.layoutManager = layoutManager
            adapter = this@TsbMessagingFragment.adapter
            addItemDecoration(messagingItemDecoration())
            // Turns off item animations, so list replacements from submitMessages appear at once.
            itemAnimator = null
        }
        (getBinding(null) as ConstraintRecyclerButtonBinding).button
            .setOnClickListener(MessagingClickListener(this, 0))

        // Until the first config arrives, tsbConfig stays null and the battery check reads as not
        // low; a change of the buoy's battery state rebuilds the list.
        CommonUtils.launchInViewLifecycle(this, TsbSessionMonitor.tsbConfigView, ActionCollector(this, 27))
    }
}
