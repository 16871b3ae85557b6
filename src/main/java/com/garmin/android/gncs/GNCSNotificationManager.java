/*
 * Coordinates tracked notifications between the CacheManager store and registered
 * GNCSNotificationListener instances. postNotification assigns or reuses a cache id and key,
 * caches the notification, and applies incoming-call and group-summary rules. It then posts to
 * listeners as new or updated, delays the post for external incoming calls, or removes the
 * previous active version. Removal paths mark cached entries REMOVED or DISMISSED, or delete
 * internal ones, and then notify listeners through onNotificationRemoved. Cache ids come from a
 * static counter that the constructor seeds one past the largest stored id.
 */
package com.garmin.android.gncs;

import app.inject.Injector;
import app.inject.Module;
import app.notification.AppLog;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.ancs.ANCSMessageBase;
import com.garmin.android.gncs.GNCSNotificationInfo.NotificationStatus;
import com.garmin.android.gncs.GNCSNotificationInfo.NotificationType;
import com.garmin.android.gncs.persistence.CacheManager;
import com.garmin.android.gncs.settings.GNCSSettings;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

public class GNCSNotificationManager {

    private static final String TAG = "GNCSNotificationManager: ";
    /**
     * Static, so every instance shares one counter, and each construction reseeds it.
     */
    private static final AtomicInteger nextId = new AtomicInteger(0);
    @NonNull
    private final Set<GNCSNotificationListener> listeners = new CopyOnWriteArraySet<>();

    GNCSNotificationManager() {
        // Seeding past the largest cached id keeps new ids from reusing stored ones. For example,
        // a maximum cached id of 41 makes the next id 42.
        nextId.set(CacheManager.INSTANCE.getMaxCacheId() + 1);
    }

    public void removeNotification(GNCSNotificationInfo cacheNotification) {
        removeNotification(cacheNotification, false);
    }

    /**
     * Works on the copy stored under the argument's cacheId, not on the argument itself. If
     * nothing is stored, only a group-summary argument has any effect (its group entries are
     * marked REMOVED), and listeners are not told. The removeDueToAppStateChange flag only matters
     * for grouped entries that are not summaries with children.
     */
    private void removeNotification(GNCSNotificationInfo cacheNotification, boolean removeDueToAppStateChange) {
        trace("removeNotification -> cacheId [" +
                cacheNotification.cacheId + "], [" +
                cacheNotification.packageName + "], current status [" +
                cacheNotification.status.name() + "]");

        CacheManager cacheManager = CacheManager.INSTANCE;
        GNCSNotificationInfo cacheNotification2 = cacheManager.getNotification(cacheNotification.cacheId);
        if (cacheNotification2 == null) {
            removeNotificationGroup(cacheNotification);
            return;
        }

        if (cacheNotification2.isGroup()) {
            // A summary that still has children takes its group down. The summary's own status is
            // not changed or saved on this path.
            if (cacheNotification2.isGroupSummary() && cacheManager.groupNotificationHasChildren(cacheNotification2.groupKey)) {
                removeNotificationGroup(cacheNotification2);
            } else {
                if (removeDueToAppStateChange) {
                    cacheNotification2.status = NotificationStatus.REMOVED;
                    cacheNotification2.statusTimestamp = System.currentTimeMillis();
                } else {
                    // Check if group_summary is missing or has been removed
                    GNCSNotificationInfo cacheNoticeGroup = cacheManager.getGroupSummaryNotification(cacheNotification.groupKey);
                    // A missing summary, or one already REMOVED, means the group is gone, so the
                    // child becomes REMOVED with the current time. Otherwise the child is only
                    // DISMISSED, and its timestamp is reset to 0.
                    boolean isGroupDismissed = cacheNoticeGroup == null || cacheNoticeGroup.status == NotificationStatus.REMOVED;
                    if (isGroupDismissed) {
                        cacheNotification2.status = NotificationStatus.REMOVED;
                        cacheNotification2.statusTimestamp = System.currentTimeMillis();
                    } else {
                        cacheNotification2.status = NotificationStatus.DISMISSED;
                        cacheNotification2.statusTimestamp = 0;
                    }
                }
                cacheManager.saveNotification(cacheNotification2);
            }
        } else {
            // Notifications under the internal package prefix are deleted outright, while those of
            // other apps are kept with status REMOVED.
            if (cacheNotification2.packageName.startsWith("com.garmin.gncs")) {
                // delete internal (GNCS) notifications
                cacheManager.removeNotification(cacheNotification2);
            } else {
                cacheNotification2.status = NotificationStatus.REMOVED;
                cacheNotification2.statusTimestamp = System.currentTimeMillis();
                cacheManager.saveNotification(cacheNotification2);
            }
        }
        // Listeners are told only after the cache has been updated, so a listener that reads the
        // cache sees the new status.
        removeFromListeners(cacheNotification2);
    }

