/*
 * Keeps gear service reminders as wake-up alarms on the device, each paired with a stored reminder
 * record that shares its request code. ensureScheduled either queues a retry task or reschedules.
 * updateNotificationSchedule and syncNotifications clear every stored reminder, fetch all gear
 * summaries and call scheduleForGear for each one. scheduleForGear works through
 * createAndScheduleReminder, findRequestCode and scheduleReminder. Two string preferences are
 * shared state: the last scheduling time and a JSON snapshot of the notification preferences.
 * Because the request code links the record, PendingIntent and alarm, cancelReminder can rebuild
 * the same PendingIntent from a stored record to cancel the alarm.
 */
package app.gear.reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.annotation.WorkerThread
import androidx.core.app.NotificationManagerCompat
import app.adapters.AppHelpers
import app.database2.DiveDatabaseAccess
import app.database3.GearDao
import app.dive.util3.AppLogger
import app.dive.util3.CoroutineScopeFactory
import app.dive.util3.NotificationUtil
import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.database.dto.gear.GearServiceReminder
import com.garmin.android.apps.dive.managers.gear.GearReminderAlarmReceiver
import com.garmin.android.apps.dive.managers.gear.GearReminderType
import com.garmin.android.apps.dive.managers.gear.GearServiceType
import com.garmin.android.apps.dive.managers.retry.FetchAndScheduleGearRemindersTask
import com.garmin.android.apps.dive.managers.retry.TaskRetryManager
import com.garmin.android.apps.dive.network.gc.api.GcNotificationApi
import com.garmin.android.apps.dive.network.gc.dto.NotificationPreferences
import com.garmin.android.apps.dive.network.gcs.api.GearApi
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearFilter
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.joda.time.DateTime
import org.joda.time.Days
import java.util.Calendar

/**
 * Schedules reminders for gear service.
 */
object GearReminderManager {

    /**
     * With a SupervisorJob, one launched job that fails does not cancel the scope, so later
     * launches from this object still run.
     */
    val scope: CoroutineScope =
        CoroutineScopeFactory.create(kotlinx.coroutines.SupervisorJob())

    /**
     * If reminders have never been scheduled, or were last scheduled more than a month ago,
     * queues up a task to fetch and schedule them.
     *
     * @param force otherwise re-schedules alarm notifications via the regular scheduling path
     */
    @WorkerThread
    fun ensureScheduled(context: Context, force: Boolean) {
        // This is one calendar month before now, and Calendar clamps the day, so March 31 gives
        // February 28 or 29.
        val monthAgo = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }.time
        // previously scheduled
        val latestTime = PreferencesUtil.getStringPreference(
            "NotificationsLastScheduledKey",
            true
        )
            ?.let { DateTime.parse(it) }

