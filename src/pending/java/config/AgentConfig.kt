package config

import remoteapi.DeviceSyncClient

/**
 * The app's file-transfer configuration as the upload agent reads it: the client that sends the
 * files, and whether the user lets files be uploaded. DiveSyncConfiguration is the app's one.
 */
interface AgentConfig {
    /** The client that uploads files and polls their processing status. */
    val uploadClient: DeviceSyncClient

    /** Whether uploads are allowed, as refreshShouldUpload last found it. */
    var uploadAllowed: Boolean

    fun shouldUpload(): Boolean = uploadAllowed

    /** Whether uploads are blocked, from the stored consent. */
    fun isUploadBlocked(): Boolean

    /** Whether uploads are blocked, from the current consent. */
    suspend fun checkUploadBlocked(): Boolean
}
