/*
 * Singleton stats list item; equals accepts any UnknownStatsKey, including other instances.
 */
package app.logs.stats;

public final class UnknownStatsKey extends StatsListItem {
    public static final UnknownStatsKey INSTANCE = new UnknownStatsKey();

    @Override
    public final boolean equals(Object other) {
        return other instanceof UnknownStatsKey;
    }
}
