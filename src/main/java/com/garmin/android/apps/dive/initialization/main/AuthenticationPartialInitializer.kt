/*
 * Sets up AuthenticationHelper in one pass. It builds consumer and endpoint bindings from string
 * resources, records the context, account identity, user agent and config, picks a preferences
 * store, then marks the helper initialized, copies environment and service name into AuthSession,
 * loads state, starts services and registers the startup listener. For the store it opens an
 * encrypted file, moves any legacy entries into it, and falls back to the legacy file on any
 * failure. A second call throws because of the initialized guard. It has no dependencies.
 */
package com.garmin.android.apps.dive.initialization.main

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import androidx.startup.Initializer
import app.auth3.AuthEndpoints
import app.auth3.MobileAuthConfig
import app.auth3.OAuth1ConnectConsumer
import app.mobileauth.AuthSession
import app.settings.picker.PickerBinding
import app.startup2.AppStartupListener
import app.useragent.UserAgentUtil
import app.util3.AuthMode
import app.util3.AuthenticationHelper
import app.auth2.LazyServiceProvider
import app.auth2.SignedInAccountStore
import app.auth2.SystemAccountManager
import com.garmin.android.apps.dive.R
import org.slf4j.Logger
import com.garmin.util.StringRetriever

class AuthenticationPartialInitializer : Initializer<Unit> {

    companion object {
        /**
         * Turns a null result from StringRetriever into "", so every consumer and endpoint below
         * gets a non-null string.
         */
        fun getStringOrEmpty(id: Int, context: Context): String {
            return StringRetriever.retrieve(id, context) ?: ""
        }
    }

