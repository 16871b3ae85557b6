/*
 * Shared constants and null-aware helpers for date arithmetic: BigInteger constants, two
 * fixed-offset zones of equal size and opposite sign, a month-length table whose February entry
 * daysInMonth resolves, and compare, equality and hash functions that give null its own result
 * instead of throwing.
 */
package datatype;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.SimpleTimeZone;

public abstract class DateMath {

    public static final BigInteger FOUR = new BigInteger("4");
    public static final BigInteger TEN = new BigInteger("10");
    public static final BigInteger TWELVE = new BigInteger("12");
    public static final BigInteger TWENTY_FOUR = new BigInteger("24");
    public static final BigInteger SIXTY = new BigInteger("60");
    public static final BigInteger HUNDRED = new BigInteger("100");
    public static final BigInteger FOUR_HUNDRED = new BigInteger("400");
    public static final BigInteger CYCLE = new BigInteger("210379680");
    public static final BigDecimal ZERO = new BigDecimal(BigInteger.ZERO, 0);

    static {
        new Integer(0);
    }

    public static final SimpleTimeZone PLUS_FOURTEEN_ZONE = new SimpleTimeZone(50400000, "");
    public static final SimpleTimeZone MINUS_FOURTEEN_ZONE = new SimpleTimeZone(-50400000, "");
    // February (-1) depends on the year; see daysInMonth.
    public static final int DAYS_IN_MONTH[] = {
        31, -1, 31, 30, 31, 30, 31, 31,
        30, 31, 30, 31
    };

    /**
     * month is zero-based, so 1 is February; any other index outside 0 to 11 throws
     * ArrayIndexOutOfBoundsException from the table lookup.
     */
    public static int daysInMonth(int month, BigInteger year) {
        if (month == 1) {
            if (year.mod(FOUR_HUNDRED).intValue() == 0) {
                return 29;
            }

            // Worked cases: year 400 passes the first test and gets 29; year 100 is divisible by 4
            // and by 100, so 28; year 8 is divisible by 4 but not by 100, so 29.
            return year.mod(FOUR).intValue() != 0 || year.mod(HUNDRED).intValue() == 0 ? 28 : 29;
        } else {
            return DAYS_IN_MONTH[month];
        }
    }

    // Returns -1, 0 or 1, or 999 when exactly one side is null.
    public static int compareNullable(Comparable c1, Comparable c2) {
        if (c1 == null && c2 == null) {
            return 0;
        }

        if (c1 != null && c2 != null) {
            int comparison = c1.compareTo(c2);

            // Collapses any sign to -1, 0 or 1, so a compareTo result of 7 returns 1.
            return comparison >= 0 ? comparison <= 0 ? 0 : 1 : -1;
        } else {
            return 999;
        }
    }

    public static boolean numbersEqual(Number n1, Number n2) {
        if (n1 == null && n2 == null) {
            return true;
        }

        // One null side gives false; otherwise Number.equals decides, so an Integer and a Long of
        // the same value are unequal.
        return n1 != null && n2 != null && n1.equals(n2);
    }

    public static int hashOrZero(Serializable s) {
        return s != null ? s.hashCode(): 0;
    }
}
