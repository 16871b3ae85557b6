/*
 * Tracks the phone's call state and turns call transitions into posting or removing a synthetic
 * incoming-call notification through GNCSNotificationManager, using CacheManager to find what is
 * already cached. enable stores the context and handler, checks READ_PHONE_STATE, then on the
 * handler's thread builds one PhoneStateListener and registers it for call-state and
 * message-waiting events. Each onCallStateChanged compares the raw TelephonyManager state with
 * previousCallState to decide which helper runs, and the helpers update callState. The incoming
 * started, answered and missed helpers post their cache work 1000 ms later on the stored handler,
 * so they depend on enable having run. disable unregisters the listener and clears the shared
 * context, handler and listener.
 */
package com.garmin.android.gncs.telephony

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.ContactsContract
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import androidx.annotation.WorkerThread
import androidx.core.content.ContextCompat
import app.inject.Injector
import app.notification.AppLog
import com.garmin.android.ancs.ANCSMessageBase.FeatureFlag
import com.garmin.android.gncs.GNCSNotificationInfo
import com.garmin.android.gncs.GNCSNotificationInfo.NotificationType
import com.garmin.android.gncs.GNCSNotificationManager
import com.garmin.android.gncs.R
import com.garmin.android.gncs.persistence.CacheManager
import com.garmin.android.gncs.persistence.GNCSNotificationAction

/**
 * Listens for incoming/outgoing calls.
 * Registration with the TelephonyManager is done on the thread of the handler passed to [enable].
 */
object PhoneCallListener {
    /**
     * Used as the package name of the notification posted for a ringing call; the missed-call
     * cleanup looks that notification up by a key built from this value.
     */
    private const val PHONE_NUMBER_ID = "com.garmin.gncs.phone.incoming"

    /**
     * Created inside enable's posted block and cleared by disable; disable only calls listen with
     * LISTEN_NONE when this is non-null.
     */
    private var phoneStateListener: PhoneStateListener? = null
    /**
     * Every delayed runnable is posted on this handler; the helpers skip their delayed work while
     * it is null, as it is after disable.
     */
    private var handler: Handler? = null
    /**
     * Read by the delayed runnables for string resources and the contacts lookup; they can find it
     * null if disable ran during the delay.
     */
    private var appContext: Context? = null
    /**
     * Reset to null on every change to a new state and set only on a RINGING to IDLE change, to
     * the number delivered with that IDLE callback.
     */
    var missedCallPhoneNumber: String? = null
    /**
     * Set true on RINGING and false on IDLE to OFFHOOK; when IDLE follows OFFHOOK it decides
     * whether the incoming or the outgoing end helper runs.
     */
    private var isIncomingCall: Boolean = false

    /**
     * Last raw TelephonyManager state seen, starting at IDLE; it is updated only at the end of
     * onCallStateChanged, so every branch compares against the state before the current event.
     */
    private var previousCallState = TelephonyManager.CALL_STATE_IDLE

    /**
     * Higher-level view of the call derived from raw state pairs; both end helpers return it to
     * IDLE.
     */
    enum class CallState {
        IDLE, INCOMING_STARTED, INCOMING_MISSED, INCOMING_ANSWERED, OUTGOING_STARTED
    }

    /**
     * Only this object's helpers can change it, and each change is logged with the old and new
     * value.
     */
    var callState = CallState.IDLE
        private set(value) {
            AppLog.logDebug("PhoneCallListener.setCallState -> updating state from [$field] to [$value]")
            field = value
        }

    /**
     * Checked and cleared inside the synchronized enable and disable, but set from the handler
     * thread inside enable's posted block, outside that lock; volatile makes that write visible to
     * later callers.
     */
    @Volatile
    private var enabled = false

