/*
 * Asks the companion capability to set a watch face grid settings value and parses the reply. When
 * the capability is null, the null response is passed to parseSettingsResponse unchanged.
 */
package settings.list

import android.content.Context
import app.welnonix.init.WelnoNixInitializer
import app.util5.AppHelpers
import app.message.DeviceSettingsResponse

internal object ResponseFetcher {
    suspend fun fetchResponse(context: Context, categoryId: Int, id: Int, sectionId: Int): DeviceSettingsResponse? {
        val response = WelnoNixInitializer.companionCapability
            ?.setWatchFaceGridSettingsDataValue(categoryId, id, sectionId)
        return AppHelpers.parseSettingsResponse(context, response)
    }
}
