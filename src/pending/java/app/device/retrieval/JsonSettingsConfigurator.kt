package app.device.retrieval

import app.json.h

/**
 * Type alias for lambda function type to configure JSON settings.
 */
internal typealias JsonSettingsConfigurator = (h) -> Unit

/**
 * Object implementing JsonSettingsConfigurator lambda using object expression.
 */
internal val JsonSettingsConfigurator = object : JsonSettingsConfigurator {
    // Sets both c and a on the given h to true and changes nothing else.
    override fun invoke(json: h) {
        // h has public properties a and c
        json.c = true
        json.a = true
    }
}