    /**
     * Active notifications of category "call", minus missed calls, with each one logged;
     * onIncomingCallStarted uses a non-empty result to avoid posting a second call notification
     * next to one already shown by another app.
     */
    private val activeNotificationsOfCallCategory: List<GNCSNotificationInfo>
        get() {
            val activeNotifications = CacheManager.getActiveNotificationsOfCategory("call")

            val notifications = ArrayList<GNCSNotificationInfo>()
            for (i in activeNotifications) {
                // A leftover missed-call notification is dropped here, so it does not stop a new
                // ringing call from being posted.
                if (i.type == NotificationType.MISSED_CALL) {       //Not required for missed call
                    continue
                }
                notifications.add(i)
            }

            //Log on adb
            val stringBuffer =
                StringBuffer("PhoneCallListener.getActiveNotificationsOfCallCategory => \n")
            stringBuffer.append("There are " + notifications.size + " active notifications of category call  \n")

            for (notificationInfo in notifications) {
                val cacheId = notificationInfo.cacheId
                val packageName = notificationInfo.packageName
                val category = notificationInfo.category
                val type = notificationInfo.type.name

                stringBuffer.append("Id: [" + cacheId + "]  Package: [" + packageName + "]  Category: [" + category + "]  Type: [" + type + "] \n")
            }
            stringBuffer.append("End of active notifications category call \n")
            AppLog.logDebug(stringBuffer.toString())

            return notifications
        }

    /**
     * Helper method used by the notification listener when a call has been answered.
     * Removes the incoming call notification from the cache after a delay.
     */
    private fun onIncomingCallAnswered() {
        // Runs on the listener's callback thread when OFFHOOK follows a non-IDLE state.
        AppLog.logDebug("PhoneCallListener.onIncomingCallAnswered")

        callState = CallState.INCOMING_ANSWERED

        // Without a handler only callState changes and no cache cleanup is scheduled.
        if (handler != null) {
            // Runs 1000 ms later on the handler and removes only the first active INCOMING_CALL
            // notification, rebuilding a minimal info from its cache id, key and package.
            val r = Runnable {
                // try to find existing notifications of type INCOMING_CALL
                val type = NotificationType.INCOMING_CALL
                val refs = CacheManager.getActiveNotifications(type)

                // if we have one ...
                val ref = refs.firstOrNull()
                if (ref != null) {
                    AppLog.logDebug("PhoneCallListener.onIncomingCallAnswered -> removing incoming call notification [" + ref.cacheKey + "]")

                    // set up a notification so that we can remove it from the cache
                    val notificationInfo = GNCSNotificationInfo()
                    notificationInfo.cacheId = ref.cacheId
                    notificationInfo.cacheKey = ref.cacheKey
                    notificationInfo.type = type
                    notificationInfo.packageName = ref.packageName
                    // Post time is set to now and `when` to 0, the same pattern used for every
                    // notification built in this object.
                    notificationInfo.postTime = System.currentTimeMillis()
                    notificationInfo.`when` = 0

                    // ask the notification manager to remove it
                    Injector.get(GNCSNotificationManager::class.java).removeNotification(notificationInfo)
                } else {
                    AppLog.logDebug("PhoneCallListener.onIncomingCallAnswered -> no active INCOMING_CALL notification found")

                    //for OnePlus
                    if (Build.MANUFACTURER.equals("OnePlus", ignoreCase = true)) {

                        // OnePlus fallback: when no INCOMING_CALL entry exists, the first
                        // OTHER-type notification from com.android.dialer is retyped as
                        // INCOMING_CALL in place and then removed.
                        val dialerNotification = CacheManager.getActiveNotifications(NotificationType.OTHER)
                            .firstOrNull{it.packageName == "com.android.dialer"}

                        if (dialerNotification != null) {
                            AppLog.logDebug("PhoneCallListener.onIncomingCallAnswered-> special handling for OnePlus")

                            //Modify its type to incoming call
                            dialerNotification.type = NotificationType.INCOMING_CALL
                            dialerNotification.postTime = System.currentTimeMillis()
                            dialerNotification.`when` = 0
                            Injector.get(GNCSNotificationManager::class.java)
                                .removeNotification(dialerNotification)
                        }
                    }
                }
            }
            // The delay applies to the whole lookup, so the cache is read one second after the
            // answer event, not at the moment of the event.
            handler!!.postDelayed(r, 1000)
        }
    }


