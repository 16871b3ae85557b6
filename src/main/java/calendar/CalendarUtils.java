/*
 * Reads calendar event rows from a Cursor into a sorted list of ConsentAction values and copes
 * with missing columns. readEvents walks at most maxCount rows. It reads text through
 * getStringColumn and times through getLongColumn. Both helpers log under the RequestProcessor tag
 * and fall back to "" or null when a column does not exist. Millisecond times become seconds, and
 * the list is then sorted by ConsentAction's own ordering. closeCursor is a separate helper and is
 * not called by readEvents.
 */
package calendar;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;

public abstract class CalendarUtils {
    /**
     * These are the same seven column names that readEvents looks up, so a cursor built from this
     * array has every column it needs.
     */
    public static final String[] EVENT_COLUMNS = new String[]{
            "organizer",
            "title",
            "eventLocation",
            "description",
            "allDay",
            "begin",
            "end",
    };

    public static void closeCursor(Cursor cursor) {
        // A null cursor or one that is already closed is left alone, so calling this twice does no
        // harm.
        if (cursor == null || cursor.isClosed()) return;
        cursor.close();
    }

    public static String getStringColumn(Cursor cursor, String columnName) {
        String empty = "";
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException when the column is not in the
            // cursor, and that is what the catch below relies on.
            String result = cursor.getString(cursor.getColumnIndexOrThrow(columnName));
            // Null or empty text becomes "", and other text is trimmed, so "  Lunch " gives
            // "Lunch".
            return !TextUtils.isEmpty(result) ? result.trim() : empty;
        } catch (IllegalArgumentException e) {
            Log.e("RequestProcessor", "CalendarContract column [" + columnName + "] does not exist", e);
            return "";
        }
    }

    public static Long getLongColumn(Cursor cursor, String columnName) {
        try {
            // A missing column gives null instead of a number, so callers can tell an absent
            // column from a zero value.
            return cursor.getLong(cursor.getColumnIndexOrThrow(columnName));
        } catch (IllegalArgumentException e) {
            Log.e("RequestProcessor", "CalendarContract column [" + columnName + "] does not exist", e);
            return null;
        }
    }

    public static ArrayList<ConsentAction> readEvents(Cursor cursor, int maxCount) {
        ArrayList<ConsentAction> events = new ArrayList<>();
        int count = 0;
        // The row limit is checked after moveToNext, so at most maxCount events are read. A
        // maxCount of 0 or less returns an empty list.
        while (cursor.moveToNext() && count < maxCount) {
            String organizer = getStringColumn(cursor, "organizer");
            String summary = getStringColumn(cursor, "title");
            String location = getStringColumn(cursor, "eventLocation");
            String description = getStringColumn(cursor, "description");
            Integer allDayValue;
            try {
                allDayValue = cursor.getInt(cursor.getColumnIndexOrThrow("allDay"));
            } catch (IllegalArgumentException e) {
                Log.e("RequestProcessor", "CalendarContract column [allDay] does not exist", e);
                allDayValue = null;
            }
            Boolean allDay;
            // Any positive stored value counts as all-day. allDay stays null when the column is
            // absent.
            if (allDayValue != null) {
                allDay = allDayValue.intValue() > 0;
            } else {
                allDay = null;
            }
            // Times are stored in seconds; all-day events are shifted by the default time zone offset at that time
            Long begin = getLongColumn(cursor, "begin");
            Long start;
            if (begin != null) {
                // Integer division drops the milliseconds, so 90500 ms becomes 90 s.
                long seconds = begin / 1000L;
                if (allDay) {
                    // The offset is for the event date; in UTC+2 this
                    // subtracts 7200 s.
                    seconds -= (long) (TimeZone.getDefault().getOffset(begin) / 1000);
                }
                start = seconds;
            } else {
                start = null;
            }
            Long endMillis = getLongColumn(cursor, "end");
            Long end;
            if (endMillis != null) {
                long seconds = endMillis / 1000L;
                if (allDay) {
                    // The offset is taken at the end instant, so it can differ from the start's
                    // offset when a daylight-saving change falls between them.
                    seconds -= (long) (TimeZone.getDefault().getOffset(endMillis) / 1000);
                }
                end = seconds;
            } else {
                end = null;
            }
            events.add(new ConsentAction(summary, organizer, description, location, start, end, allDay));
            ++count;
        }
        // Spare capacity is dropped before sorting. Collections.sort uses ConsentAction's
        // compareTo, so the final order depends on how that type compares.
        events.trimToSize();
        Collections.sort(events);
        return events;
    }
}
