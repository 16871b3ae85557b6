package upload.config

import config2.ServerEnvironment

/**
 * The sync session that UploadConfigLoader asks for the server to call: the environment whose
 * API host serves the upload configuration, the client id sent with the request, and whether
 * the request runs as a background sync.
 */
interface ConsentFeatureAction {
    /** Throws when the sync library has not been set up yet. */
    fun ensureInitialized()

    fun environment(): ServerEnvironment

    fun clientId(): String

    fun isBackgroundSync(): Boolean
}