    /**
     * Helper method used when an incoming call has ended
     */
    private fun onIncomingCallEnded() {
        callState = CallState.IDLE
    }

    /**
     * Helper method used by the notification listener when a call has been missed.
     * Clears the incoming call notification from the cache after a delay.
     */
    private fun onIncomingCallMissed() {
        AppLog.logDebug("PhoneCallListener.onIncomingCallMissed")

        // Reached only on a RINGING to IDLE change.
        callState = CallState.INCOMING_MISSED

        if (handler != null) {
            val r = Runnable {
                val notificationInfo = GNCSNotificationInfo()
                // The lookup key is built from an empty first part and PHONE_NUMBER_ID; removal
                // happens only if the cache holds an entry under exactly that key.
                notificationInfo.cacheKey =
                    GNCSNotificationInfo.createKey("", PhoneCallListener.PHONE_NUMBER_ID)
                notificationInfo.type = NotificationType.INCOMING_CALL
                notificationInfo.packageName = PhoneCallListener.PHONE_NUMBER_ID
                notificationInfo.postTime = System.currentTimeMillis()
                notificationInfo.`when` = 0
                // The negative action becomes the clear-missed-call string, or an empty string if
                // the context was cleared before the runnable ran.
                notificationInfo.negativeAction = appContext?.getString(R.string.clear_missed_call) ?: ""

                val ref = CacheManager.getNotification(notificationInfo.cacheKey)
                if (ref != null) {
                    notificationInfo.cacheId = ref.cacheId
                    Injector.get(GNCSNotificationManager::class.java).removeNotification(notificationInfo)
                } else {
                    AppLog.logDebug("PhoneCallListener.onIncomingCallMissed -> no active INCOMING_CALL notification found")
                }
            }
            handler!!.postDelayed(r, 1000)
        }
    }