    /**
     * Fills only the values still missing before saving: a cacheId of -1, an empty cacheKey and a
     * statusTimestamp of 0. For example, a new entry with notificationKey "k" and packageName "p"
     * gets the next id and the key "k:p".
     */
    private void cacheNotification(GNCSNotificationInfo cacheNotification) {
        if (cacheNotification.cacheId == -1) {
            cacheNotification.cacheId = getNextId();
        }

        if (TextUtils.isEmpty(cacheNotification.cacheKey)) {
            cacheNotification.cacheKey = GNCSNotificationInfo.createKey(cacheNotification);
        }

        if (cacheNotification.statusTimestamp == 0) {
            cacheNotification.statusTimestamp = System.currentTimeMillis();
        }

        CacheManager.INSTANCE.saveNotification(cacheNotification);
    }

    @SuppressWarnings("all")
    private int getNextId() {
        // Returns the current value and then increments it atomically, so two threads never get
        // the same id.
        return nextId.getAndIncrement();
    }

    /**
     * Reads the entry again by cacheKey when the delayed post runs, so listeners get the latest
     * stored state. If the entry is gone from the cache by then, nothing is sent.
     */
    private void postFromCache(GNCSNotificationInfo cacheNotification, boolean wasUpdated) {
        CacheManager cacheManager = CacheManager.INSTANCE;
        GNCSNotificationInfo cachedInfo = cacheManager.getNotification(cacheNotification.cacheKey);

        if (cachedInfo != null) {
            this.postToListeners(cachedInfo, wasUpdated);
        }
    }

    /**
     * With no listeners the notification is only logged. The cache has already been updated by the
     * caller either way.
     */
    private void postToListeners(GNCSNotificationInfo info, boolean wasAdded) {
        if (this.listeners.size() == 0) {
            trace("postToListeners -> no device has subscribed, cacheId [" + info.cacheId + "], [ GroupSummary: " + info.isGroupSummary() + " ], [" + info.packageName + "]");
        } else {
            if (wasAdded) {
                for (GNCSNotificationListener next : this.listeners) {
                    trace("postToListeners -> NEW cacheId [" + info.cacheId + "], [ GroupSummary: " + info.isGroupSummary() + " ], [" + info.packageName + "]");
                    next.onNotificationPosted(info);
                }
            } else {
                for (GNCSNotificationListener next : this.listeners) {
                    trace("postToListeners -> UPDATED cacheId [" + info.cacheId + "], [ GroupSummary: " + info.isGroupSummary() + " ], [" + info.packageName + "]");
                    next.onNotificationUpdated(info);
                }
            }
        }
    }

    /**
     * Acts only on group summaries. Every entry the cache returns for that groupKey is marked
     * REMOVED with the current time and saved, without notifying listeners.
     */
    private synchronized void removeNotificationGroup(@NonNull GNCSNotificationInfo groupSummaryNotification) {
        if (!groupSummaryNotification.isGroupSummary()) {
            return;
        }

        CacheManager cacheManager = CacheManager.INSTANCE;
        List<GNCSNotificationInfo> groupChildren = cacheManager.getNotificationsByGroup(groupSummaryNotification.groupKey);
        for(GNCSNotificationInfo groupChild : groupChildren) {
            groupChild.status = NotificationStatus.REMOVED;
            groupChild.statusTimestamp = System.currentTimeMillis();
            cacheManager.saveNotification(groupChild);
        }
    }

