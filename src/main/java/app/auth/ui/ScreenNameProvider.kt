/*
 * Creates a named logger on demand. Each shared instance in the companion object holds a kind, and
 * invoke maps that kind to a screen name for Utils2.createLogger, calling it on every invoke.
 * Kinds 0 to 6 have their own names; 7 and any other value fall through to the TermsOfUseFrag
 * name.
 */
package app.auth.ui

import org.slf4j.Logger as Logger2
import app.util3.Utils2

class ScreenNameProvider(private val kind: Int) : () -> Logger2 {
    companion object {
        @JvmField
        val AUTHENTICATION_ACTIVITY = ScreenNameProvider(0)

        @JvmField
        val CHINA_PRIVACY_CONSENT = ScreenNameProvider(1)

        @JvmField
        val CONTINUE_AS = ScreenNameProvider(2)

        @JvmField
        val DELETE_ACCOUNT = ScreenNameProvider(3)

        @JvmField
        val ABSTRACT_WEB = ScreenNameProvider(4)

        @JvmField
        val BG_BLUR = ScreenNameProvider(5)

        @JvmField
        val SWITCH_ENVIRONMENT = ScreenNameProvider(6)

        @JvmField
        val TERMS_OF_USE = ScreenNameProvider(7)
    }

    override fun invoke(): Logger2 {
        return when (kind) {
            0 -> Utils2.createLogger("AuthenticationActivity")
            1 -> Utils2.createLogger("ChinaPrivacyConsentFrag")
            2 -> Utils2.createLogger("ContinueAsFrag")
            3 -> Utils2.createLogger("DeleteAccountActivity")
            4 -> Utils2.createLogger("AbstractWebFrag")
            5 -> Utils2.createLogger("BgBlurCapableFrag")
            6 -> Utils2.createLogger("SwitchEnvironmentActivity")
            else -> Utils2.createLogger("TermsOfUseFrag")
        }
    }
}
