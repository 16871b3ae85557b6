package com.garmin.android.gncs.persistence;

import androidx.room.Dao;

import com.garmin.android.gncs.GNCSNotificationInfo;
import com.garmin.android.gncs.GNCSNotificationInfo.NotificationType;

import java.util.List;

/**
 * Access to the stored notifications (the notification_info table); GNCSNotificationDAO_Impl
 * implements it.
 */
@Dao
public interface GNCSNotificationDAO {
    void saveNotification(GNCSNotificationInfo notifInfo);

    void removeNotification(GNCSNotificationInfo notifInfo);

    void deleteNotifsByPackageName(String packageName);

    void removeNotifications(NotificationType type);

    void removeStaleNotifications(long time);

    int getNumberOfEvents(NotificationType type);

    List<GNCSNotificationInfo> getRemovedNotifications();

    GNCSNotificationInfo getNotification(String cacheKey);

    GNCSNotificationInfo getNotification(long cacheId);

    List<GNCSNotificationInfo> getActiveNotifications();

    List<GNCSNotificationInfo> getNotifications(NotificationType type);

    List<GNCSNotificationInfo> getAllNotifications();

    List<GNCSNotificationInfo> getActiveNotifications(NotificationType type);

    List<GNCSNotificationInfo> getActiveNotificationsOfCategory(String categoryId);

    List<GNCSNotificationInfo> getNotificationsByPackage(String packageName);

    List<GNCSNotificationInfo> getNotificationsByGroup(String groupKey);

    int getMaxCacheId();

    int getNotificationCountByGroup(String groupKey);
}
