package config

/**
 * The settings-composition config version picked from the static config file, shared by the code
 * that fetches the config and the loader that then asks for section files of that version.
 */
object ConfigVersions {
    @JvmField
    var currentVersion: String? = null
}
