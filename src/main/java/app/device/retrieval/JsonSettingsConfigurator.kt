package app.device.retrieval

import kotlinx.serialization.json.JsonBuilder

/**
 * Configures the JSON settings: unknown keys are ignored and default values are encoded; nothing
 * else is changed.
 */
internal val JsonSettingsConfigurator: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    encodeDefaults = true
}