        // The value is null when the key was never written; otherwise it is parsed as Joda
        // date-time text.
        if (latestTime == null || latestTime.toDate().before(monthAgo)) {
            // When the schedule is missing or stale, work goes to the retry queue and force is not
            // consulted.
            TaskRetryManager.enqueue(FetchAndScheduleGearRemindersTask)
        } else if (force) {
            // This runs only when a schedule from the last month exists and force is true;
            // otherwise the call does nothing.
            updateNotificationSchedule(context)
        }
    }

    /**
     * Launches a job that removes all existing reminders and schedules them again for all gear.
     */
    fun updateNotificationSchedule(context: Context) {
        // This returns at once; the cancel, fetch and schedule steps run in order inside one job.
        scope.launch {
            // Clearing first means alarms for removed gear or changed due dates do not survive.
            // This path neither checks notification preferences nor writes either preference key.
            cancelAllReminders(context)
            val gearSummaries = GearApi.getGearSummaries(GearFilter(gearTypes = GearType.values().toList()))
            gearSummaries.forEach { gear ->
                scheduleForGear(context, gear)
            }
        }
    }

    /**
     * Launches a job that syncs the reminders with the notification preferences.
     */
    fun syncNotificationsAsync(context: Context) {
        scope.launch {
            syncNotifications(context)
        }
    }

    /**
     * There are three outcomes. Disabled notifications clear everything. An unchanged snapshot
     * does nothing. Otherwise all reminders are rebuilt, filtered by gear kind, and the snapshot
     * is saved.
     */
    suspend fun syncNotifications(context: Context) {
        val networkPrefs = GcNotificationApi.getNotificationPreferences().await()
        // Prefs are nullable Booleans. Only an explicit false disables here, and only an explicit
        // true enables a gear kind below, so null counts as neither. This early return clears the
        // saved flags, so the next enabled sync schedules again.
        if (!NotificationManagerCompat.from(AppHelpers.getAppContext())
            .areNotificationsEnabled() ||
            (networkPrefs.allowPushNotificationDiveApp == false) ||
            (networkPrefs.allowPushDiveGearServiceReminder == false &&
                    networkPrefs.allowPushDiveCertificationRenewalReminder == false)
        ) {
            cancelAllReminders(context)
            PreferencesUtil.putStringPreference(
                "ScheduledNotificationPreferencesKey",
                Json.encodeToString<NotificationPreferences?>(null),
                true
            )
            return
        }

        // make sure enabled prefs are the same
        val scheduledPrefs: NotificationPreferences? =
            PreferencesUtil.getStringPreference("ScheduledNotificationPreferencesKey", true)
                ?.let { json ->
                    Json.decodeFromString<NotificationPreferences?>(json)
                }
        // Only the three flags are compared, and null equals null. For example, saved (true, true,
        // false) against network (true, true, true) differs on certification, so the reminders are
        // rebuilt.
        if (scheduledPrefs != null &&
            scheduledPrefs.allowPushNotificationDiveApp ==
            networkPrefs.allowPushNotificationDiveApp &&
            scheduledPrefs.allowPushDiveGearServiceReminder ==
            networkPrefs.allowPushDiveGearServiceReminder &&
            scheduledPrefs.allowPushDiveCertificationRenewalReminder ==
            networkPrefs.allowPushDiveCertificationRenewalReminder
        ) {
            // no change
            return
        }

        // Gear is fetched before anything is cancelled, so a failed fetch leaves the existing
        // alarms and records in place.
        val gearSummaries = GearApi.getGearSummaries(GearFilter(gearTypes = GearType.values().toList()))
        cancelAllReminders(context)

        // For example, a Certification whose certification flag is null is skipped, while other
        // gear with the service flag true is scheduled.
        gearSummaries.forEach { gear ->
            // special case for dive certifications
            if ((gear.type == GearType.Certification &&
                        networkPrefs.allowPushDiveCertificationRenewalReminder == true) ||
                (gear.type != GearType.Certification &&
                        networkPrefs.allowPushDiveGearServiceReminder == true)
            ) {
                scheduleForGear(context, gear)
            }
        }

        // everything is successful, update scheduled prefs
        PreferencesUtil.putStringPreference(
            "NotificationsLastScheduledKey",
            DateTime().toString(),
            true
        )
        // The snapshot is written last, so it is saved only after all scheduling steps return. If
        // an earlier step throws, no snapshot is saved and the next sync tries again.
        PreferencesUtil.putStringPreference(
            "ScheduledNotificationPreferencesKey",
            Json.encodeToString(networkPrefs),
            true
        )
    }

    /**
     * Each service type is handled on its own. A type with no due date, or with a due date at or
     * before now, gets no reminder.
     */
    @WorkerThread
    suspend fun scheduleForGear(context: Context, gear: GearSummary) {
        GearServiceType.values().forEach { serviceType ->
            val dueDateTime = serviceType.getDueDate(gear) ?: return@forEach
            if (dueDateTime.isAfterNow) {
                // This counts whole local dates and ignores the time of day. From Jan 1 to Feb 5
                // is 35 days, which gives Upcoming and Due. To Jan 20 is 19 days, which gives Due
                // only. Exactly 30 days also gives Due only.
                val daysAway = Days.daysBetween(
                    DateTime.now().toLocalDate(),
                    dueDateTime.toLocalDate()
                ).days
                if (daysAway > 30) {
                    // only create upcoming reminder if it is more than 30 days away
                    createAndScheduleReminder(context, gear, serviceType, GearReminderType.Upcoming)
                }
                createAndScheduleReminder(context, gear, serviceType, GearReminderType.Due)
            }
        }
    }

    @WorkerThread
    suspend fun createAndScheduleReminder(
        context: Context,
        gearSummary: GearSummary,
        serviceType: GearServiceType,
        reminderType: GearReminderType
    ) {
        // The same code keys the PendingIntent, the alarm and the DAO row for this reminder.
        val requestCode = findRequestCode(gearSummary, serviceType, reminderType)

        // Passed as daysInAdvance: Upcoming fires 30 days before the due date, Due fires on
        // it.
        val daysBeforeDueDate = when (reminderType) {
            GearReminderType.Upcoming -> 30
            GearReminderType.Due -> 0
        }

        val reminder = GearServiceReminder(
            requestCode = requestCode,
            summary = gearSummary,
            serviceType = serviceType,
            reminderType = reminderType,
            daysInAdvance = daysBeforeDueDate
        )

        scheduleReminder(context, reminder)
    }

    /**
     * Looks for an existing reminder and uses its existing request code.
     * Otherwise generates and uses a new one.
     */
    @WorkerThread
    suspend fun findRequestCode(
        summary: GearSummary,
        serviceType: GearServiceType,
        reminderType: GearReminderType
    ): Int {
        // The first stored record with the same gear id, service type and reminder type lends its
        // code; otherwise a new notification id is issued. Reusing a code makes rescheduling
        // replace that PendingIntent instead of adding a second one.
        return getReminderDao()
            .runInTransaction()
            .find { dto ->
                dto.summary.gearId == summary.gearId &&
                        dto.serviceType == serviceType &&
                        dto.reminderType == reminderType
            }
            ?.requestCode
            ?: NotificationUtil.nextNotificationId()
    }

    @WorkerThread
    suspend fun scheduleReminder(context: Context, serviceReminder: GearServiceReminder) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC_WAKEUP uses wall-clock time and wakes the device. setAndAllowWhileIdle also lets the
        // alarm fire in Doze. The alarm is set before the record is stored.
        alarmManager.setAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            serviceReminder.timeMillis!!,
            buildAlarmIntent(context, serviceReminder)
        )
        getReminderDao().batchInsertAsync(listOf(serviceReminder))
    }

    @WorkerThread
    suspend fun deleteRemindersForGear(context: Context, gearId: Long) {
        // Every stored reminder is scanned and matched on gear id.
        getReminderDao().runInTransaction().forEach { reminder ->
            val remindersGearId = reminder.summary.gearId
            // Records without a gear id never match.
            if (remindersGearId != null && remindersGearId == gearId) {
                AppLogger.debug("GearReminderManager", "Deleting reminder with gear id: $gearId")
                cancelReminder(context, reminder)
            }
        }
    }

    suspend fun cancelAllReminders(context: Context) {
        getReminderDao().runInTransaction().forEach { reminder ->
            cancelReminder(context, reminder)
        }
    }

    @WorkerThread
    suspend fun cancelReminder(context: Context, serviceReminder: GearServiceReminder) {
        // PendingIntent matching uses the request code and Intent.filterEquals (action and
        // component, not extras). A rebuilt intent therefore targets the alarm that
        // scheduleReminder set.
        val pendingIntent = buildAlarmIntent(context, serviceReminder)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent)
        val reminderDao = getReminderDao()
        // The stored row is removed by request code after its alarm is cancelled.
        reminderDao.deleteAsync(serviceReminder.requestCode)
    }

    fun buildAlarmIntent(context: Context, serviceReminder: GearServiceReminder): PendingIntent {
        val alarmIntent = Intent(context, GearReminderAlarmReceiver::class.java)
        alarmIntent.action = "DiveGearReminder"
        alarmIntent.putExtra("RequestCodeKey", serviceReminder.requestCode)
        // FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent.
        // FLAG_IMMUTABLE stops the receiving side from changing the intent.
        return PendingIntent.getBroadcast(
            context,
            serviceReminder.requestCode,
            alarmIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun getReminderDao(): GearDao {
        return DiveDatabaseAccess.getInstance().getGearSummaryDao()
    }
}
