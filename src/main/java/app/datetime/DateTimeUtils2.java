/*
 * Holds one shared SLF4J logger under a fixed tag, for date-time code.
 */
package app.datetime;

public abstract class DateTimeUtils2 {

    public static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger("GFDI#DateTimeUtil");

}
