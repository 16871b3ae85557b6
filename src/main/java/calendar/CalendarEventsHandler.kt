/*
 * Answers a calendar-events request. It converts the requested range to milliseconds, logs it and
 * checks permission, then queries calendar instances on the IO dispatcher under a lock shared
 * through CalendarUtils. The query step yields a RequestResult holding either an error string,
 * with an optional message, or event rows. Error strings become a response status, while rows
 * become CalendarEvent messages carrying only the fields the request asks for. The finished
 * response is wrapped in a CalendarService inside a Smart message and sent through the
 * SmartRequestSender.
 */
package calendar

import android.Manifest
import android.content.pm.PackageManager
import android.database.Cursor
import android.provider.CalendarContract
import android.text.TextUtils
import android.text.format.DateUtils
import androidx.core.content.ContextCompat
import app.rensalia.request.SmartRequestSender
import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDICalendarExtension
import com.garmin.proto.generated.GDICalendarProto.CalendarEvent
import com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest
import com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse
import com.garmin.proto.generated.GDICalendarProto.CalendarService
import com.garmin.proto.generated.GDISmartProto.Smart
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class CalendarEventsHandler(
    private val service: CalendarController,
    private val request: CalendarEventsRequest,
    private val responder: SmartRequestSender
) {

    suspend fun handle() = coroutineScope {

        //  Set up the parts of the request we need
        val startTime: Long = request.startDate * DateUtils.SECOND_IN_MILLIS
        // Request dates come in seconds; multiplying gives milliseconds, so 1,700,000,000 becomes
        // 1,700,000,000,000, the unit Date and the Instances query take.
        val endTime: Long = request.endDate * DateUtils.SECOND_IN_MILLIS

        // Log the request
        val dateTimeInstance = java.text.DateFormat.getDateTimeInstance(
            java.text.DateFormat.SHORT, java.text.DateFormat.SHORT
        )
        // Short local date-time text, used only for the debug log below.
        val startTimeStrLocal = dateTimeInstance.format(Date(startTime))
        val endTimeStrLocal = dateTimeInstance.format(Date(endTime))
        service.logger.debug("Calendar events requested for $startTimeStrLocal to $endTimeStrLocal")

        //  Check for calendar permissions
        val response: CalendarEventsResponse.Builder
        // If the controller cannot secure calendar permission, the reply carries status OK and no
        // events, and no query runs.
        if (!service.ensureCalendarPermission()) {
            service.logger.error("Failed to get calendar results: Permission Denied")
            response = CalendarEventsResponse.newBuilder().setStatus(CalendarEventsResponse.ResponseStatus.OK)
        }
        else {
            //  Fetch the calendar events data
            val data = withContext(Dispatchers.IO) {
                // This block runs on the IO dispatcher, and the RequestResult it ends with becomes
                // data.
                val context = service.appContext
                val contentResolver = context.contentResolver
                val applicationContext = context.applicationContext
                val maxEvents = request.maxEvents
                // Only an end strictly before the start is rejected; equal times go on to the
                // query.
                if (endTime < startTime) {
                    RequestResult(
                        "INVALID_DATE_RANGE",
                        null,
                        null
                    )
                }
                else if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.READ_CALENDAR)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    // A second check, this time of the READ_CALENDAR grant itself for the
                    // application context.
                    RequestResult(
                        "PERMISSION_DENIED_READ_CALENDAR",
                        null,
                        null
                    )
                }
                else {
                    // Calendar queries are serialized on a shared lock
                    synchronized(CalendarUtils::class.java) {
                        var cursor: Cursor? = null
                        try {
                            // Reads instances overlapping the start to end window, and readEvents
                            // keeps at most maxEvents rows.
                            cursor = CalendarContract.Instances.query(
                                contentResolver,
                                CalendarUtils.EVENT_COLUMNS,
                                startTime,
                                endTime
                            )
                            // The provider can return a null cursor, which is reported as
                            // DATABASE_CURSOR_NULL rather than treated as zero events.
                            if (cursor != null) {
                                RequestResult(
                                    null,
                                    null,
                                    CalendarUtils.readEvents(cursor, maxEvents)
                                )
                            }
                            else {
                                RequestResult(
                                    "DATABASE_CURSOR_NULL",
                                    null,
                                    null
                                )
                            }
                        } catch (e: SecurityException) {
                            // SecurityException is a RuntimeException, so this catch has to come
                            // first or it would be labelled SQL_EXCEPTION.
                            RequestResult(
                                "SECURITY_EXCEPTION",
                                e.message,
                                null
                            )
                        } catch (e: RuntimeException) {
                            // Any other runtime failure from the query or the reading is reported
                            // as SQL_EXCEPTION with its message.
                            RequestResult(
                                "SQL_EXCEPTION",
                                e.message,
                                null
                            )
                        } finally {
                            // Runs on every path, including a failed query where cursor is still
                            // null.
                            CalendarUtils.closeCursor(cursor)
                        }
                    }
                }
            }

            //  If there are any errors, send an error response
            response = if (!TextUtils.isEmpty(data.error)) {
                service.logger.error("Failed to get calendar results: ${data.error}")
                // Only INVALID_DATE_RANGE gets its own status; any other error string, such as
                // DATABASE_CURSOR_NULL, is answered with OK and an empty event list.
                val status = if (data.error == "INVALID_DATE_RANGE") {
                    CalendarEventsResponse.ResponseStatus.INVALID_DATE_RANGE
                }
                else {
                    CalendarEventsResponse.ResponseStatus.OK
                }
                CalendarEventsResponse.newBuilder().setStatus(status)
            }
            else {    //  Otherwise send the successful response data
                val builder =
                    CalendarEventsResponse.newBuilder().setStatus(CalendarEventsResponse.ResponseStatus.OK)
                // When events is null, the response holds no events. Each row is cast to
                // ConsentAction, and the include flags pick which fields are copied.
                data.events?.forEach { row ->
                    val event = row as ConsentAction
                    val eventBuilder = CalendarEvent.newBuilder()
                    if (request.includeOrganizer) {
                        // Text fields go through truncateToBytes with the matching maximum length
                        // from the request.
                        eventBuilder.setOrganizer(CalendarController.truncateToBytes(request.maxOrganizerLength, event.organizer))
                    }
                    if (request.includeTitle) {
                        eventBuilder.setTitle(CalendarController.truncateToBytes(request.maxTitleLength, event.title))
                    }
                    if (request.includeLocation) {
                        eventBuilder.setLocation(CalendarController.truncateToBytes(request.maxLocationLength, event.location))
                    }
                    if (request.includeDescription) {
                        eventBuilder.setDescription(CalendarController.truncateToBytes(request.maxDescriptionLength, event.description))
                    }
                    if (request.includeAllDay) {
                        // Null values fall back to false or 0 so the builder always gets a value.
                        eventBuilder.setAllDay(event.allDay ?: false)
                    }
                    if (request.includeStartDate) {
                        eventBuilder.setStartDate(event.startDate ?: 0L)
                    }
                    if (request.includeEndDate) {
                        eventBuilder.setEndDate(event.endDate ?: 0L)
                    }
                    builder.addEvents(eventBuilder)
                }
                builder
            }
        }

        //  Build and send the response
        val responseService =
            CalendarService.newBuilder().setCalendarEventsResponse(response).build()
        // The response is nested as CalendarService, then set as the calendarEventsService
        // extension of a Smart message.
        val responseSmart =
            Smart.newBuilder().setExtension(GDICalendarExtension.calendarEventsService, responseService)
        try {
            // Only a ProtobufException is caught and logged here; any other exception propagates
            // out of handle.
            responder.send(responseSmart.build())
        } catch (e: ProtobufException) {
            service.logger.error("Failed to send response", e)
        }
    }

}
