package app.dive.util

import com.garmin.android.apps.dive.util.updates.UpdateManager.UpdateData
import messages.Message2

/** Turns a device software message into the update that the update screen shows and installs. */
object UpdateDataMapper {
    /**
     * Part number, version and size come from the message's metadata; the change log becomes the
     * release notes, one entry a line. The file is not downloaded yet, so it is null.
     */
    @JvmStatic
    fun toUpdateData(message: Message2): UpdateData {
        val metaData = message.metaData
        return UpdateData(
            metaData?.partNumber ?: "",
            metaData?.version ?: message.firmwareVersion ?: "",
            null,
            metaData?.changeLog?.joinToString("\n"),
            metaData?.fileSize
        )
    }
}
