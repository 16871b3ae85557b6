/*
 * Mutable Room entity for one tracked notification, keyed by cacheKey, holding its text, actions,
 * flags, images and lifecycle status. Fields start as empty strings, zero, NEW/OTHER, or -1 for
 * ids that are not set yet, and callers assign them directly. The static key builder joins the
 * notification key and package name. Content comparison is delegated to NotificationMatcher. The
 * state predicates work from status, the Android Notification flag bits and groupKey.
 */
package com.garmin.android.gncs;

import android.app.Notification;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.garmin.android.gncs.notificationmatcher.NotificationMatcher;
import com.garmin.android.gncs.persistence.GNCSNotificationAction;

import java.util.ArrayList;
import java.util.List;

@Entity(tableName = GNCSNotificationInfo.TABLE_NAME)
public class GNCSNotificationInfo {
    public static final String TABLE_NAME = "notification_info";

    public NotificationStatus status = NotificationStatus.NEW;
    @Ignore
    public boolean promotedToNewFromUpdate = false; // From UPDATE to NEW

    public long statusTimestamp = 0;
    public String title = "";
    public String subTitle = "";
    public String message = "";
    public String positiveAction = "";
    public String negativeAction = "";
    public String phoneNumber = "";
    /**
     * The primary key starts empty. The manager fills it with createKey before caching when it is
     * still empty.
     */
    @NonNull
    @PrimaryKey
    public String cacheKey = "";
    public long cacheId = -1; // -1 indicates not set
    public String notificationKey = "";
    public String packageName = "";
    public String groupKey = "";
    public NotificationType type = NotificationType.OTHER;
    public long postTime = 0; // millis
    public long when = 0;
    public int positiveActionIndex = -1; // -1 indicates not set
    public int negativeActionIndex = -1; // -1 indicates not set
    public int notificationFlags = 0;
    public int eventFlags = 0; // ANCSMessageBase.EventFlag value
    public int extraFlags = 0;
    public String category = "";
    public int priority = 0;
    public int numEvents = 0;
    public int isProgressUpdate = 0; // 1 indicates a progress update
    public boolean hasLargeIcon = false;
    public String conversationId = "";
    public boolean isSuppressed = false;
    public int numRemoteViewImages = 0;
    public List<GNCSNotificationAction> actions = new ArrayList<>();
    public List<Uri> images = new ArrayList<>();

    @NonNull
    public static String createKey(GNCSNotificationInfo inputNotificationInfo) {
        return createKey(inputNotificationInfo.notificationKey, inputNotificationInfo.packageName);
    }

    @NonNull
    public static String createKey(@Nullable final String notificationKey, @NonNull final String packageName) {
        // The parts are joined with a colon, for example ("k1", "pkg") gives "k1:pkg". A null
        // notificationKey becomes the text "null" through string concatenation, so it gives
        // "null:pkg".
        return notificationKey + ":" + packageName;
    }

    public boolean contentMatches(@Nullable GNCSNotificationInfo inputNotificationInfo) {
        // Passes true for respectLargeImage, so the large image is taken into account when
        // matching.
        return contentMatches(inputNotificationInfo, true);
    }

    public boolean contentMatches(@Nullable GNCSNotificationInfo inputNotificationInfo, boolean respectLargeImage) {
        // A null input returns false without calling the matcher.
        return inputNotificationInfo != null && NotificationMatcher.isNotificationMatch(this, inputNotificationInfo, respectLargeImage);
    }

    public int getMediaCount() {
        return images.size();
    }

    @NonNull
    public List<GNCSNotificationAction> getNoReplyActions() {
        List<GNCSNotificationAction> noReplyActions = new ArrayList<>();
        // actions is public and may be set to null, so it is checked first. The result is always a
        // new list, which is empty when no action has requiresInput false.
        if (actions != null && !actions.isEmpty()) {
            for (GNCSNotificationAction action : actions) {
                if (!action.requiresInput) {
                    noReplyActions.add(action);
                }
            }
        }
        return noReplyActions;
    }

    public boolean isActive() {
        // Only NEW, NEW_SILENT and UPDATED count as active. DISMISSED, REMOVED and DNS do not.
        return (status == NotificationStatus.NEW || status == NotificationStatus.NEW_SILENT || status == NotificationStatus.UPDATED);
    }

    public boolean isClearable() {
        //unclearable if [(notificationFlags & Notification.FLAG_ONGOING_EVENT) > 0] or [(notificationFlags & Notification.FLAG_NO_CLEAR) > 0]
        return (notificationFlags & Notification.FLAG_ONGOING_EVENT) == 0 && (notificationFlags & Notification.FLAG_NO_CLEAR) == 0;
    }

    public boolean isDismissed() {
        return status == NotificationStatus.DISMISSED;
    }

    public boolean isGroup() {
        // A group should have a groupKey that is not empty
        return !TextUtils.isEmpty(groupKey);
    }

    /**
     * The summary flag alone is not enough. A notification with FLAG_GROUP_SUMMARY set but an
     * empty groupKey returns false.
     */
    public boolean isGroupSummary() {
        // E.G., the groupKey is not empty while "(notificationFlags & Notification.FLAG_GROUP_SUMMARY) > 0"
        return (isGroup() && (notificationFlags & Notification.FLAG_GROUP_SUMMARY) == Notification.FLAG_GROUP_SUMMARY);
    }

    public boolean isOngoing() {
        return (notificationFlags & Notification.FLAG_ONGOING_EVENT) != 0;
    }

    public boolean isProgressUpdateNotification() {
        // Only the exact value 1 counts; any other value, including 2, returns false.
        if (isProgressUpdate == 1) {
            return true;
        } else return false;
    }

    public boolean isRemoved() {
        return status == NotificationStatus.REMOVED;
    }

    public boolean shouldSend() {
        // A suppressed notification can be active and still not be sent. The manager saves such
        // notifications without posting them.
        return isActive() && !isSuppressed;
    }

    public enum NotificationStatus {
        NEW, NEW_SILENT, UPDATED, DISMISSED, REMOVED, DNS
    }

    public enum NotificationType {
        /**
         * Each type has a fixed byte id from 0 to 12 that follows declaration order, so code
         * reading id does not depend on the ordinal.
         */
        OTHER((byte) 0),
        INCOMING_CALL((byte) 1),
        MISSED_CALL((byte) 2),
        VOICEMAIL((byte) 3),
        SOCIAL((byte) 4),
        SCHEDULE((byte) 5),
        EMAIL((byte) 6),
        NEWS((byte) 7),
        HEALTH_AND_FITNESS((byte) 8),
        BUSINESS_AND_FINANCE((byte) 9),
        LOCATION((byte) 10),
        ENTERTAINMENT((byte) 11),
        SMS((byte) 12);

        public final byte id;

        NotificationType(byte id) {
            this.id = id;
        }
    }
}
