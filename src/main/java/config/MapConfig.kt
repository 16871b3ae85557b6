package config

import app.geo.ProviderAvailability

/** The map builder that MapInitializer sets at start and that every MapView builds with. */
object MapConfig {
    lateinit var mapBuilder: ProviderAvailability
}
