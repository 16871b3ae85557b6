package app.datetime;

public abstract class DateTimeUtils2 {

    /**
     * Shared logger tagged GFDI#DateTimeUtil; the class holds nothing else.
     */
    public static final yh.c_2 logger = yh.e.c("GFDI#DateTimeUtil");

}
