/*
 * Finds installed SMS-capable apps and sends text messages. sendSms first checks the SEND_SMS
 * permission, the number length and the text, then builds a MessageResult. Only a successful
 * result leads to a send through SmsManager, with the text split into parts. A failure with error
 * code 5 posts the access-required notification.
 */
package com.garmin.android.gncs.sms

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.PackageManager.GET_PERMISSIONS
import android.provider.Telephony
import android.telephony.PhoneNumberUtils
import android.telephony.SmsManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import device.message.MessageResult
import app.notification.AppLog
import app.notification.NotificationUtil

/**
 * Numbers shorter than this, such as "12", are rejected before any sending.
 */
private const val MIN_PHONE_NUMBER_LENGTH = 3

internal fun isDefaultSmsPackage(context: Context, packageName: String): Boolean {
    return packageName == Telephony.Sms.getDefaultSmsPackage(context.applicationContext)
}

/**
 * A package counts only if it requests all three of RECEIVE_MMS, RECEIVE_SMS and READ_SMS. A null
 * or empty permission list gives false.
 */
private fun PackageInfo.isSmsPackage(): Boolean {
    return requestedPermissions
        ?.takeIf { it.isNotEmpty() }
        ?.toSet()
        ?.run {
            contains(Manifest.permission.RECEIVE_MMS) &&
                    contains(Manifest.permission.RECEIVE_SMS) &&
                    contains(Manifest.permission.READ_SMS)
        }
        ?: false
}

@SuppressLint("QueryPermissionsNeeded")
internal fun loadSmsPackages(context: Context): List<String> {
    // Any exception from the package query yields an empty list instead of propagating to the
    // caller.
    return try {
        context.applicationContext.packageManager
            .getInstalledPackages(GET_PERMISSIONS)
            .filter { it.isSmsPackage() }
            .map { it.packageName }
    } catch (e: Exception) {
        emptyList()
    }
}

internal fun sendSms(appContext: Context, receiverNumber: String, text: String) {
    // When permission is missing, the method logs, posts the notification and returns without
    // building a result.
    if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
        AppLog.logDebug("SmsHelper: sendSms -> missing SEND_SMS permission")
        NotificationUtil.showAccessRequiredNotification(appContext)
        return
    }
    if (receiverNumber.length < MIN_PHONE_NUMBER_LENGTH) {
        AppLog.logDebug("SmsHelper: sendSms -> invalid receiver number")
        return
    }
    if (text.isEmpty()) {
        AppLog.logDebug("SmsHelper: sendSms -> empty text")
        return
    }

    val context = appContext.applicationContext
    // A failed result carries its error code; success has none
    var messageResult = when {
        !PhoneNumberUtils.isGlobalPhoneNumber(receiverNumber) -> {
            MessageResult(false, 2)
        }
        TextUtils.isEmpty(text) -> {
            MessageResult(false, 3)
        }
        ContextCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED -> {
            MessageResult(false, 5)
        }
        else -> MessageResult()
    }

    if (messageResult.successful) {
        val smsManager = SmsManager.getDefault()
        // Only IllegalArgumentException is turned into a failure result; any other exception from
        // sendMultipartTextMessage reaches the caller.
        try {
            // divideMessage splits long text into parts sent as one multipart message. No sent or
            // delivery intents are passed, so delivery outcomes are not observed here.
            smsManager.sendMultipartTextMessage(receiverNumber, null, smsManager.divideMessage(text), null, null)
        } catch (e: IllegalArgumentException) {
            messageResult = MessageResult(false, 4)
        }
    }

    // This is non-null only for a failed result whose error is 5. Any other failure, such as 4,
    // ends without a notification.
    val messageAction = messageResult
        .takeUnless { it.successful }
        ?.takeIf { it.error == 5 }

    when (messageAction) {
        null -> Unit
        else -> NotificationUtil.showAccessRequiredNotification(appContext)
    }
}
