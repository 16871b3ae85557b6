/*
 * Collects parsed date and time parts into a GregorianCalendar by overriding the XsdDateParser
 * setters. Each setter writes the matching Calendar field through its numeric constant.
 */
package datatype;

import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;

public final class CalendarBuilder extends XsdDateParser {

    public final GregorianCalendar calendar;

    public CalendarBuilder(String str, String s) {
        super(str, s);
        calendar = new GregorianCalendar(0, 0, 0);
        // Year, month and day start cleared, so fields the text never sets stay unset instead of
        // keeping the constructor's zeros.
        calendar.clear(1);
        calendar.clear(2);
        calendar.clear(5);
    }

    @Override
    public final void setYear(int year) {
        calendar.set(1, year);
    }

    @Override
    public final void setMonth(int i) {
        // Calendar months count from 0, so a parsed month of 3 is stored as 2.
        calendar.set(2, i - 1);
    }

    @Override
    public final void setTimeZone(SimpleTimeZone simpletimezone) {
        calendar.setTimeZone(simpletimezone);
    }

    @Override
    public final void setDay(int i) {
        calendar.set(5, i);
    }

    @Override
    public final void setHour(int i) {
        // 11 is HOUR_OF_DAY, so hours keep their 0 to 23 form; 12, 13 and 14 below are MINUTE,
        // SECOND and MILLISECOND.
        calendar.set(11, i);
    }

    @Override
    public final void setMinute(int i) {
        calendar.set(12, i);
    }

    @Override
    public final void setSecond(int second) {
        calendar.set(13, second);
    }

    @Override
    public final void parseFraction() {
        // Milliseconds come from the leading digits; any further digits are skipped.
        int i = parseDigits(1, 3);
        calendar.set(14, i);
        while (true) {
            char ch = peek();
            if ('0' > ch || ch > '9') {
                return;
            }
            pos++;
        }
    }
}
