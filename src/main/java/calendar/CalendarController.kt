/*
 * Answers calendar-events requests from a connected device and asks the user for calendar
 * permission. start registers the calendar extensions, builds a logger and a coroutine scope named
 * after the connection, and then adds this controller as a listener. onProtobufRequest picks out
 * Smart messages carrying a calendar events request with start and end dates, and runs a
 * CalendarEventsHandler for each one in that scope. close cancels the scope.
 * ensureCalendarPermission checks READ_CALENDAR and, when it is missing, may post a notification
 * that opens the permission request, spaced out by an attempt count and timestamp kept in
 * preferences; truncateToBytes cuts strings to a UTF-8 byte budget.
 */
package calendar

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.adapters.AppHelpers
import app.device.GdiClient
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.permissions.RequestPermissionActivity
import com.garmin.android.apps.dive.util.DiveNotificationChannel
import com.garmin.android.apps.dive.util.permissions.AndroidPermission
import com.garmin.proto.generated.GDICalendarExtension
import com.garmin.proto.generated.GDISmartProto
import com.google.protobuf.ExtensionRegistryLite
import gfdi.connection.DeviceInfo2 as ConnectedDeviceInfo
import app.rensalia.proto.DeviceInfo2
import app.background.ResponseDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.rensalia.request.MessengerHandle
import app.rensalia.request.ProtobufHandler
import app.rensalia.request.ProtobufHandler2
import app.rensalia.request.ProtobufRequestContext
import app.rensalia.request.ConnectionLifecycle
import app.rensalia.request.SmartRequestSender
import app.dive.util3.AppLogger
import app.dive.util3.NotificationUtil
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.preferences.PreferencesUtil
import kotlin.math.abs
import kotlin.coroutines.resume

/**
 * device.target is read as a String to look up the device profile whose name goes into the
 * permission notification text.
 */
