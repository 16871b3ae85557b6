/*
 * Builds the sign-in library's settings from Android resources when it is constructed and exposes
 * them as typed flags, strings and environment sets. The init block runs readConfigFromXML, which
 * checks theme, orientation, credential types, environments and blur opacity in that order. It
 * throws IllegalArgumentException at the first bad value, so a broken resource file fails the
 * constructor. It then fills the display flags. The two PickerBinding objects passed in are
 * checked for an entry for each supported environment, and the convenience getters query them
 * later. equals and hashCode look only at the constructor arguments.
 */
package app.auth3

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Build
import app.settings.picker.PickerBinding
import com.garmin.android.library.mobileauth.R
import java.util.Locale

/**
 * Reads the file res/values/mobile_auth_config.xml and holds the app's settings from it.
 * Nothing is read when running under JUnit.
 */
class MobileAuthConfig(val context: Context,
                       val oAuth1ConnectConsumerConfig: PickerBinding?,
                       val oAuth2DIClientConfig: PickerBinding?) {
    //credential types enabled in the config
    var isOAuth1ConnectEnabled = false
        /**
         * Only readConfigFromXML sets these three flags, from the sso_credentials array;
         * isCredentialEnabled maps each AuthType to one of them.
         */
        private set
    var isOAuth2DIEnabled = false
        private set
    var isOAuth2ITEnabled = false
        private set

    /**
     * Set only when OAUTH2_IT is among the credentials, so it stays null for apps that do not
     * enable it.
     */
    var oAuth2ITClientId: String? = null

    //environment stuff
    var styleEnvironments: HashMap<String, String>? = null

    /**
     * Left uninitialized when the resources are not read; reading it directly then throws
     * UninitializedPropertyAccessException, which is why the environment getter checks
     * isInitialized first.
     */
    lateinit var appSupportedEnvironments: LinkedHashSet<Environment2>

    //theme stuff
    var title = ""
    /** Title of the delete-account web page. */
    val deleteAccountTitle: String
        get() = context.getString(R.string.edit_profile_delete_account)
    /**
     * These initial values stay in effect only when the resources are skipped; otherwise each one
     * is overwritten from its string resource.
     */
    var showSignUp = false
    var showForgotPassword = false
    var showRememberMe = false
    var showBackButton = true
    var showHeader = true
    var showSocialLogin = false
    var showTermsLink = false
    var showHelpLink = false
    var showLanguageSelector = false
    var showCancelButton = false
    var showLogo = false
    /**
     * Replaced by a computed ARGB colour once the blur opacity has been read and checked.
     */
    var backgroundColor = 70
    var backgroundImages: TypedArray? = null
    var showBanner = false

    //auto fill
    var isAutoFillEnabled = false
    /**
     * Has a private setter like the credential flags, so only the resource read can turn it on.
     */
    var isBiometricEnabled = false
        private set

    //locale stuff
    var supportedLocales: HashSet<String>? = null
    /**
     * Besides the theme itself, this picks the black or white base of backgroundColor, so it must
     * be set before the colour is built.
     */
    var isDarkTheme = true
        private set
    var isPortrait = true
        private set
    var subtitle = ""
    var primaryButtonText = ""
    var secondaryButtonText = ""
    var showErrorDialog = false
    var privacyPolicyEnumName: String? = null
    var showFooter = true
    var showPrivacyLink = false

    //account creation and consent
    var globalOptInShown = false
    var showConnectLegalAge = false
    var appConsentIDs: List<String> = emptyList()
    // Legal documents open read-only in the app instead of launching their links externally.
    var legalDocsReadOnly = false

    /** The environment a session starts in: the first one the app supports, null before the resources are read. */
    val environment: Environment2?
        get() = if (::appSupportedEnvironments.isInitialized) appSupportedEnvironments.firstOrNull() else null

    /** The service name that the sign-in requests go out under, as in the user agent. */
    val serviceName: String
        get() = "mobile-auth"

    /**
     * Reading in init means every instance is either fully checked or never finishes construction.
     */
    init {
        readConfigFromXML()
    }

    private fun readConfigFromXML() {
        // The whole read is guarded by the manufacturer string, so a "JUnit" build leaves every
        // property at its initializer value.
        if (Build.MANUFACTURER != "JUnit") {

            context.resources.apply {
                primaryButtonText = getString(R.string.primary_button_text)
                secondaryButtonText = getString(R.string.secondary_button_text)

                //dark theme?
                val ssoTheme = getString(R.string.sso_theme)
                var themeConfiguration: Boolean
                // The match is case sensitive: "Dark" or "dark" reaches the else branch and
                // throws.
                themeConfiguration = when {
                    ssoTheme.equals("DARK") -> {
                        true
                    }
                    ssoTheme.equals("LIGHT") -> {
                        false
                    }
                    else -> {
                        //user needs to fix mobile_auth_config.xml and rebuild app
                        throw IllegalArgumentException("mobile_auth_config.xml specifies and invalid 'ssoTheme' value, valid values DARK, LIGHT (case sensitive)")
                    }
                }
                isDarkTheme = themeConfiguration

                //portrait or landscape
                val ssoScreenOrientation = getString(R.string.sso_screen_orientation)
                // The same local is reused for orientation, with PORTRAIT mapping to true and
                // LANDSCAPE to false.
                themeConfiguration = when {
                    ssoScreenOrientation == "LANDSCAPE" -> {
                        false
                    }
                    ssoScreenOrientation == "PORTRAIT" -> {
                        true
                    }
                    else -> {
                        //user needs to fix mobile_auth_config.xml and rebuild app
                        throw IllegalArgumentException("mobile_auth_config.xml specifies and invalid 'ssoScreenOrientation' value, valid values %s, %s (case sensitive)".format("PORTRAIT", "LANDSCAPE"))
                    }
                }
                isPortrait = themeConfiguration

                //authentication types
                val ssoAuthCredentials = getStringArray(R.array.sso_credentials)
                // An empty array gets its own message; a non-empty array with no known key is
                // caught by the next check instead.
                if (ssoAuthCredentials.size == 0) {
                    throw IllegalArgumentException("mobile_auth_config.xml is missing 'ssoCredentials' entries")
                }
                isOAuth1ConnectEnabled = ssoAuthCredentials.contains(AuthType.OAUTH1_CONNECT.key)
                isOAuth2DIEnabled = ssoAuthCredentials.contains(AuthType.OAUTH2_DI.key)
                isOAuth2ITEnabled = ssoAuthCredentials.contains(AuthType.OAUTH2_IT.key)

                // Keys are compared exactly against AuthType keys, so an entry in the wrong case
                // enables nothing.
                if (!(isOAuth1ConnectEnabled || isOAuth2DIEnabled || isOAuth2ITEnabled)) {
                    //user needs to fix mobile_auth_config.xml and rebuild app
                    throw IllegalArgumentException("mobile_auth_config.xml specifies invalid 'ssoCredentials' value, valid values are ${AuthType.values().joinToString { it.key }} (case sensitive)")
                }
                // OAuth1 on its own is rejected: any config that enables it must also list DI.
                if (isOAuth1ConnectEnabled && !isOAuth2DIEnabled) {
                    throw IllegalArgumentException("mobile_auth_config.xml specifies 'ssoCredentials' value '${AuthType.OAUTH1_CONNECT.key}' but not '${AuthType.OAUTH2_DI.key}', apps using this version of the library must support DI OAuth2")
                }
                if (isOAuth2ITEnabled) {
                    oAuth2ITClientId = getString(R.string.oauth2_key)
                    // The read value is compared with the literal "ssoOAuth2ITClientID", and a
                    // match throws, so the resource must be given a different value.
                    if (oAuth2ITClientId == "ssoOAuth2ITClientID") {
                        throw IllegalArgumentException("mobile_auth_config.xml specifies 'ssoCredentials' value '" + AuthType.OAUTH2_IT.key + "' but has not defined its own value for key 'ssoOAuth2ITClientID'")
                    }
                }

                //environment selection and configuration
                val ssoEnvironmentStrings = getStringArray(R.array.sso_environments)
                // Both environment arrays must be non-empty before any parsing starts.
                if (ssoEnvironmentStrings.size == 0) {
                    throw IllegalArgumentException("mobile_auth_config.xml is missing 'ssoStyleEnv' entries")
                }

                val ssoAppSupportedEnvironmentStrings = getStringArray(R.array.sso_app_supported_environments)
                if (ssoAppSupportedEnvironmentStrings.size == 0) {
                    throw IllegalArgumentException("mobile_auth_config.xml is missing 'ssoAppSupportedEnvironments' entries")
                }

                //each entry is 'env,style'
                styleEnvironments = HashMap(ssoEnvironmentStrings.size)
                // Style entries are parsed before the supported-environment loop because that loop
                // looks each key up in this map. For example, an entry "PROD,dark" maps PROD to
                // dark.
                ssoEnvironmentStrings.forEach { ssoEnvironment ->
                    val configStringParts = ssoEnvironment.split(",")
                    try {
                        // An entry with no comma has no index 1, so it is skipped without an
                        // error. Extra commas are ignored beyond the second field.
                        styleEnvironments!![configStringParts[0]] = configStringParts[1]
                    } catch (e: IndexOutOfBoundsException) {
                        //todo - log this
                    }
                }
                // A LinkedHashSet keeps the resource order, which makes the first listed
                // environment the default, and it drops repeated keys.
                val tempSet = LinkedHashSet<Environment2>(ssoAppSupportedEnvironmentStrings.size)
                ssoAppSupportedEnvironmentStrings.forEach { environmentKeyString ->
                    val supportedEnvironment: Environment2
                    try {
                        // The raw string must match an Environment2 name exactly; any failure is
                        // rethrown as IllegalArgumentException carrying the bad value and the
                        // cause's stack trace.
                        supportedEnvironment = Environment2.valueOf(environmentKeyString)
                        tempSet.add(supportedEnvironment)
                    } catch (t: Throwable) {
                        throw IllegalArgumentException("mobile_auth_config.xml specifies 'ssoAppSupportedEnvironments' but contains invalid value [$environmentKeyString], see GarminEnvironment.kt for valid values\n${t.stackTraceToString()}")
                    }
                    // The lookup result is thrown away; the call only proves that the binding has
                    // an entry for this environment.
                    if (isOAuth1ConnectEnabled) {
                        //throws IllegalArgumentException if no 'OAuth1ConnectConsumerConfig'
                        oAuth1ConnectConsumerConfig!!.getEndpointFor(supportedEnvironment)
                            ?: throw IllegalArgumentException("mobile_auth_config.xml contains 'ssoAppSupportedEnvironments' [$environmentKeyString], but not a matching 'OAuth1ConnectConsumerConfig' entry")
                    }
                    // The DI binding gets the same per-environment check as the OAuth1 binding.
                    if (isOAuth2DIEnabled) {
                        //throws IllegalArgumentException if no 'OAuth2DIClientConfig'
                        oAuth2DIClientConfig!!.getCredentialsFor(supportedEnvironment)
                            ?: throw IllegalArgumentException("mobile_auth_config.xml contains 'ssoAppSupportedEnvironments' [$environmentKeyString], but not a matching 'OAuth2DIClientConfig' entry")
                    }

                    //throws IllegalArgumentException if no 'ssoStyleEnv' entry
                    if (styleEnvironments!!.containsKey(environmentKeyString).not()) {
                        // Every supported environment also needs a style entry, so an environment
                        // listed only in ssoAppSupportedEnvironments fails here.
                        throw IllegalArgumentException("mobile_auth_config.xml contains 'ssoAppSupportedEnvironments' [$environmentKeyString], but not a matching 'ssoStyleEnv' entry")
                    }
                }
                // Assigned only after every entry has passed, so a failed check never leaves a
                // partly filled set behind.
                appSupportedEnvironments = tempSet

                //background image blur in percent
                val bluredImageOpacity = getInteger(R.integer.sso_background_image_blur_opacity_percent)
                // The 50 to 85 range keeps the computed alpha between 127 and 216, so its hex form
                // always has two digits.
                if (bluredImageOpacity < 50 || bluredImageOpacity > 85) {
                    //user needs to fix mobile_auth_config.xml and rebuild app
                    throw IllegalArgumentException("mobile_auth_config.xml specifies 'ssoBackgroundImageBlurOpacityPercent' value '$bluredImageOpacity', valid values 50-85")
                }
                // Worked example: 80 gives 80*255/100 = 204, which is "CC" in hex.
                val alphaByte = Integer.toHexString(bluredImageOpacity * 255 / 100).uppercase(Locale.ENGLISH)
                // That alpha goes in front of black or white, so 80 percent in the dark theme
                // becomes parseColor("#CC000000").
                backgroundColor = Color.parseColor("#" + alphaByte + (if (isDarkTheme) "000000" else "FFFFFF"))

                // The TypedArray from obtainTypedArray is stored as is for later reads of the
                // image list.
                backgroundImages = obtainTypedArray(R.array.background_images)

                //theme module
                title = context.resources.getString(R.string.title)
                // Each flag is true only for the text "true" in any case: "TRUE" enables it, while
                // "yes" or "1" leaves it false.
                showSignUp = (getString(R.string.show_sign_up)).equals("true", ignoreCase = true)
                showForgotPassword = (getString(R.string.show_forgot_password)).equals("true", ignoreCase = true)
                showRememberMe = (getString(R.string.show_remember_me)).equals("true", ignoreCase = true)
                showBackButton = (getString(R.string.show_back_button)).equals("true", ignoreCase = true)
                showHeader = (getString(R.string.show_header)).equals("true", ignoreCase = true)
                showSocialLogin = (getString(R.string.show_social_login)).equals("true", ignoreCase = true)
                showTermsLink = (getString(R.string.show_terms_link)).equals("true", ignoreCase = true)
                showPrivacyLink = (getString(R.string.show_privacy_link)).equals("true", ignoreCase = true)
                showHelpLink = (getString(R.string.show_help_link)).equals("true", ignoreCase = true)
                showLanguageSelector = (getString(R.string.show_language_selector)).equals("true", ignoreCase = true)
                showCancelButton = (getString(R.string.show_cancel_button)).equals("true", ignoreCase = true)
                showLogo = (getString(R.string.sso_header_show_sso_app_logo)).equals("true", ignoreCase = true)
                showBanner = (getString(R.string.sso_header_show_app_title)).equals("true", ignoreCase = true)
                subtitle = context.resources.getString(R.string.sub_title)
                // This stores the resource text unchanged; no check is made here.
                privacyPolicyEnumName = getString(R.string.privacy_policy_url)
                isAutoFillEnabled = (getString(R.string.auto_fill_enabled)).equals("true", ignoreCase = true)
                isBiometricEnabled = (getString(R.string.biometric_enabled)).equals("true", ignoreCase = true)

                //locale stuff
                val localesArray = getStringArray(R.array.locales)
                // Converting to a set drops repeated locale strings and loses their order.
                val supportedLocalesTemp: HashSet<String> = localesArray.toHashSet()
                supportedLocales = supportedLocalesTemp

                showErrorDialog = (getString(R.string.show_error_dialog)).equals("true", ignoreCase = true)
                showFooter = (getString(R.string.show_footer)).equals("true", ignoreCase = true)
                globalOptInShown = (getString(R.string.global_opt_in_shown)).equals("true", ignoreCase = true)
                showConnectLegalAge = (getString(R.string.show_connect_legal_age)).equals("true", ignoreCase = true)
                // Unlike the locales, consent IDs keep their resource order and any repeats.
                appConsentIDs = getStringArray(R.array.app_consent_ids).toList()
                legalDocsReadOnly = (getString(R.string.legal_docs_read_only)).equals("true", ignoreCase = true)
            }
        }
    }

    //convenience getters
    fun getOAuth1ConnectConfig(environment: Environment2): OAuth1ConnectConsumer? {
        // Returns null when no binding was passed in or when it has no entry for the environment.
        return oAuth1ConnectConsumerConfig?.getEndpointFor(environment)
    }

    fun getOAuth2DIClientConfig(environment: Environment2): AuthEndpoints? {
        // Returns null in the same two cases as the OAuth1 getter.
        return oAuth2DIClientConfig?.getCredentialsFor(environment)
    }

    /**
     * The when has no else branch, so adding an AuthType value means adding a branch here before
     * the code compiles.
     */
    fun isCredentialEnabled(authType: AuthType): Boolean {
        return when (authType) {
            AuthType.OAUTH1_CONNECT -> isOAuth1ConnectEnabled
            AuthType.OAUTH2_DI -> isOAuth2DIEnabled
            AuthType.OAUTH2_IT -> isOAuth2ITEnabled
        }
    }

    /**
     * Two configs are equal when they share the context and both bindings, with no comparison of
     * the flags read from resources.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MobileAuthConfig) return false
        if (context != other.context) return false
        if (oAuth1ConnectConsumerConfig != other.oAuth1ConnectConsumerConfig) return false
        if (oAuth2DIClientConfig != other.oAuth2DIClientConfig) return false
        return true
    }

    /**
     * Uses the same three fields as equals, so equal configs hash the same; a null binding adds 0.
     */
    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + oAuth1ConnectConsumerConfig.hashCode()
        result = 31 * result + oAuth2DIClientConfig.hashCode()
        result = 31 * result + false.hashCode()
        return result
    }

    /**
     * Prints the context and the two bindings, followed by a fixed trailing field.
     */
    override fun toString(): String {
        return "MobileAuthConfig(context=$context, oAuth1ConnectConsumerConfig=$oAuth1ConnectConsumerConfig, oAuth2DIClientConfig=$oAuth2DIClientConfig, isAPKForChinaMarket=false)"
    }


}
