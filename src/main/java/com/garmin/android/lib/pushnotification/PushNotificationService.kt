package com.garmin.android.lib.pushnotification

import androidx.annotation.Keep

import android.content.Context

import androidx.lifecycle.LiveData

import config2.ServerEnvironment

/**
 * Public API for a push notifications wrapper.
 */
interface PushNotificationService {

    /**
     * LiveData object that upon start() being called, will have the push notification token
     * registered with Firebase available for observation.
     */
    val appToken: LiveData<String>

    /**
     * LiveData object that posts the push notification messages received by the application.
     */
    val messageChannel: LiveData<PushNotificationMessageWrapper>

    /**
     * Start the push notification service.
     */
    @Keep
    fun start(context: Context)

    /**
     * Start the push notification service with Server Environment.
     */
    fun start(context: Context, currentEnvironment: ServerEnvironment)

}
