/*
 * Starts the push-notification service once per process and attaches two permanent observers, one
 * on its message channel and one on its app token.
 */
package app.notification2;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.navigation.internal.DispatchLambda;

import com.garmin.android.lib.pushnotification.AppPushNotificationService;

import app.dive.util3.SsoUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PushInitializer {
    public static final AtomicBoolean started = new AtomicBoolean(false);

    public static void start(Context context) {
        // Only the first call starts the push service.
        if (!started.compareAndSet(false, true)) {
            return;
        }
        AppPushNotificationService appService = AppPushNotificationService.INSTANCE;

        SsoUtil ssoUtil = SsoUtil.instance;
        // The service config comes from SsoUtil, and the observers are attached only after start.
        // observeForever has no lifecycle owner, so the observers stay until removed, and LiveData
        // requires this call on the main thread.
        appService.start(context, SsoUtil.getServiceConfig());
        LiveData messageChannel = appService.getMessageChannel();
        DispatchLambda messageHandler = new DispatchLambda(12);
        messageChannel.observeForever(messageHandler::invoke);
        LiveData liveData = appService.getAppToken();
        DispatchLambda tokenHandler = new DispatchLambda(13);
        liveData.observeForever(tokenHandler::invoke);
    }
}
