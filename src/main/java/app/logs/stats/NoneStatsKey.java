/*
 * Singleton key that adds no fields to StatsKeyBase.
 */
package app.logs.stats;

public final class NoneStatsKey extends StatsKeyBase {
    public static final NoneStatsKey INSTANCE = new NoneStatsKey();
}
