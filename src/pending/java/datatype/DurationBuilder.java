/*
 * Gathers duration parts as nullable values through the XsdDateParser setters, with null meaning a
 * part was never set. Whole seconds and the fractional part are summed into one BigDecimal in
 * whichever order they arrive, and the missing-zone marker is stored as no zone at all.
 */
package datatype;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public final class DurationBuilder extends XsdDateParser {

    public BigInteger year;
    public Integer month;
    public Integer day;
    public Integer hour;
    public Integer minute;
    public BigDecimal seconds;
    public TimeZone timeZone;

    public DurationBuilder(String str, String s) {
        super(str, s);
    }

    @Override
    public final void setYear(int i) {
        year = BigInteger.valueOf(i);
    }

    @Override
    public final void setMonth(int i) {
        // Month and day are stored one lower than given, so month 3 becomes 2 and day 1 becomes 0.
        month = new Integer(i - 1);
    }

    @Override
    public final void setDay(int i) {
        day = new Integer(i - 1);
    }

    @Override
    public final void setHour(int i) {
        hour = new Integer(i);
    }

    @Override
    public final void setMinute(int i) {
        minute = new Integer(i);
    }

    @Override
    public final void setSecond(int i) {
        BigDecimal bigdecimal = new BigDecimal(BigInteger.valueOf(i));
        if (seconds == null) {
            seconds = bigdecimal;
            return;
        } else {
            // If parseFraction ran first, the whole seconds are added to its value: 0.345 plus 12
            // gives 12.345.
            seconds = seconds.add(bigdecimal);
            return;
        }
    }

    @Override
    public final void setTimeZone(SimpleTimeZone simpletimezone) {
        // Compared by identity, since missingZone and zuluZone both have offset 0 and differ only
        // as objects.
        timeZone = simpletimezone == XsdTimeZones.missingZone ? null : simpletimezone;
    }

    @Override
    public final void parseFraction() {
        int i = pos;
        while (true) {
            char ch = peek();
            if ('0' > ch || ch > '9') {
                break;
            }
            if (pos - i > Integer.MAX_VALUE) {
                break;
            }
            pos++;
        }

        // At least one digit is required; an empty fraction throws with the whole input text as
        // the message.
        if (pos - i < 1) {
            throw new IllegalArgumentException(text);
        }

        // Leading zeros survive: "050" parses to 50, and a scale of 3 makes it 0.050.
        BigInteger biginteger = new BigInteger(text.substring(i, pos));

        // The digit count is the scale, so the digits become a fraction of a second.
        BigDecimal bigdecimal = new BigDecimal(biginteger, pos - i);

        if (seconds == null) {
            seconds = bigdecimal;
            return;
        } else {
            seconds = seconds.add(bigdecimal);
            return;
        }
    }
}
