package com.garmin.android.gncs.persistence

import android.text.TextUtils

import com.garmin.android.gncs.GNCSNotificationInfo
import com.garmin.android.gncs.GNCSNotificationInfo.NotificationType

/**
 * Holds no state of its own. Every call fetches the database singleton and delegates to its DAO.
 */
object CacheManager {

    /** Insert GNCSNotificationInfo into Room DB  */
    fun saveNotification(ni: GNCSNotificationInfo) {
        GNCSNotificationDatabase.getInstance().notificationDAO().saveNotification(ni)
    }

    /** Get a GNCSNotificationInfo from Room DB */
    fun getNotification(cacheKey: String): GNCSNotificationInfo? {
        return GNCSNotificationDatabase.getInstance().notificationDAO().getNotification(cacheKey)
    }

    /**
     * Looks up by numeric cache id instead of the string cache key.
     */
    fun getNotification(cacheId: Long): GNCSNotificationInfo? {
        return GNCSNotificationDatabase.getInstance().notificationDAO().getNotification(cacheId)
    }

    /** Get all active notifications from Room DB */
    fun getActiveNotifications(): List<GNCSNotificationInfo> {
        return GNCSNotificationDatabase.getInstance().notificationDAO().getActiveNotifications()
    }

    /** Get all notifications from Room DB */
    val notifications: List<GNCSNotificationInfo>
        get() = GNCSNotificationDatabase.getInstance().notificationDAO().allNotifications

    /** Return all active notifications with NotificationType */
    fun getActiveNotifications(type: NotificationType): List<GNCSNotificationInfo> {
        return GNCSNotificationDatabase.getInstance().notificationDAO().getActiveNotifications(type)
    }

    /**
     * Return all GNCSNotificationInfo with NotificationType
     */
    fun getNotifications(notificationType: NotificationType): List<GNCSNotificationInfo> {
        return GNCSNotificationDatabase.getInstance().notificationDAO().getNotifications(notificationType)
    }

    /** Returns the count of notifications of given NotificationType */
    fun getNumberOfEventsForType(type: NotificationType): Int {
        return GNCSNotificationDatabase.getInstance().notificationDAO().getNumberOfEvents(type)
    }

    /** Returns max cache id stored in Room DB */
    fun getMaxCacheId(): Int {
        return GNCSNotificationDatabase.getInstance().notificationDAO().maxCacheId
    }

    /** Returns list of all removed notifications */
    fun getRemovedNotifications(): List<GNCSNotificationInfo> {
        return GNCSNotificationDatabase.getInstance().notificationDAO().getRemovedNotifications()
    }

    /** Returns list of notifications for the packageName */
    fun getNotificationsByPackage(packageName: String): List<GNCSNotificationInfo> {
        return GNCSNotificationDatabase.getInstance().notificationDAO().getNotificationsByPackage(
            packageName)
    }

    /** Deletes all notification by packageName*/
    fun deleteNotifsByPackageName(packageName: String) {
        GNCSNotificationDatabase.getInstance().notificationDAO().deleteNotifsByPackageName(
            packageName)
    }

    /** Get a list of notifications based on group key */
    fun getNotificationsByGroup(groupKey: String): List<GNCSNotificationInfo> {
        // An empty group key returns an empty list without a query, so notifications without a
        // group are never treated as one group.
        return if (TextUtils.isEmpty(groupKey)) emptyList<GNCSNotificationInfo>() else GNCSNotificationDatabase.getInstance().notificationDAO().getNotificationsByGroup(groupKey)
    }

    /** Returns the group summary notification of the group, or null if there is none */
    fun getGroupSummaryNotification(groupKey: String): GNCSNotificationInfo? {
        // Returns the first summary in DAO order. If several rows are marked as summary, the
        // others are ignored.
        val list = getNotificationsByGroup(groupKey)
        for (ni in list) {
            if (ni.isGroupSummary) {
                return ni
            }
        }

        return null
    }

    /** Returns all active notifications for particular category */
    fun getActiveNotificationsOfCategory(category: String): List<GNCSNotificationInfo> {
        return GNCSNotificationDatabase.getInstance().notificationDAO().getActiveNotificationsOfCategory(
            category)
    }

    /** Remove a GNCSNotificationInfo instance from Room DB */
    fun removeNotification(ni: GNCSNotificationInfo) {
        GNCSNotificationDatabase.getInstance().notificationDAO().removeNotification(ni)
    }

    /** Remove all GNCSNotificationInfo with NotificationType from Room DB */
    fun removeNotifications(type: NotificationType) {
        GNCSNotificationDatabase.getInstance().notificationDAO().removeNotifications(type)
    }

    /** Remove all stale GNCSNotificationInfo older than the given pruneDate */
    fun removeStaleNotifications(pruneDate: Long) {
        // Rows older than pruneDate are removed. The value must use the same time unit the stored
        // rows use.
        GNCSNotificationDatabase.getInstance().notificationDAO().removeStaleNotifications(pruneDate)
    }

    /**
     * Returns true if the grouped notification has children, false otherwise
     */
    fun groupNotificationHasChildren(groupKey: String): Boolean {
        // A group counts as having children only at two or more rows. A single row, such as a lone
        // summary, gives false, and so does an empty key.
        return if (TextUtils.isEmpty(groupKey)) false else GNCSNotificationDatabase.getInstance().notificationDAO().getNotificationCountByGroup(
            groupKey) >= 2
    }
}
