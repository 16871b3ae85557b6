package settingsmodel

/**
 * App types of the settings service's device-app links, each with the store's name for it. No file
 * shows the pairs, so there are none: a link's app type is handed to the store unchanged.
 */
enum class CiqAppType(val typeName: String, val storeType: String)