    override fun create(context: Context) {
        // Each consumer takes a consecutive pair of ids: (0,1), (2,3), (4,5) and (6,7).
        val pondConsumer = OAuth1ConnectConsumer(
            getStringOrEmpty(0, context),
            getStringOrEmpty(1, context),
        )
        val bayConsumer = OAuth1ConnectConsumer(
            getStringOrEmpty(2, context),
            getStringOrEmpty(3, context),
        )
        val stagingConsumer = OAuth1ConnectConsumer(
            getStringOrEmpty(4, context),
            getStringOrEmpty(5, context),
        )
        val productionConsumer = OAuth1ConnectConsumer(
            getStringOrEmpty(6, context),
            getStringOrEmpty(7, context),
        )
        // Of the twelve slots, only the first, second, fourth and fifth are filled; the rest are
        // null.
        val pickerBinding = PickerBinding(
            pondConsumer,
            bayConsumer,
            null,
            stagingConsumer,
            productionConsumer,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )

        // The single string at id 8 backs all four AuthEndpoints, which sit in the same four slots
        // as the consumers above.
        val auth3ConfigUrl = getStringOrEmpty(8, context)
        val pickerBinding2 = PickerBinding(
            AuthEndpoints(auth3ConfigUrl),
            AuthEndpoints(auth3ConfigUrl),
            null,
            AuthEndpoints(auth3ConfigUrl),
            AuthEndpoints(auth3ConfigUrl),
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )

        // The flag becomes true only after the store is chosen. If anything throws between here
        // and there, the flag stays false and a later call repeats the whole setup.
        if (AuthenticationHelper.initialized) {
            throw IllegalAccessException("library already initialized")
        }
        AuthenticationHelper.LOG.debug("initializeCommon")
        AuthenticationHelper.context = context.applicationContext
        // The system account is of the type that account_authenticator.xml declares (the package
        // name) and is named after the app.
        SystemAccountManager.systemAccountPackageName = context.packageName
        SystemAccountManager.systemAccountName = context.getString(R.string.app_name)
        AuthenticationHelper.userAgent = UserAgentUtil.userAgent(context, "mobile-auth", "10.0.0")
        AuthenticationHelper.clientInfo = UserAgentUtil.clientInfo(context)
        // MobileAuthConfig takes the application context stored just above. Its environment and
        // serviceName are read back after initialization.
        AuthenticationHelper.config = MobileAuthConfig(AuthenticationHelper.context, pickerBinding, pickerBinding2)

        // Open the encrypted store and move any unencrypted entries into it; on failure fall back to the unencrypted store.
        val storageContext = AuthenticationHelper.context
        // The lazy delegate resolves the logger only when a message is first logged, so a clean
        // open with no legacy data never resolves it.
        val migrationLog by lazy { LazyServiceProvider.migrator() as Logger }
        // This is a var because a failed migration resets it to null, which sends the code to the
        // unencrypted fallback.
        var preferences: SharedPreferences? = try {
            EncryptedSharedPreferences.create(
                "mobile.auth.sec",
                MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                storageContext,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (e: Exception) {
            // Any exception while creating or opening the encrypted file, including one from
            // MasterKeys, yields null and leads to the fallback below.
            migrationLog.error("creating/opening encrypted file", e)
            null
        }
        if (preferences != null) {
            val legacyPreferences = storageContext.applicationContext.getSharedPreferences("mobile.auth", Context.MODE_PRIVATE)
            // Migration runs only when the legacy file has entries; otherwise the encrypted store
            // is used as it is.
            if (legacyPreferences.all.isNotEmpty()) {
                migrationLog.debug("needs migration TRUE")
                migrationLog.debug("migrate")
                val editor = preferences.edit()
                val entries = legacyPreferences.all
                migrationLog.debug("copy")
                val copied = try {
                    for ((key, value) in entries) {
                        when (value) {
                            // Null values go through putString as null. Any type not listed, such
                            // as a Set<String>, reaches the else branch and aborts the copy.
                            null, is String -> editor.putString(key, value as String?)
                            is Int -> editor.putInt(key, value)
                            is Boolean -> editor.putBoolean(key, value)
                            is Float -> editor.putFloat(key, value)
                            is Long -> editor.putLong(key, value)
                            else -> throw Exception("not handling type [$value]")
                        }
                    }
                    // The commit is synchronous, so copied is true only after the encrypted file
                    // has been written.
                    editor.commit()
                    true
                } catch (e: Exception) {
                    // Entries copied before the failure are committed anyway, then wiped by the
                    // clear on the failure path.
                    editor.commit()
                    migrationLog.error("copy", e)
                    false
                }
                if (!copied) {
                    // The encrypted store is emptied and dropped. The legacy file was never
                    // cleared, so its entries stay available to the fallback.
                    preferences.edit().clear().commit()
                    preferences = null
                } else {
                    // The legacy file is cleared only after a successful copy, and apply writes to
                    // disk asynchronously.
                    legacyPreferences.edit().clear().apply()
                    migrationLog.debug("success")
                }
            }
        }
        if (preferences != null) {
            SignedInAccountStore.prefs = preferences
        } else {
            // This fallback opens the same "mobile.auth" file that the migration reads from.
            SignedInAccountStore.prefs = storageContext.applicationContext.getSharedPreferences("mobile.auth", Context.MODE_PRIVATE)
            (LazyServiceProvider.sharedPrefsManager() as Logger).warn("fallbackToUnencrypted")
        }

        // The mode and flag are set before loadState and startServices, so both run with the
        // helper already marked initialized.
        AuthenticationHelper.authMode = AuthMode.DEFAULT
        AuthenticationHelper.initialized = true
        val authConfig = AuthenticationHelper.config
        AuthSession.environment = authConfig.environment
        AuthSession.serviceName = authConfig.serviceName
        AuthenticationHelper.loadState()
        AuthenticationHelper.startServices()
        // startupListener is an instance property set when the object is constructed, so it is
        // non-null here even though it is declared below.
        AuthenticationHelper.initialize(startupListener)
        AuthenticationHelper.LOG.debug("initialize complete")
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }


    /**
     * Each AuthenticationPartialInitializer instance owns its own listener, which create hands to
     * AuthenticationHelper.
     */
    val startupListener = AppStartupListener()
}
