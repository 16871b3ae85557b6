/*
 * Shows one TSB conversation screen: onCreate binds the layout by view id, reads the Tsb, ANT id
 * and initial message records from the intent, and sets the title, both lists and the header.
 * submitMessages turns message records into diver, self and surface-user items for the message
 * adapter. It is first fed from the intent and then, from onResume, with synced batches that are
 * filtered to the ANT id when one is set. A collapsible header shows either the divers list (no
 * ANT id) or a diver card, and in the second case it also starts or stops location updates.
 * onCreate must run before anything else, because mBinding and mTsb are lateinit and the view
 * getters and header logic read them.
 */
package com.garmin.android.apps.dive.ui.tsb.messaging

import app.tsb.messaging.DiverModelCollector
import app.adapter.ReorderableAdapter
import app.binding.ScreenVariantsBinding
import app.geo.LocationClient
import app.auth4.LiveDataObserver
import app.tsb.messaging.DiverConfigAdapter
import app.tsb.messaging.LiveMessage
import app.tsb.messaging.ReceivedDiverMessage
import app.tsb.messaging.ReceivedSurfaceMessage
import app.tsb.messaging.TsbMessageSync
import tsb.TsbSessionMonitor
import app.dive.util3.TsbLocationHelper
import app.tsb.messaging.dismissConversationNotifications
import app.tsb.messaging.loadConversation
import views.setVisible

import app.tsb.messaging.ConversationLocationListener
import app.tsb.messaging.ConversationProvider
import java.lang.ref.WeakReference
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.tsb.MessageSender
import com.garmin.android.apps.dive.database.dto.tsb.TsbMessageRecord
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.collectFlow
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbDiverCard
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import com.google.android.material.appbar.AppBarLayout

import kotlinx.coroutines.launch
import app.clicks.ObserverRouter

import org.joda.time.DateTime

class TsbConversationActivity : BaseActivity() {

    /**
     * Assigned in onCreate; each view getter below casts one of its fields, so reading them before
     * onCreate throws.
     */
    lateinit var mBinding: ScreenVariantsBinding
    /**
     * Read from the "TsbKey" extra in onCreate, which throws if it is absent; handed to every
     * LiveMessage and to the diver card.
     */
    lateinit var mTsb: Tsb
    /**
     * The JvmName keeps the property's generated setter from clashing on the JVM with the
     * setHeaderExpanded(Boolean) method below, which has the same signature.
     */
    @set:JvmName("setHeaderExpandedProperty")
    var headerExpanded: Boolean = false

    /**
     * Lazy, so it is only built once it is touched, which only happens when the ANT id is not -1.
     */
    val locationTracker by lazy { LocationClient(this@TsbConversationActivity) }

    /**
     * Held strongly here because the tracker keeps only a WeakReference to it; without this
     * property the callback could be collected.
     */
    val locationCallback = ConversationLocationListener(this, 0)
    val diversAdapter by lazy { ConversationProvider(this, 1).invoke() as DiverConfigAdapter }
    /**
     * Seeded with the number of intent messages in onCreate.
     */
    var messageCount = 0
    /**
     * Becomes -1 when the intent carries no "AntIdKey"; it is null only before onCreate runs.
     */
    var antId: Long? = null

    val messageAdapter: ReorderableAdapter by lazy {
        ConversationProvider(this, 2).invoke() as ReorderableAdapter
    }

