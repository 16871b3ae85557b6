/*
 * Singleton push service that fetches the Firebase registration token and exposes it, along with
 * incoming messages, as LiveData. The single-argument start asks FirebaseMessaging for the current
 * token asynchronously and posts it to _appToken. The environment-aware start skips that for
 * CHINA. The internal mutable fields are also written by FirebasePushMessageService, so refreshed
 * tokens and received messages reach the same observers as the fetched token.
 */
package com.garmin.android.lib.pushnotification

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import ch.qos.logback.classic.Logger

import com.google.firebase.messaging.FirebaseMessaging

import config2.ServerEnvironment

import androidx.annotation.Keep

import app.ui.helper.DiveUtils

object AppPushNotificationService : PushNotificationService {

    private const val TAG = "AppPushNotificationService"
    private val LOG: Logger = DiveUtils.getRollingFileLogger(TAG)

    override val appToken: LiveData<String> get() =_appToken
    internal val _appToken = MutableLiveData<String>()

    override val messageChannel: LiveData<PushNotificationMessageWrapper> get() = _messageChannel
    internal val _messageChannel = MutableLiveData<PushNotificationMessageWrapper>()

    @Keep
    override fun start(context: Context) {
        // Failed or null results return early, leaving any earlier token value untouched.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                LOG.warn("Fetching FCM registration token failed", task.exception)
                return@addOnCompleteListener
            }

            // Get new FCM registration token
            val currentToken = task.result ?: return@addOnCompleteListener

            LOG.info("getCurrentToken: $currentToken")
            _appToken.postValue(currentToken)
        }
    }

    override fun start(context: Context, currentEnvironment: ServerEnvironment) {
        if (currentEnvironment == ServerEnvironment.CHINA) {
           return
        }
        start(context)
    }
}
