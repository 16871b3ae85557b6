package app.devicesync2

import app.serialization3.GraphQlSupport

/**
 * The connection delegate that DiveGdiProxy hands to the sync service with its configuration;
 * SyncInitializerShim passes its [settings] on to SyncInitializer.
 */
class SyncJobQueue(val settings: GraphQlSupport)
