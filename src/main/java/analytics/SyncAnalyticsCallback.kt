package analytics

/**
 * What SyncInitializer keeps to report sync analytics; the sync strategies cast it to the app's
 * SyncAnalytics before sending a report.
 */
interface SyncAnalyticsCallback