    /**
     * Maps each record to a list item by its sender, submits the whole list, then dismisses the
     * conversation's notifications. For example, with no ANT id and [Diver A, Diver A, Diver B],
     * index 0 hides its name because the next message is also from A, while indexes 1 and 2 show
     * it.
     */
    fun submitMessages(messages: List<TsbMessageRecord>) {
        // Computed once for the batch, so a single surface-user message anywhere turns on diver
        // names for all groups.
        val hasSurfaceUser = messages.any { record -> record.messageSender == MessageSender.OtherSurfaceUser }
        val divers = messages.mapIndexed { index, record ->
            when (record.messageSender) {
                MessageSender.Diver -> {

                    // Names are shown when there is no ANT id or another surface user takes part,
                    // and only on the last of consecutive messages from the same diver
                    val showName = (isNoAntId() || hasSurfaceUser) &&
                        !(index != messages.lastIndex && messages[index + 1].takeIf { it.messageSender == MessageSender.Diver }?.name == record.name)

                    // A null name leaves the item without a sender label.
                    val senderName = if (showName) { record.name } else null

                    ReceivedDiverMessage(
                        record.id,
                        senderName,
                        record.message,
                        record.receivedAt,
                        record.isHelpMessage(),
                    )
                }
                MessageSender.Self -> LiveMessage(record.id, record, mTsb)
                // The surface-user label appears only on the last message of a run: for [Surface,
                // Surface, Self], index 0 gets null and index 1 gets the label.
                MessageSender.OtherSurfaceUser -> {
                    val nextMessage = messages.getOrNull(index + 1)
                    ReceivedSurfaceMessage(
                        record.id,
                        if (index == messages.lastIndex || nextMessage?.messageSender != MessageSender.OtherSurfaceUser) getString(R.string.tsb_surface_view_metadata_surface_user) else null,
                        record
                    )
                }
            }
        }

        messageAdapter.submitList(divers, null)

        // Launched on lifecycleScope, so the dismissal is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch {
            dismissConversationNotifications()
        }
    }

    val conversationRecyclerView: RecyclerView
        get() = mBinding.containerView as RecyclerView

    val diversRecyclerView: RecyclerView
        get() = mBinding.thirdRow as RecyclerView

    val headerArrow: ImageView
        get() = mBinding.extraView as ImageView

    /**
     * Re-reads the intent on every access; it gives an empty list when the extra is missing or
     * null.
     */
    val messagesFromIntent: List<TsbMessageRecord>
        get() {
            val intent = intent
            return if (intent.hasExtra("MessagesKey")) {
                @Suppress("UNCHECKED_CAST")
                (intent.getParcelableArrayExtra("MessagesKey")?.toList() as? List<TsbMessageRecord>) ?: emptyList()
            } else {
                emptyList()
            }
        }

    /**
     * -1 is the default that onCreate stores when the intent has no ANT id.
     */
    fun isNoAntId(): Boolean = antId == -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = inflateContentView(R.layout.activity_tsb_conversation)

        // Bind the child views, remembering the id of the first one that is missing
        var missingId = R.id.tsb_conversation_activity_id_08b2
        mBinding = run bind@{
            // The app bar is only checked for presence and is not passed to the binding.
            ViewBindings.findChildViewById<AppBarLayout>(view, missingId) ?: return@bind null
            missingId = R.id.tsb_conversation_activity_id_08d4
            val headerContainer = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            missingId = R.id.tsb_conversation_activity_id_08d5
            val firstText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.tsb_conversation_activity_id_08d6
            val secondText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.tsb_conversation_activity_id_08d7
            val diverCard = ViewBindings.findChildViewById<TsbDiverCard>(view, missingId) ?: return@bind null
            missingId = R.id.tsb_conversation_activity_id_08d8
            val diversList = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@bind null
            missingId = R.id.tsb_conversation_activity_id_08d9
            val arrowView = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
            missingId = R.id.tsb_conversation_activity_id_08da
            val button = ViewBindings.findChildViewById<Button>(view, missingId) ?: return@bind null
            missingId = R.id.tsb_conversation_activity_id_08db
            val messagesList = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@bind null
            missingId = R.id.tsb_conversation_activity_id_08dc
            val divider = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind null
            missingId = R.id.tsb_conversation_activity_id_08dd
            val thirdText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.tsb_conversation_activity_id_08de
            val headerLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            missingId = R.id.tsb_conversation_activity_id_08df
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, missingId) ?: return@bind null
            ScreenVariantsBinding(
                view as ConstraintLayout,
                headerContainer,
                firstText,
                secondText,
                diverCard,
                diversList,
                arrowView,
                button,
                messagesList,
                divider,
                thirdText,
                headerLayout,
                toolbar
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

        mTsb = intent.getParcelableExtra<Tsb>("TsbKey")
            ?: throw IllegalStateException("Tsb can not be null")
        antId = intent.getLongExtra("AntIdKey", -1)

        // Started without waiting, so the conversation load runs alongside the rest of onCreate.
        lifecycleScope.launch {
            loadConversation()
        }
        // The title comes from the first intent message's recipient name. Without one, it falls
        // back to a fixed string when there is no ANT id, or to the display name of the diver
        // config for the ANT id.
        val conversationSender: TsbMessageRecord? = messagesFromIntent.firstOrNull()
        val senderName = conversationSender?.getRecipientDisplayName(this) ?: when {
            isNoAntId() -> getString(R.string.tsb_conversation_activity_string_03e5)
            antId != null -> TsbSessionMonitor.findDiverConfig(antId!!)?.getDisplayName()
            else -> null
        }
        (mBinding.firstRow as TextView).text = senderName

        // The subtitle is a formatted resource string filled with a fixed device name.
        val subTitle = getString(
            R.string.tsb_conversation_activity_header_last_conversation_fmt_garmin_cloud,
            "Descent S1"
        )
        mBinding.subtitleText.text = subTitle

        // Attaches the adapter before the first submit so the intent messages go to the
        // conversation list.
        messageAdapter.attach(conversationRecyclerView)
        submitMessages(messagesFromIntent)
        // Stored so later batches can be compared against this count.
        messageCount = messagesFromIntent.size

        diversRecyclerView.layoutManager = diversAdapter.createLayoutManager(this)
        diversRecyclerView.adapter = diversAdapter

        // Bring the last message into view on open
        conversationRecyclerView.post { conversationRecyclerView.scrollToPosition(messageAdapter.getItemCount() - 1) }

        (mBinding.inputField as Toolbar).setNavigationOnClickListener { finish() }

        (mBinding.fourthRow as Button).setOnClickListener {
            ConversationProvider(this@TsbConversationActivity, 3).invoke()
        }

        if (!isNoAntId()) { // configure location tracking for an ant device
            with(locationTracker) {
                // Updates every 10 × 1000 ms = 10 s, only after at least 1 m of movement, with
                // high accuracy.
                locationRequest = LocationRequest.Builder(10 * 1000L)
                    .setMinUpdateDistanceMeters(1F)
                    .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                    .build()
                // The client holds the callback only weakly; the activity's property keeps it alive.
                lastLocationRef = WeakReference(this@TsbConversationActivity.locationCallback)
            }
        }

        // Restores the header state after a recreation and starts collapsed on first launch. This
        // comes after the location setup so the request is already configured if expanding starts
        // tracking.
        setHeaderExpanded(savedInstanceState?.getBoolean("IsHeaderExpandedKey") ?: false)
        (mBinding.secondButton as LinearLayout).setOnClickListener {
            setHeaderExpanded(headerExpanded.not())
        }
    }

    override fun onResume() {
        super.onResume()

        // Feeds the session's diver model states into DiverModelCollector for this activity.
        collectFlow(TsbSessionMonitor.diverModelsState, null, DiverModelCollector(this))

        // Copied into locals so the map lambda uses the values as they were at this resume.
        val antId = antId
        val isNoAntId = isNoAntId()
        LiveDataObserver.observeFresh(
            TsbMessageSync.statusLiveData
                .map { messageBatch: List<TsbMessageRecord> ->
                    if (antId != null && !isNoAntId) {
                        messageBatch.filter { messageModel ->
                            (messageModel.messageSender == MessageSender.Diver && messageModel.antId == antId) ||
                                    (messageModel.messageSender == MessageSender.Self && messageModel.antId == antId)
                        }
                    } else {
                        messageBatch
                    }
                },
            this,
            // Submits each batch and brings the last message into view when the count changed.
            ObserverRouter(this, 17)
        )
    }

    /**
     * Stores the state, switches the arrow's accessibility text and rotates it to 180° (expanded)
     * or 0° over 300 ms. It then shows or hides the divers list when there is no ANT id, or the
     * diver card together with location tracking when there is one.
     */
    fun setHeaderExpanded(isExpanded: Boolean) {
        headerExpanded = isExpanded
        headerArrow.contentDescription = getString(
            if (headerExpanded) R.string.tsb_send_message_header_expanded_cd
            else R.string.tsb_send_message_header_collapsed_cd
        )
        headerArrow.animate()
            .rotation(if (headerExpanded) 180f else 0f)
            .setDuration(300L)
            .start()
        if (isNoAntId()) {
            diversRecyclerView.setVisible(headerExpanded)
        } else {
            (mBinding.secondRow as TsbDiverCard).setVisible(headerExpanded)
            if (headerExpanded) {
                // Location is requested only while the header is open and is disconnected again
                // when it collapses.
                TsbLocationHelper.requestLocation(this, locationTracker)
            } else {
                locationTracker.disconnect()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read back in onCreate to restore the header after a recreation.
        outState.putBoolean("IsHeaderExpandedKey", headerExpanded)
        super.onSaveInstanceState(outState)
    }

    companion object {

        @JvmStatic
        fun showDiverCard(activity: TsbConversationActivity, diverDTO: DiverModel, viewpoint: TsbRadarContainerView.Viewpoint) {
            with(activity.mBinding) {
                val divePrimary = DateTime.now().millis / 1000
                (secondRow as TsbDiverCard).setup(
                    activity.mTsb,
                    diverDTO,
                    viewpoint,
                    true,
                    TsbMessagingWizardFlowFragment.EntryPoint.Conversation,
                    null,
                    null,
                    null
                )
            }
        }
    }
}
