/*
 * Base class for logic attached to GNCSListenerService, where subclasses receive the service's
 * connect, disconnect, posted and removed callbacks through overridable methods that do nothing by
 * default. The constructor stores the service's application context and a caller-supplied Handler
 * for subclasses to use. It holds the service only through a WeakReference, so a module does not
 * keep the service alive. getNotificationService hands the service out only while
 * GNCSListenerService reports itself connected.
 */
package com.garmin.android.gncs;

import android.content.Context;
import android.os.Handler;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.List;

/** Module driven by {@link GNCSListenerService} callbacks. */
public abstract class NotificationListenerServiceModule {
    /** Listener service this module belongs to. */
    @NonNull private final WeakReference<GNCSListenerService> notificationService;
    /** Application context. */
    @NonNull protected final Context appContext;
    /**
     * The Handler comes from whoever constructs the module, so that caller decides which thread
     * work posted to it runs on.
     */
    @NonNull protected final Handler handler;

    public NotificationListenerServiceModule(@NonNull GNCSListenerService service,
                                             @NonNull Handler handler) {
        notificationService = new WeakReference<>(service);
        appContext = service.getApplicationContext();
        this.handler = handler;
    }

    /**
     * Returns the listener service, or null if not connected.
     *
     * @return connected listener service, else null
     */
    @Nullable
    public GNCSListenerService getNotificationService() {
        // Null comes back either when the service is not connected or when the weak reference has
        // been cleared, so callers must check for null in both cases.
        if (GNCSListenerService.isServiceConnected()) {
            return notificationService.get();
        }
        return null;
    }

    // Listeners:
    public void onListenerConnected(@NonNull List<SmartNotifOSServiceLifecycleCallback> listeners) {}
    /**
     * Subclasses override only the callbacks they need; the remaining ones stay empty.
     */
    public void onListenerDisconnected(@NonNull List<SmartNotifOSServiceLifecycleCallback> listeners ) {}
    public void onNotificationPosted(@NonNull StatusBarNotification sbn,
                                     @NonNull NotificationListenerService.Ranking rankingMap) {}
    public void onNotificationRemoved(@NonNull StatusBarNotification sbn) {}
}
