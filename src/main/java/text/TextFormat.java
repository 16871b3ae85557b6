package text;

/** Formats values for log lines. */
public final class TextFormat {
    private TextFormat() {
    }

    /**
     * A URL as a log line shows it: without its query, which can carry keys or tokens. Null
     * gives "null".
     */
    public static String format(String url) {
        if (url == null) {
            return "null";
        }
        int query = url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }
}
