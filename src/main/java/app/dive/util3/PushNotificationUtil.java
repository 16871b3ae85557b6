/*
 * Starts push-notification registration in the background when a user is signed in. Every launch
 * runs in one shared scope backed by a SupervisorJob, so a failed registration cancels neither the
 * scope nor later launches.
 */
package app.dive.util3;

import app.util3.AuthenticationHelper;

public final class PushNotificationUtil {

    public static final kotlinx.coroutines.CoroutineScope scope = CoroutineScopeFactory.create(kotlinx.coroutines.SupervisorKt.SupervisorJob(null));

    public static void registerPushNotifications() {
        SsoUtil tokenStore = SsoUtil.instance;

        // Returns without logging or launching anything when no user is signed in.
        if (!AuthenticationHelper.isSignedIn(false)) {
            return;
        }

        AppLogger.debug2("PushNotificationUtil", "Attempting to register push notifications with connect");

        // launch returns at once; PushTokenRegistrar.register then runs in the new coroutine,
        // started by default and with no extra context elements.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (coroutineScope, continuation) -> new PushTokenRegistrar().register(continuation));
    }
}
