/*
 * Answers and rejects incoming calls, counts unread missed calls and lists the apps that handle
 * the dial intent. answerCall and rejectCall each try a chain of strategies in a fixed order and
 * stop at the first one that reports true: a TelecomManager call first, then a reflective
 * TelephonyManager path limited to API 28 and below, then a media-button key event sent to the
 * telecom media session found through the GNCSListenerService component. Each strategy catches
 * every Throwable and logs it, so a failure becomes false and the next strategy runs. rejectCall's
 * last step also fires the reject action of the call notification when one is passed in.
 */
package com.garmin.android.gncs.telephony

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.session.MediaSessionManager
import android.os.Build
import android.provider.CallLog
import android.service.notification.StatusBarNotification
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import android.view.KeyEvent
import com.garmin.android.gncs.GNCSListenerService
import com.garmin.android.gncs.datamappers.DialerDataMapper
import app.notification.AppLog

fun answerCall(context: Context) {
    val contextApplication = context.applicationContext

    // try most recent method first
    if (answerCallOreo(contextApplication)) {
        return
    }

    if (answerCallPreQ(contextApplication)) {
        return
    }

    // The result of this last fallback is ignored, so callers get no signal whether the call was
    // answered.
    answerCallLollipop(contextApplication)
}

/**
 * Looks up the active media sessions visible to the listener component and sends one headset-hook
 * key-up to the first session owned by the telecom server package. It returns false when the
 * service is missing, when no such session exists or when anything throws, for example a
 * SecurityException when notification access is not granted.
 */
private fun answerCallLollipop(context: Context): Boolean {
    try {
        val manager = context.getSystemService(Context.MEDIA_SESSION_SERVICE) as? MediaSessionManager
        if (manager == null) {
            return false
        }
        manager.getActiveSessions(ComponentName(context, GNCSListenerService::class.java)).forEach { controller ->
            if (controller.packageName == "com.android.server.telecom") {
                controller.dispatchMediaButtonEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK))
                AppLog.logDebug("TelephonyUtil: answerCallLollipop -> KEYCODE_HEADSETHOOK sent")
                return true
            }
        }
    } catch (t: Throwable) {
        AppLog.logError("TelephonyUtil: answerCallLollipop", t)
    }
    return false
}

@TargetApi(26)
@SuppressLint("MissingPermission")
private fun answerCallOreo(context: Context): Boolean {
    try {
        val manager = context.getSystemService(Context.TELECOM_SERVICE) as? TelecomManager
        // acceptRingingCall returns Unit, so this comparison is true only when the TelecomManager
        // lookup gave null; otherwise success is reported whenever the call does not throw,
        // whether or not a call was ringing.
        if (manager?.acceptRingingCall() == null) {
            return false
        }
        AppLog.logDebug("TelephonyUtil: answerCallOreo -> ringing call accepted")
        return true
    } catch (t: Throwable) {
        AppLog.logError("TelephonyUtil: answerCallOreo", t)
    }
    return false
}

private fun answerCallPreQ(context: Context): Boolean {
    // Runs only on API 28 (P) and below; on newer systems the path is skipped with false.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
        return false
    }
    try {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        if (manager == null) {
            return false
        }
        val c = Class.forName(manager.javaClass.name)

        // getDeclaredMethod finds only methods declared on that exact runtime class, not inherited
        // ones; a missing method throws NoSuchMethodException, which is logged below.
        val m = c.getDeclaredMethod("getITelephony")
        m.isAccessible = true

        m.invoke(manager)
                ?: throw NullPointerException("null cannot be cast to non-null type com.android.internal.telephony.ITelephony")
        // the ITelephony type cannot be resolved, so the cast always fails
        throw ClassCastException()
    } catch (t: Throwable) {
        AppLog.logError("TelephonyUtil: answerCallPreQ", t)
    }
    return false
}

/**
 * Returns the number of call-log rows whose type is missed and whose new flag is 1, so three
 * unread missed calls give 3; the sort order does not change the count. It gives -1 when
 * READ_CALL_LOG is not granted, when the query returns null or when anything throws.
 */
