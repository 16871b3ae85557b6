package com.garmin.android.instantinput

import com.garmin.android.instantinput.interfaces.SessionInfoInterface
import com.garmin.proto.generated.GDIInstantInput

/**
 * Class to keep track of Instant Input sessions
 */
class SessionInfo(
    override val deviceId: Long,
    override val maxSize: Int,
    override val codePage: Int,
    text: String,
    currentSize: Int,
    override val command: GDIInstantInput.InstantInputStartRequest.Command?
) : SessionInfoInterface {

    override var hasTheLastEndRequestFailed: Boolean = false

    private val encodingUtils: EncodingUtilsImp = EncodingUtilsImp()

    /**
     * Property to keep track of what the text that should be entered on the device actually is, should always be utf8 encoded
     */
    override var text: String = text
        set(value) {
            // The field must be assigned before the size is computed, because the size is read
            // back through the text getter.
            field = value
            // 65001 is the UTF-8 code page
            currentSize = encodingUtils.calculateSize(
                65001,
                text
            )
        }

    /**
     * Property to keep track of what the current size of [text] is
     */
    override var currentSize: Int = currentSize
        /**
         * Changes only through the text setter; the constructor value is used as given until text
         * is first reassigned.
         */
        private set

    override suspend fun deviceFriendlyName() = InstantInputManager.delegate?.getFriendlyName(deviceId)

    override suspend fun deviceImageUrl() = InstantInputManager.delegate?.getImageUrl(deviceId)

    /**
     * Reports false when no delegate is set.
     */
    override suspend fun isDeviceConnected() = InstantInputManager.delegate?.isConnected(deviceId) ?: false
}