class CalendarController(
    context: Context,
    private val device: ResponseDispatcher
) : ProtobufHandler, ConnectionLifecycle {

    /**
     * Only the application context is kept, because the constructor's context parameter is not
     * stored as a property.
     */
    val appContext = context.applicationContext

    /**
     * Set in start and cancelled in close; because it is lateinit, onProtobufRequest and close
     * throw if start has not run.
     */
    private lateinit var coroutineScope: CoroutineScope
    lateinit var logger: Logger

    /**
     * Returns true at once if READ_CALENDAR is granted. Otherwise it may post a notification that
     * opens the permission request, spaced out by the attempts stored in preferences, and the
     * suspended block resumes with false on every path.
     */
    suspend fun ensureCalendarPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(appContext, "android.permission.READ_CALENDAR") == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        logger.debug("Requesting calendar permission")
        val result = suspendCancellableCoroutine<Boolean> {
            // When the never-ask flag reads true, nothing is posted and the block goes straight on
            // to resume.
            if (PreferencesUtil.getBoolean("calendarNotificationNeverAskAgain", true) == true) {
                AppLogger.info("CalendarProtobufRequestHandler", "User selected to never ask for calendar permissions again.")
            } else {
                val now = System.currentTimeMillis()
                val lastTimestamp = PreferencesUtil.getLongPreference("calendarNotificationTimestamp", true) ?: 0L
                val attempts = PreferencesUtil.getIntPreference("calendarNotificationAttempts", true) ?: 0
                // The wait between notifications grows with the number of attempts already made
                val interval = if (attempts <= 3) 300000L else if (attempts <= 18) 900000L else 14400000L
                // Example: with 5 attempts made the interval is 900000 ms, so a call 600000 ms
                // after the last notice posts nothing. abs means a clock set backwards still
                // counts as elapsed time.
                if (abs(now - lastTimestamp) > interval) {
                    // The timestamp and attempt count are written before the notification is
                    // built, so the next call measures its wait from this one.
                    PreferencesUtil.putLongPreference("calendarNotificationTimestamp", System.currentTimeMillis(), true)
                    PreferencesUtil.putIntPreference(
                        "calendarNotificationAttempts",
                        (PreferencesUtil.getIntPreference("calendarNotificationAttempts", true) ?: 0) + 1,
                        true
                    )
                    // The watch name in the text comes from the profile of device.target; a
                    // missing profile gives an empty name.
                    val deviceFullName = GdiClient.getInstance()
                        .getProfile(device.target as String)?.deviceFullName ?: ""
                    val context = AppHelpers.getAppContext()
                    val channel = DiveNotificationChannel.System
                    val permission = AndroidPermission.ReadCalendar
                    // The intent carries AndroidPermission.ReadCalendar under permissionKey for
                    // RequestPermissionActivity.
                    val intent = Intent(context, RequestPermissionActivity::class.java)
                    intent.putExtra("permissionKey", permission)
                    val title = String.format(context.getString(R.string.calendar_permission_title, AppHelpers.getAppName()))
                    val text = String.format(context.getString(R.string.calendar_permission_text), deviceFullName)
                    NotificationUtil.notifyIfPermitted(
                        context,
                        NotificationUtil.buildNotification(
                            context,
                            title,
                            text,
                            PendingIntent.getActivity(
                                context,
                                0,
                                intent,
                                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                            ),
                            channel,
                            true
                        ),
                        200,
                        channel
                    )
                }
            }
            // Resumes right away rather than waiting for the user's choice, so the caller never
            // stays suspended here.
            it.resume(false)
        }
        return result && ContextCompat.checkSelfPermission(appContext, "android.permission.READ_CALENDAR") == PackageManager.PERMISSION_GRANTED
    }

    override fun getConfiguration(): Set<Int> {
        return setOf(49)
    }

    /**
     * Claims a Smart message only when it carries a calendar events request with both start and
     * end dates. The handler then runs in coroutineScope, and true is returned before it finishes;
     * any other message returns false.
     */
    override fun onProtobufRequest(
        smart: GDISmartProto.Smart,
        context: ProtobufRequestContext
    ): Boolean {
        if (smart.hasExtension(GDICalendarExtension.calendarEventsService)) {
            val message = smart.getExtension(GDICalendarExtension.calendarEventsService)

            if (message != null) {
                if (message.hasCalendarEventsRequest()) {
                    val calendarReq = message.calendarEventsRequest
                    if (calendarReq.hasStartDate() && calendarReq.hasEndDate()) {
                        // The request context is cast to SmartRequestSender so the handler can
                        // send its reply; a context of another type throws ClassCastException
                        // here.
                        val handler = CalendarEventsHandler(
                            service = this,
                            request = calendarReq,
                            responder = context as SmartRequestSender
                        )
                        coroutineScope.launch { handler.handle() }
                        return true
                    }
                }
            }
        }

        return false
    }

    /**
     * Must run before any request or close, because it creates the logger and scope those use; the
     * listener is added last, after both exist.
     */
    override fun start(
        deviceInfo: DeviceInfo2,
        messenger: MessengerHandle,
        extensionRegistry: ExtensionRegistryLite
    ) {
        GDICalendarExtension.registerAllExtensions(extensionRegistry)
        // The connection id in the tag keeps the log lines and coroutine names of controllers on
        // different connections apart.
        val tag = "CalendarController[" + (deviceInfo as ConnectedDeviceInfo).connectionId + ']'
        this.logger = LoggerFactory.getLogger(tag)
        this.coroutineScope = CoroutineScope(CoroutineName(tag))
        (messenger as ProtobufHandler2).addListener(this)
    }

    override fun close(connectionId: String) {
        // Cancelling the scope also cancels any CalendarEventsHandler still running for this
        // connection. The scope is only rebuilt by another call to start.
        coroutineScope.cancel("CalendarController[$connectionId] closed")
    }

    companion object {

        /**
         * Cuts [str] so that its UTF-8 encoding takes no more than [i] bytes.
         * A surrogate is counted as four bytes and skips the following char.
         */
        @JvmStatic
        fun truncateToBytes(i: Int, str: String?): String? {
            val length = i

            // A null string or a limit of 0 returns str unchanged, and a string whose encoding
            // already fits skips the scan.
            if (str != null && length != 0) {
                if (str.toByteArray(Charsets.UTF_8).size > length) {
                    // out is the running UTF-8 byte count and outLocation the char index of the
                    // next code unit.
                    var out = 0
                    var outLocation = 0
                    while (outLocation < str.length) {
                        val c = str[outLocation]
                        val skip: Int
                        val charBytes: Int
                        // Byte counts follow UTF-8 by range: up to U+007F one byte, up to U+07FF
                        // two, and other non-surrogate chars three.
                        if (c <= '\u007f') {
                            skip = 0
                            charBytes = 1
                        } else if (c <= '\u07ff') {
                            charBytes = 2
                            skip = 0
                        } else if (c <= '\ud7ff' || c > '\udfff') {
                            skip = 0
                            charBytes = 3
                        } else {
                            charBytes = 4
                            skip = 1
                        }
                        out += charBytes
                        // Example: "héllo" with limit 2 counts h as 1, then é brings out to 3, so
                        // "h" is returned; a multi-byte char is dropped whole and never split.
                        if (out > length) {
                            return str.substring(0, outLocation)
                        }
                        // skip is 1 only for a surrogate, which moves the index past its pair
                        // partner.
                        outLocation = outLocation + skip + 1
                    }
                }
            }

            return str
        }
    }
}