fun countOfMissedCalls(context: Context): Int {
    try {
        if (context.checkSelfPermission(Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            AppLog.logWarning("TelephonyUtil: countOfMissedCalls -> '${Manifest.permission.READ_CALL_LOG}' not granted")
            return -1
        }
        context.applicationContext.contentResolver.query(
                CallLog.Calls.CONTENT_URI,
                null,
                "${CallLog.Calls.TYPE} = ${CallLog.Calls.MISSED_TYPE} AND ${CallLog.Calls.NEW} = 1",
                null,
                "${CallLog.Calls.DATE} DESC")?.run {
            // use closes the cursor even if reading count throws, and the return leaves
            // countOfMissedCalls directly from inside the inline lambdas.
            return use {
                count
            }
        }
    } catch (t: Throwable) {
        AppLog.logError("TelephonyUtil: countOfMissedCalls", t)
    }
    return -1
}

/**
 * The package manager is queried again on every call, with no caching.
 */
fun isDialerPackage(context: Context, packageName: String): Boolean {
    return packageName in loadDialerPackages(context)
}

/**
 * Returns the package names of activities resolving ACTION_DIAL, minus one hard-coded package; a
 * package with several dial activities appears more than once. Any exception yields an empty list,
 * so isDialerPackage then returns false.
 */
fun loadDialerPackages(context: Context): List<String> {
    @Suppress("TooGenericExceptionCaught")
    return try {
        context.applicationContext.packageManager
                .queryIntentActivities(
                        Intent(Intent.ACTION_DIAL),
                        0)
                .filter { it.activityInfo.packageName != "com.zing.zalo" }
                .map { it.activityInfo.packageName }
    } catch (ex: Throwable) {
        emptyList()
    }
}

/**
 * Same ordering as answerCall; sbn is used only by the last, media-session strategy.
 */
fun rejectCall(context: Context, sbn: StatusBarNotification?) {
    val contextApplication = context.applicationContext

    // try most recent method first
    if (rejectCallPie(contextApplication)) {
        return
    }

    if (rejectCallPreQ(contextApplication)) {
        return
    }

    rejectCallLollipop(contextApplication, sbn)
}

/**
 * Fires an action only for a notification posted by a dialer package that has at least one action.
 * DialerDataMapper picks the index from the action count, and an out-of-range result, such as 2
 * for a two-action notification, stops here.
 */
private fun rejectCallByNotification(context: Context, sbn: StatusBarNotification) {
    val packageName = sbn.packageName
    if (packageName.isNullOrEmpty()) {
        AppLog.logDebug("TelephonyUtil: rejectCallByNotification -> failed to get package name from the notification")
        return
    }
    if (!isDialerPackage(context, packageName)) {
        AppLog.logDebug("TelephonyUtil: rejectCallByNotification -> notification '$packageName' does not belong to dialer package")
        return
    }

    val actions = sbn.notification?.actions
    if (actions == null || actions.isEmpty()) {
        AppLog.logDebug("TelephonyUtil: rejectCallByNotification -> failed to get actions from the notification")
        return
    }

    val actionIndex = DialerDataMapper.getIncomingCallNotificationActionIndex(false, actions.size)
    if (actionIndex !in 0 until actions.size) { // index should be in range
        AppLog.logDebug("TelephonyUtil: rejectCallByNotification -> failed to get reject action index from the notification")
        return
    }
    try {
        // send pending intent
        actions[actionIndex]?.actionIntent?.send(context, 0, null)
    } catch (t: Throwable) {
        AppLog.logError("TelephonyUtil: rejectCallByNotification -> failed to send reject action", t)
    }
}

/**
 * Sends end-call key events to the telecom session and then, whatever happened, including after an
 * exception, tries the notification's reject action when sbn is not null.
 */
private fun rejectCallLollipop(context: Context, sbn: StatusBarNotification?) {
    try {
        context.getSystemService(Context.MEDIA_SESSION_SERVICE)?.let {
            (it as? MediaSessionManager)?.getActiveSessions(ComponentName(context, GNCSListenerService::class.java))
                    ?.firstOrNull { controller -> controller.packageName == "com.android.server.telecom" }
                    ?.let { controller ->
                        controller.dispatchMediaButtonEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENDCALL))
                        controller.dispatchMediaButtonEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENDCALL))
                        AppLog.logDebug("TelephonyUtil: rejectCallLollipop -> KEYCODE_HEADSETHOOK sent")
                    }
        }
    } catch (t: Throwable) {
        AppLog.logError("TelephonyUtil: rejectCallLollipop", t)
    }

    sbn?.let {
        rejectCallByNotification(context = context, sbn = it)
    }
}

/**
 * There is no SDK check; on systems before API 28 endCall does not exist, and the resulting error
 * is caught and turned into false.
 */
@SuppressLint("MissingPermission")
private fun rejectCallPie(context: Context): Boolean {
    try {
        val manager = context.getSystemService(Context.TELECOM_SERVICE) as? TelecomManager
        if (manager == null) {
            return false
        }
        // endCall reports false when no call was ended, so the later strategies run.
        if (!manager.endCall()) {
            return false
        }
        AppLog.logDebug("TelephonyUtil: rejectCallPie -> ringing call rejected")
        return true
    } catch (t: Throwable) {
        AppLog.logError("TelephonyUtil: rejectCallPie", t)
    }
    return false
}

/**
 * Mirrors answerCallPreQ step for step; any failure is logged and yields false, so rejectCall
 * falls through to rejectCallLollipop.
 */
private fun rejectCallPreQ(context: Context): Boolean {
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
        return false
    }
    @Suppress("TooGenericExceptionCaught")
    try {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        if (manager == null) {
            return false
        }
        val c = Class.forName(manager.javaClass.name)

        val m = c.getDeclaredMethod("getITelephony")
        m.isAccessible = true

        m.invoke(manager)
                ?: throw NullPointerException("null cannot be cast to non-null type com.android.internal.telephony.ITelephony")
        // the ITelephony type cannot be resolved, so the cast always fails
        throw ClassCastException()
    } catch (t: Throwable) {
        AppLog.logError("TelephonyUtil.rejectCallPreQ", t)
    }
    return false
}
