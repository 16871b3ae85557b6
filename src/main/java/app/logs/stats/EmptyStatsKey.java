/*
 * Singleton stats list item; equals holds against any EmptyStatsKey instance, not only INSTANCE.
 */
package app.logs.stats;

public final class EmptyStatsKey extends StatsListItem {
    public static final EmptyStatsKey INSTANCE = new EmptyStatsKey();

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof EmptyStatsKey;
    }
}