    /**
     * Helper method used by the notification listener when an incoming call has started.
     * Posts the incoming call notification after a delay.
     * @param incomingNumber The incoming phone number or empty string if not available.
     */
    private fun onIncomingCallStarted(incomingNumber: String?) {
        // Only the trimmed length is logged, never the number; a null number counts as length 0.
        val length = incomingNumber?.trim()?.length ?: 0
        AppLog.logDebug("PhoneCallListener.onIncomingCallStarted -> incomingNumber length [" + length + "] digits")

        callState = CallState.INCOMING_STARTED

        if (handler != null) {
            val r = Runnable {
                // The context and handler are re-read when the runnable runs, because disable may
                // have cleared them during the 1000 ms delay; either being null cancels the post.
                val context = appContext

                if (context == null) {
                    return@Runnable
                }

                val handler = this.handler

                if (handler == null) {
                    return@Runnable
                }

                //Block 2: Post only one notification for incoming call
                val type = NotificationType.INCOMING_CALL
                val refs = CacheManager.getActiveNotifications(type)

                // If an INCOMING_CALL notification already exists, each one gets the new number
                // and its PHONE_NUMBER_AVAILABLE bit set or cleared, is saved, and nothing new is
                // posted.
                if (!refs.isEmpty()) {
                    AppLog.logDebug("PhoneCallListener.onIncomingCallStarted -> already have incoming call notification, only update phone number")
                    for (notificationInfo in refs) {
                        notificationInfo.phoneNumber = incomingNumber
                        if (incomingNumber != null && !incomingNumber.isEmpty()) {
                            notificationInfo.extraFlags =
                                    notificationInfo.extraFlags or FeatureFlag.PHONE_NUMBER_AVAILABLE.flag.toInt()
                        } else {
                            // AND with the inverted flag clears only that bit and keeps any other
                            // flags already set.
                            notificationInfo.extraFlags =
                                    notificationInfo.extraFlags and FeatureFlag.PHONE_NUMBER_AVAILABLE.flag.toInt().inv()
                        }
                        CacheManager.saveNotification(notificationInfo)
                    }

                    return@Runnable
                } else {

                    // With no own INCOMING_CALL entry, any other active call-category notification
                    // also prevents posting.
                    val existingNotificationsOfCallCategory = activeNotificationsOfCallCategory

                    if (!existingNotificationsOfCallCategory.isEmpty()) {
                        AppLog.logDebug("PhoneCallListener.onIncomingCallStarted -> already have  notification of type call  . So not posting one.")
                        return@Runnable
                    }
                }
                //block 2 ends

                //block3 : post only if absent above
                AppLog.logDebug("PhoneCallListener.onIncomingCallStarted -> no incoming call notification available, posting new notification")

                val notificationInfo = GNCSNotificationInfo()

                notificationInfo.type = NotificationType.INCOMING_CALL
                notificationInfo.packageName = PhoneCallListener.PHONE_NUMBER_ID
                // findContactName queries the contacts provider and is marked WorkerThread, so the
                // handler given to enable is expected to run off the main thread.
                notificationInfo.title = findContactName(context, incomingNumber)
                notificationInfo.subTitle = ""
                notificationInfo.message = context.getString(R.string.incoming_call)
                notificationInfo.postTime = System.currentTimeMillis()
                notificationInfo.`when` = 0

                // if we don't have the phone number, don't tell the watch we have
                notificationInfo.phoneNumber = incomingNumber

                // The flag is assigned rather than OR'ed because this info is new; with a null or
                // empty number it stays unset.
                if (incomingNumber != null && !incomingNumber.isEmpty()) {
                    notificationInfo.extraFlags = FeatureFlag.PHONE_NUMBER_AVAILABLE.flag.toInt()
                }

                // the negative and positive action names come from our own string resources
                notificationInfo.negativeAction = context.getString(R.string.decline_call)
                // The negative action is at index 1 and the positive at index 0, matching the
                // order of the first two entries in the actions list below.
                notificationInfo.negativeActionIndex = 1
                notificationInfo.positiveAction = context.getString(R.string.accept_call)
                notificationInfo.positiveActionIndex = 0

                // Three actions are attached, accept, decline and reply, each labelled from this
                // module's string resources; only reply passes true as the third argument.
                val acceptCallAction = GNCSNotificationAction(
                    96,
                    context.getString(R.string.accept_call),
                    false,
                    GNCSNotificationAction.ActionType.POSITIVE
                )
                val declineCallAction = GNCSNotificationAction(
                    97,
                    context.getString(R.string.decline_call),
                    false,
                    GNCSNotificationAction.ActionType.NEGATIVE
                )
                val replyAction = GNCSNotificationAction(
                    95,
                    context.getString(R.string.reply_call),
                    true,
                    GNCSNotificationAction.ActionType.NEUTRAL
                )
                notificationInfo.actions = listOf(
                    acceptCallAction, declineCallAction, replyAction
                )
                // OR keeps PHONE_NUMBER_AVAILABLE if it was set above while adding
                // HAS_ANDROID_ACTIONS.
                notificationInfo.extraFlags =
                        notificationInfo.extraFlags or FeatureFlag.HAS_ANDROID_ACTIONS.flag.toInt()

                // The handler is passed on to the notification manager along with the info.
                Injector.get(GNCSNotificationManager::class.java).postNotification(notificationInfo, null, handler)
            }
            handler!!.postDelayed(r, 1000)
        }
    }

    /**
     * Helper method used by the notification listener when an outgoing call has ended
     */
    private fun onOutgoingCallEnded() {
        callState = CallState.IDLE
    }

    /**
     * Helper method used by the notification listener when an outgoing call has started
     */
    private fun onOutgoingCallStarted() {
        callState = CallState.OUTGOING_STARTED
    }

    /**
     * Runs directly on the listener's callback without a delay; whether showing is true or false
     * it only removes a cached voicemail entry, and it never posts one.
     */
    private fun onVoiceMailIndicatorChanged(showing: Boolean) {
        AppLog.logDebug("PhoneCallListener.onVoiceMailIndicatorChanged -> changed to " + if (showing) "showing" else "not showing")
        val notificationInfo = GNCSNotificationInfo()
        notificationInfo.cacheKey =
            GNCSNotificationInfo.createKey("", "com.garmin.gncs.voicemail")
        notificationInfo.type = NotificationType.INCOMING_CALL
        notificationInfo.packageName = "com.garmin.gncs.voicemail"
        notificationInfo.postTime = System.currentTimeMillis()
        notificationInfo.`when` = 0
        notificationInfo.negativeAction = appContext?.getString(R.string.clear_missed_call) ?: ""

        val ref = CacheManager.getNotification(notificationInfo.cacheKey)
        if (ref != null) {
            notificationInfo.cacheId = ref.cacheId
            Injector.get(GNCSNotificationManager::class.java).removeNotification(notificationInfo)
        }
    }

