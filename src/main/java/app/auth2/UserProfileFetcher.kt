/*
 * Turns a user profile response's JSON into an AccountState and delivers it to a ResponseEmitter
 * as an ExchangeSource. subscribe reads the profile ID, display name, tester role, GUID, avatar
 * URL and full name from jsonStr. It combines them with the OAuth1 connect, OAuth2 DI and MFA
 * token data given to the constructor and marks the account as system-account managed. Any failure
 * while parsing or building is passed to dependencies.preferencesLazy.value.error and then to
 * onFailure.
 */
package app.auth2

import android.text.TextUtils
import analytics.sendMobAuthEvent
import app.auth3.AccountState
import app.auth3.ConnectData
import app.auth3.Credentials
import app.auth3.Environment2
import app.auth3.GCUserProfileRetrieverResponse
import app.auth3.MfaTokenData
import app.auth.response.ResponseEmitter
import app.consent3.ConsentPrefsStore
import events.MobileAuthEvent
import events.ErrorKey
import app.util3.AuthMode
import com.garmin.android.library.mobileauth.model.OAuth1ConnectData
import com.garmin.android.library.mobileauth.model.OAuth2DIData
import org.json.JSONObject
import exchange.ExchangeSource

class UserProfileFetcher(
    val result: GCUserProfileRetrieverResponse,
    val dependencies: ConsentPrefsStore,
    val connectData: OAuth1ConnectData?,
    val diData: OAuth2DIData?,
    val environment: Environment2,
    val config: MfaTokenData?,
) : ExchangeSource {

    override fun subscribe(emitter: ResponseEmitter) {

        val oAuth1ConnectData = this.connectData
        val oAuth2DIData = this.diData
        val mfaTokenData = this.config
        val gcUserProfileRetrieverResponse = this.result
        val mode = AuthMode.DEFAULT
        val environment = this.environment

        try {
            // use `optJSONArray` instead of `getJSONArray` as
            // the former returns 'null' (without throwing an exception) on findings no key/value pair
            val userRoles = JSONObject(gcUserProfileRetrieverResponse.jsonStr).optJSONArray("userRoles")

            // The role check searches the array's JSON text for the substring, and a missing
            // userRoles array gives false.
            val mbTester = if (userRoles != null)
                userRoles.toString().contains("ROLE_MBTESTER")
            else
                false

            val json = JSONObject(gcUserProfileRetrieverResponse.jsonStr)
            // A missing profileId falls back to the text 0 and so to ID 0; a non-numeric value
            // makes toLong throw NumberFormatException, which ends in onFailure.
            val connectData = ConnectData(
                userProfileID = json.optString("profileId", "0").toLong(),
                userDisplayNameID = json.optString("displayName", ""),
                userHasMBTesterRole = mbTester
            )
            // getString throws when the GUID key is missing, so such a response fails the whole
            // fetch. An empty GUID still passes here and is only reported further down.
            val guid = json.getString("garminGUID")
            // When the key is missing, optString returns the default text null, and a value that
            // reads null is treated the same way. Both become an empty string, which the
            // AccountState step turns into a null image URL.
            val avatarImageUrl = json.optString("profileImageUrlMedium", "null").let {
                if (it == "null") ""
                else it
            }
            val fullName = json.optString("userProfileFullName", "")

            val accountState = AccountState(
                environment = environment,
                customerGUID = guid,
                customerName = fullName,
                customerImageURL = avatarImageUrl.let {
                    if (it.isEmpty()) null
                    else it
                },
                connectData = connectData,
                credentials = Credentials(
                    oAuth1ConnectData = oAuth1ConnectData,
                    oAuth2DIData = oAuth2DIData
                ),
                isSystemAcctManaged = true,
                mfaTokenData = mfaTokenData
            )

            // An empty GUID still produces an account. It only sends an analytics event that
            // carries the response URL as its source.
            if (TextUtils.isEmpty(guid))
                sendMobAuthEvent(
                    MobileAuthEvent.NULL_OR_EMPTY_GUID,
                    mapOf(
                        ErrorKey.SOURCE to gcUserProfileRetrieverResponse.url.toString()
                    )
                )

            emitter.onSuccess(accountState)
        } catch (e: Throwable) {
            dependencies.preferencesLazy.value.error("", e)

            emitter.onFailure(e)
        }

    }

}
