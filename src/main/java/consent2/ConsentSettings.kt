package consent2

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import app.adapters.AppHelpers
import app.auth3.Environment2
import app.consent2.ConsentAppDelegate
import app.consent2.ConsentEnvironment
import app.consent2.GcAuthData
import app.dive.util3.SsoUtil
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gc.api.GcUserProfileApi
import consent.repository.ConsentTypeId
import kotlinx.coroutines.coroutineScope

/**
 * Application's delegate for the consent service.
 */
class ConsentSettings : ConsentAppDelegate {

    /**
     * Falls back to the display name when the profile call returns no email address.
     */
    override suspend fun fetchUserEmail(): String =
        GcUserProfileApi.getUserEmail().await()?.emailAddress ?: SsoUtil.getDisplayName().orEmpty()

    /**
     * Any environment other than PROD, CHINA or TEST maps to PROD, so production is the default.
     */
    override fun getEnvironment(): ConsentEnvironment =
        when (AuthenticationHelper.getPreferredUserEnvironment()) {
            Environment2.PROD -> ConsentEnvironment.PROD
            Environment2.CHINA -> ConsentEnvironment.CHINA
            Environment2.TEST -> ConsentEnvironment.TEST
            else -> ConsentEnvironment.PROD
        }

    /**
     * The context and consent type are not used; the URI comes from the app context's package
     * name.
     */
    override fun getConsentUri(context: Context, consentTypeId: ConsentTypeId): Uri {
        // Same drawable resource id for every consent type
        return Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                    AppHelpers.getAppContext().packageName + "/" + R.drawable.consent_header_image_p17
        )
    }

    /** The account's DI OAuth2 credentials, or null when they can't be had. */
    suspend fun requestOAuth2DIData() = SsoUtil.fetchDiOAuth2Credentials()

    /** The OAuth1 and OAuth2 credentials, read together by [OAuthConnectCoroutine]. */
    override suspend fun getGcAuthData(): GcAuthData = coroutineScope {
        with(OAuthConnectCoroutine(this@ConsentSettings)) { invoke() }
    }
}
