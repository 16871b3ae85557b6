/*
 * Builds the account data-deletion page address for the current locale and service config, then
 * tries to turn it into a signed-in URL. Whichever URL it ends up with is posted to the view
 * model's saveStatus, where the profile screen's observer opens it.
 */
package app.click

import com.garmin.android.apps.dive.ui.profile.EditProfileViewModel
import app.dive.util3.SsoUtil
import app.dive.util3.ServerResponse
import app.util4.TextUtils2.getDefaultLocaleName
import app.util8.ComposeHelpers

class DeleteAccountUrlCoroutine(private val viewModel: EditProfileViewModel) {
    suspend fun run() {
        // The path segment uses hyphens, so an underscore-separated name such as en_US becomes
        // en-US.
        val userAgent = getDefaultLocaleName().replace('_', '-')
        val serviceConfig = SsoUtil.getServiceConfig()
        val amm = serviceConfig.ordinal
        // The host is chosen by the service config's enum position: positions 0 and 1 get their
        // own hosts, and every later position uses the development host.
        val domain = when (amm) {
            0 -> "acme.example"
            1 -> "acme-cn.example"
            else -> "dev.acme.example"
        }
        val uri = "https://www." + domain + "/" + userAgent + "/account/datamanagement/deletedata/"
        try {
            val authenticatedUrl = SsoUtil.buildLoginUrl(uri)
            // postValue can be called from this background coroutine, and LiveData delivers the
            // value to observers on the main thread.
            viewModel.saveStatus.postValue(ServerResponse(authenticatedUrl as String))
        } catch (e: Exception) {
            ComposeHelpers.logError(
                "Couldn't get authenticated account deletion URL. ", e.message, "EditProfileViewModel", null
            )
            // Fall back to the plain deletion page when authentication fails
            viewModel.saveStatus.postValue(ServerResponse(uri))
        }
    }
}