    private void trace(String message) {
        AppLog.logDebug(TAG + message);
    }

    @SuppressWarnings("unused")
    public void clearNonOngoing() {
        String packageName = "com.garmin.gncs.phone.missed";
        CacheManager cacheManager = CacheManager.INSTANCE;
        List<GNCSNotificationInfo> appNotifications = cacheManager.getNotificationsByPackage(packageName);
        for (GNCSNotificationInfo appNotification : appNotifications) {
            this.removeNotification(appNotification);
        }
    }

    /**
     * Called for each incoming notification, with activeNotificationInfo being the earlier active
     * version of it if there is one. The handler is used only to delay external incoming-call
     * posts.
     */
    public void postNotification(@NonNull GNCSNotificationInfo inputNotificationInfo, @Nullable GNCSNotificationInfo activeNotificationInfo, @NonNull Handler handler) {
        trace("postNotif -> cacheId [" + inputNotificationInfo.cacheId + "], [" + inputNotificationInfo.packageName + "], [" + inputNotificationInfo.status.name() + "]");
        // Notifications that are inactive or suppressed are saved as they are, without an id, key
        // or timestamp being filled in. If the earlier version was being sent, listeners are told
        // that the incoming notification is removed.
        if (!inputNotificationInfo.shouldSend()) {
            // Do not post, but still keep or cache the notification
            if (activeNotificationInfo != null && activeNotificationInfo.shouldSend()) {
                this.removeFromListeners(inputNotificationInfo);
            }

            CacheManager.INSTANCE.saveNotification(inputNotificationInfo);
            return;
        }

        // An incoming call posted by another app takes over the phone number of the
        // active call notifications and replaces the internal incoming call notification.

        boolean wasAdded = true;
        // For an external incoming call, the internal incoming-call entry is removed and its phone
        // number is copied over. An active call from the same package also passes on its number.
        // When several match, the last one in iteration order wins.
        if (inputNotificationInfo.type == NotificationType.INCOMING_CALL) { // Special case for incoming calls
            if (!inputNotificationInfo.packageName.equals("com.garmin.gncs.phone.incoming")) {
                // Only filter if not the internal incoming call notification
                CacheManager cacheManager = CacheManager.INSTANCE;
                List<GNCSNotificationInfo> activeCallNotifications = cacheManager.getActiveNotifications(NotificationType.INCOMING_CALL);
                if (activeCallNotifications.size() > 0) {
                    for (GNCSNotificationInfo activeNotification : activeCallNotifications) {
                        if (activeNotification.packageName.equals("com.garmin.gncs.phone.incoming")) {
                            trace("postNotif -> [" + inputNotificationInfo.packageName + "] removing unneeded incoming call notification because another app posted one");

                            // only remove _GNCS_ version of Phone incoming call notification
                            inputNotificationInfo.phoneNumber = activeNotification.phoneNumber;
                            Injector.get(GNCSNotificationManager.class).removeNotification(activeNotification);
                        } else if (activeNotification.packageName.equals(inputNotificationInfo.packageName)) {
                            // Same package: take over the phone number of that notification.
                            inputNotificationInfo.phoneNumber = activeNotification.phoneNumber;
                        }
                    }
                }
            }
        }

        // An update is sent to listeners as updated, not as posted, and is marked silent.
        if (inputNotificationInfo.status == NotificationStatus.UPDATED) {
            wasAdded = false;
            inputNotificationInfo.eventFlags = ANCSMessageBase.EventFlag.SILENT.flag;
        }

        // A new post that replaces an active version reuses that version's id and key, so the
        // stored entry is overwritten instead of duplicated. Otherwise it gets a fresh id and key.
        // NEW becomes IMPORTANT and NEW_SILENT becomes SILENT.
        if (inputNotificationInfo.status == NotificationStatus.NEW || inputNotificationInfo.status == NotificationStatus.NEW_SILENT) {
            if (null != activeNotificationInfo) {
                trace("There is an existing notification . Taking cacheID [ " + activeNotificationInfo.cacheId + " ] from that ");
                inputNotificationInfo.cacheId = activeNotificationInfo.cacheId;
                inputNotificationInfo.cacheKey = activeNotificationInfo.cacheKey;
            } else {
                inputNotificationInfo.cacheId = this.getNextId();
                inputNotificationInfo.cacheKey = GNCSNotificationInfo.createKey(inputNotificationInfo);
            }
            inputNotificationInfo.eventFlags = (inputNotificationInfo.status == NotificationStatus.NEW ?
                    ANCSMessageBase.EventFlag.IMPORTANT.flag :
                    ANCSMessageBase.EventFlag.SILENT.flag);

        }

        // A missing or non-positive post time, such as 0, is replaced with the current time.
        if (inputNotificationInfo.postTime <= 0) {
            inputNotificationInfo.postTime = System.currentTimeMillis();
        }
        // Persists the notification with its id, key and timestamp filled in. The group rules
        // below may change its status and save it again under the same key.
        this.cacheNotification(inputNotificationInfo);

        // Handle group logic
        if (inputNotificationInfo.isGroup()) {
            if (inputNotificationInfo.isGroupSummary()) {
                //Filter 1 - filter group summaries with empty subtitle and content
                trace("Notification [" + inputNotificationInfo.cacheId + "] is a groupSummary.");
                CacheManager cacheManager = CacheManager.INSTANCE;
                // True when both subTitle and message are empty, whatever the title. Such a
                // childless summary is dismissed instead of sent.
                boolean isValidNotification = TextUtils.isEmpty(inputNotificationInfo.subTitle) && TextUtils.isEmpty(inputNotificationInfo.message);
                // When a summary still has children, only the children are sent. The summary is
                // saved as DISMISSED, or left as DNS, and the method returns without notifying
                // listeners.
                if (cacheManager.groupNotificationHasChildren(inputNotificationInfo.groupKey)) {
                    if(inputNotificationInfo.status != NotificationStatus.DNS) {
                        inputNotificationInfo.status = NotificationStatus.DISMISSED;
                        inputNotificationInfo.statusTimestamp = System.currentTimeMillis();
                    }
                    cacheManager.saveNotification(inputNotificationInfo);
                    return;
                } else {
                    trace("GroupSummary notification [" + inputNotificationInfo.cacheId + "] has No Children.");
                    if (isValidNotification) {
                            trace("GroupSummary notification [" + inputNotificationInfo.cacheId +
                                    "] has empty subtitle [" + inputNotificationInfo.subTitle +
                                    "]  and empty content [" + inputNotificationInfo.message + "].");
                            if(inputNotificationInfo.status != NotificationStatus.DNS) {
                                trace("Setting GroupSummary notification  [" + inputNotificationInfo.cacheId + "] status as dismissed.");
                                inputNotificationInfo.status = NotificationStatus.DISMISSED;
                                inputNotificationInfo.statusTimestamp = System.currentTimeMillis();
                            }
                            cacheManager.saveNotification(inputNotificationInfo);
                            return;
                    }
                    trace("GroupSummary notification [" + inputNotificationInfo.cacheId + "] has title [" +
                            inputNotificationInfo.title + "], subtitle [" + inputNotificationInfo.subTitle +
                            "]  and content [" + inputNotificationInfo.message + "].");
                }
            } else {
                // When a grouped child arrives, its summary is dismissed if it is still active and
                // is removed from listeners in every case, so the child is shown on its own.
                CacheManager cacheManager = CacheManager.INSTANCE;
                GNCSNotificationInfo groupSummaryNotificationInfo = cacheManager.getGroupSummaryNotification(
                        inputNotificationInfo.groupKey);

                if (groupSummaryNotificationInfo != null) {
                    if (groupSummaryNotificationInfo.isActive()) {
                        groupSummaryNotificationInfo.status = NotificationStatus.DISMISSED;
                        groupSummaryNotificationInfo.statusTimestamp = System.currentTimeMillis();
                    }
                    cacheManager.saveNotification(groupSummaryNotificationInfo);
                    this.removeFromListeners(groupSummaryNotificationInfo);
                }
            }
        }

        // Sends only if the notification is still active after the group rules and the settings
        // allow it. External incoming calls go out through the handler after 1000 ms and are read
        // again from the cache at that time.
        if (inputNotificationInfo.isActive() && GNCSSettings.getInstance().shouldSendToDevice(inputNotificationInfo)) {
            if (inputNotificationInfo.type == NotificationType.INCOMING_CALL &&
                    !inputNotificationInfo.packageName.equals("com.garmin.gncs.phone.incoming")) {
                // wasAdded is reassigned above, so it is not effectively final. The lambda needs
                // this final copy.
                final boolean postAsNew = wasAdded;
                handler.postDelayed(
                        () -> this.postFromCache(inputNotificationInfo, postAsNew),
                        1000L
                );
            } else {
                this.postToListeners(inputNotificationInfo, wasAdded);
            }
        } else if (activeNotificationInfo != null) {
            this.removeNotification(activeNotificationInfo);
        }
    }

