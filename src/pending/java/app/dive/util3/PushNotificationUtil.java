package app.dive.util3;

import app.util3.AuthenticationHelper;

public final class PushNotificationUtil {

    public static final Ng.d scope = CoroutineScopeFactory.createScope(Hg.E_2.e());

    public static void registerPushNotifications() {
        SsoUtil tokenStore = SsoUtil.instance;

        // Does nothing when no user is signed in; registration is only started for a signed-in
        // user.
        if (!AuthenticationHelper.isSignedIn(false)) {
            return;
        }

        AppLogger.debug2("PushNotificationUtil", "Attempting to register push notifications with connect");

        Hg.E_2.I(scope, null, null, new ChartBackCallback(2, null), 3);
    }
}