    @SuppressLint("Range")
    @WorkerThread
    private fun findContactName(context: Context, incomingNumber: String?): String {
        // Result rules: an empty string for a null or blank number, the contact's display name
        // when one matches, and otherwise the number itself.
        if (incomingNumber == null || incomingNumber.isBlank()) {
            AppLog.logDebug("PhoneCallListener.findContactName -> incoming number is empty, returning empty string")
            return ""
        }

        // permission: READ_CONTACTS
        if (PackageManager.PERMISSION_GRANTED
            != ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_CONTACTS)
        ) {
            // Without READ_CONTACTS the raw number becomes the notification title.
            AppLog.logDebug("PhoneCallListener.findContactName -> READ_CONTACTS permission not granted, returning phone number")
            return incomingNumber
        }


        try {
            // PhoneLookup's filter URI matches the encoded number against contacts; only the
            // DISPLAY_NAME column of the first row is read.
            val uri =
                Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(incomingNumber))
            val projection = arrayOf(ContactsContract.Contacts.DISPLAY_NAME)

            //We can execute this line in the background thread only
            context.contentResolver.query(uri, projection, null, null, null)?.use{ cursor ->
                val contactName =
                    if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)) else null
                // A match with a null display name falls through to returning the number.
                if (contactName != null) {
                    AppLog.logDebug("PhoneCallListener.findContactName -> contact name found using phone number")
                    return contactName
                }
            }

            AppLog.logDebug("PhoneCallListener.findContactName -> no contact matches phone number, returning phone number")
        } catch (e: Throwable) {
            // Any failure of the query, including a security or provider error, is logged and the
            // number is returned instead.
            AppLog.logError("PhoneCallListener.findContactName -> error occurred, returning phone number", e)
        }
        return incomingNumber
    }

    /**
     * Used only to make the transition log readable; unrecognised values print as UNKNOWN.
     */
    private fun callStateToString(callState: Int): String {
        when (callState) {
            TelephonyManager.CALL_STATE_IDLE -> return "IDLE"
            TelephonyManager.CALL_STATE_OFFHOOK -> return "OFFHOOK"
            TelephonyManager.CALL_STATE_RINGING -> return "RINGING"
            else -> return "UNKNOWN"
        }
    }

    /**
     * Disables the phone call listener
     */
    @Synchronized
    fun disable() {
        // can only disable the call listener if it's enabled
        if (!enabled) {
            // Nothing is done until a successful registration has set enabled.
            return
        }

        // check required permission: READ_PHONE_STATE
        if (PackageManager.PERMISSION_GRANTED
            != ContextCompat.checkSelfPermission(appContext!!, android.Manifest.permission.READ_PHONE_STATE)
        ) {
            // If the permission was revoked, this returns with the listener still registered and
            // all fields, including enabled, left unchanged.
            AppLog.logWarning("PhoneCallListener.disable -> android.permission.READ_PHONE_STATE not granted")
            return
        }

        try {
            // if we had created a phone state listener
            if (null != phoneStateListener) {
                // unregister the phone state listener
                (appContext?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
            }

            // clean up
            phoneStateListener = null
            // Clearing the handler makes any later helper call skip scheduling; runnables already
            // posted notice the cleared context and handler when they run.
            enabled = false
            appContext = null
            handler = null
            AppLog.logDebug("PhoneCallListener.disable -> success")
        } catch (t: Throwable) {
            AppLog.logError("PhoneCallListener.disable", t)
        }
    }

    /**
     * Enables the phone call listener with system manager
     * @param appContext the application context
     * @param handler the handler used to register the listener and to post notifications
     */
    @Synchronized
    fun enable(appContext: Context, handler: Handler) {
        // can only enable the call listener if it's disabled
        if (enabled) {
            // A repeated call while enabled leaves the stored context and handler untouched.
            AppLog.logWarning("PhoneCallListener.enable -> already enabled .")
            return
        }
        // Context and handler are stored before the permission check, so they stay set even when
        // the check fails and enabled stays false.
        this.appContext = appContext
        this.handler = handler

        // check required permission: READ_PHONE_STATE
        if (PackageManager.PERMISSION_GRANTED
            != ContextCompat.checkSelfPermission(appContext, android.Manifest.permission.READ_PHONE_STATE)
        ) {
            AppLog.logWarning("PhoneCallListener.enable -> 'android.permission.READ_PHONE_STATE' not granted")
            return
        }

        // register the phone state listener on the handler's thread
        handler.post {
            // Registration and the enabled flag are done on the handler's thread, so enabled only
            // becomes true once this block has run.
            try {
                // An existing listener is reused and not registered again.
                if (phoneStateListener == null) {
                    phoneStateListener = object : PhoneStateListener() {
                        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
                            AppLog.logDebug("PhoneCallListener.onCallStateChanged -> from [" + callStateToString(previousCallState) + "] to [" + callStateToString(state) + "]")

                            // A repeated callback with the same state is ignored, so the helpers
                            // run once per real change.
                            if (previousCallState == state) {
                                return
                            }

                            missedCallPhoneNumber = null

                            when (state) {
                                // IDLE after RINGING means a missed call; IDLE after OFFHOOK means
                                // a call ended, classified by isIncomingCall. Example: RINGING,
                                // OFFHOOK, IDLE runs started, answered, then the incoming end
                                // helper.
                                TelephonyManager.CALL_STATE_IDLE -> when (previousCallState) {
                                    TelephonyManager.CALL_STATE_RINGING -> {
                                        // user missed a call
                                        missedCallPhoneNumber = incomingNumber
                                        onIncomingCallMissed()
                                    }
                                    else ->
                                    {
                                        if (isIncomingCall) {
                                            // an incoming call has ended
                                            onIncomingCallEnded()
                                        } else {
                                            // an outgoing call has ended
                                            onOutgoingCallEnded()
                                        }
                                    }
                                }
                                TelephonyManager.CALL_STATE_RINGING -> {
                                    // an incoming call has started
                                    isIncomingCall = true
                                    onIncomingCallStarted(incomingNumber)
                                }
                                // OFFHOOK straight from IDLE is an outgoing call; from RINGING it
                                // is an answered incoming call.
                                TelephonyManager.CALL_STATE_OFFHOOK -> if (previousCallState == TelephonyManager.CALL_STATE_IDLE) {
                                    // an outgoing call has started
                                    isIncomingCall = false
                                    onOutgoingCallStarted()
                                } else {
                                    // an incoming call has been answered
                                    onIncomingCallAnswered()
                                }
                            }

                            // Stored after the helpers run, so they still see the state before
                            // this event.
                            previousCallState = state
                        }

                        override fun onMessageWaitingIndicatorChanged(showing: Boolean) {
                           onVoiceMailIndicatorChanged(showing)
                        }
                    }
                    // Without a TelephonyManager the block returns before registering, and enabled
                    // stays false.
                    val systemService = appContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                    if(systemService == null){
                        AppLog.logDebug("PhoneCallListener.enable -> TelephonyManager is null.")
                        return@post
                    }
                    // A single listen call subscribes to both call-state and message-waiting
                    // events.
                    systemService.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE or PhoneStateListener.LISTEN_MESSAGE_WAITING_INDICATOR)
                }
                AppLog.logDebug("PhoneCallListener.enable -> success")
                enabled = true

            } catch (t: Throwable) {
                AppLog.logError("PhoneCallListener.enable", t)
                // On any failure enabled stays false, but the stored context and handler are not
                // cleared.
                enabled = false
            }
        }
    }

}
