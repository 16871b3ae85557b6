package logstats

import app.logs.stats.StatsKeyBase

/** The stats key of the weather and water conditions of a dive. */
class EnvironmentStatsKey : StatsKeyBase()
