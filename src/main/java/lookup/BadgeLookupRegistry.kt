package lookup

import app.background.BadgeLookup

/**
 * Holds the screen that currently answers badge lookups. The home screen creates the shared
 * instance on demand, sets itself as [lookup] while resumed and clears it when destroyed.
 */
class BadgeLookupRegistry(val kind: Int) {
    @Volatile
    var lookup: BadgeLookup? = null

    companion object {
        @JvmField
        @Volatile
        var instance: BadgeLookupRegistry? = null
    }
}