    public void registerListener(GNCSNotificationListener listener) {
        // add returns false for a listener that is already registered, so only real additions are
        // logged.
        if (this.listeners.add(listener)) {
            trace("registerListener -> " + this.listeners.size() + " listener" + (this.listeners.size() == 1 ? "" : "s"));
        }
    }

    public void removeFromListeners(@NonNull GNCSNotificationInfo info) {
        if (this.listeners.size() == 0) {
            trace("GNCSNotificationManager: removeFromListeners -> cacheId [" + info.cacheId + "], [" + info.packageName + "] (currently no subscribed devices)");
        } else {
            for (GNCSNotificationListener next : this.listeners) {
                next.onNotificationRemoved(info);
            }
        }
    }

    /**
     * Passes removeDueToAppStateChange as true, so grouped children of the package become REMOVED
     * directly instead of DISMISSED.
     */
    public synchronized void removeNotifications(@NonNull String packageName) {
        CacheManager cacheManager = CacheManager.INSTANCE;
        List<GNCSNotificationInfo> existingNotifications = cacheManager.getNotificationsByPackage(packageName);
        for (GNCSNotificationInfo existingNotification : existingNotifications) {
            this.removeNotification(existingNotification, true);
        }
    }

    /**
     * Returns true when no other member of the group that is not a summary and has a different
     * cacheKey is still active. For example, one child REMOVED and another DISMISSED gives true,
     * while a third child in UPDATED gives false. A null notification or null groupKey gives
     * false, but an empty groupKey still queries the cache.
     */
    public boolean shouldRemoveSummaryFor(@Nullable GNCSNotificationInfo notificationInfo) {
        if ((notificationInfo != null) && (null != notificationInfo.groupKey)) {
            CacheManager cacheManager = CacheManager.INSTANCE;
            List<GNCSNotificationInfo> groupNotifications = cacheManager.getNotificationsByGroup(notificationInfo.groupKey);
            for (GNCSNotificationInfo groupNotification : groupNotifications) {
                // See if there are any other notifications in the group, besides the one just removed
                if (!groupNotification.isGroupSummary() && !groupNotification.cacheKey.equals(notificationInfo.cacheKey)) {
                    boolean isEligible = groupNotification.isActive();
                    if (isEligible) {
                        return false;
                    }
                }
            }

            // There are no other active notifications in the group
            return true;
        }
        return false;
    }

    public void unregisterListener(GNCSNotificationListener listener) {
        if (this.listeners.remove(listener)) {
            trace("unregisterListener -> " + this.listeners.size() + " listener" + (this.listeners.size() == 1 ? "" : "s"));
        }
    }

    /**
     * Injector module that binds the manager as a singleton built through
     * NotificationManagerFactory.
     */
    public static class InjectorConfiguration extends Module {
        @Override
        public void configure() {
            bindSingleton(GNCSNotificationManager.class, new NotificationManagerFactory(0));
        }
    }
}
