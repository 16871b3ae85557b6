package app.gdpr

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.consent2.ConsentRepository
import consent2.ConsentStateMap
import app.dive.util3.AppLogger
import app.handler.MultiRoleHandler
import app.preferences.PreferencesUtil
import app.settings.bridge.SettingsBridge
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.BlockedByGDPRDeleteIntent
import com.garmin.android.apps.dive.ui.common.Consentable
import com.garmin.android.apps.dive.ui.more.settings.profile.data.UploadConsentActivity
import consent.repository.ConsentStatusHolder
import consent.repository.ConsentTypeId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Utility for checking GDPR Delete status and resolving blocked actions.
 */
object GdprDeleteUtil {

    /**
     * SupervisorJob keeps one failed background refresh from cancelling the scope, so later
     * refreshes can still launch.
     */
    private val scope = CoroutineScope(SupervisorJob())

    /**
     * Resolves the intent to launch for the given [BlockedByGDPRDeleteIntent].
     *
     * - If the intent is blocked and a delete is in progress, shows the delete-in-progress dialog
     *   and returns null.
     * - If the intent is [Consentable] and its consent rule is required, returns an intent to
     *   UploadConsentActivity with the original intent as its next page.
     * - Otherwise returns the original intent.
     */
    fun resolveBlockedIntent(
        context: Context,
        intent: BlockedByGDPRDeleteIntent<*>,
    ): Intent? {
        // The delete lookup happens only for blocked intents. An unblocked intent skips it even
        // while a delete is running.
        if (intent.isBlocked || (intent as? Consentable)?.isBlockedByGDPRDelete == true) {
            if (isDeleteInProgress()) {
                showDeleteInProgressDialog(context)
                return null
            }
        }
        if (intent is Consentable) {
            val consentType = intent.consentType
            val rule = ConsentStateMap.consentStates[consentType]
            val isRequired = if (rule != null) {
                rule.isRequired()
            } else {
                AppLogger.warn2("ConsentRuleManager", "No $consentType rule", null)
                false
            }
            // If consent is not required, or there is no rule for the type, the original intent
            // goes ahead unchanged.
            if (isRequired.not()) {
                return intent
            }
            // The original intent is carried as the next page of the consent-screen intent.
            val uploadIntent = SettingsBridge.createUploadConsentIntent(
                context,
                intent.consentType,
                true,
                nextActivityIntentParcelable = intent,
            )
            return uploadIntent
        } else {
            return intent
        }
    }


    /**
     * Whether a GDPR delete is in progress for this user (IN_PROGRESS or CONFIRMED, or forced by
     * the override preference). When no delete is in progress, the delete card's dismissal time is
     * cleared.
     *
     * @return true if delete is in progress, false otherwise or on failure
     */
    fun isDeleteInProgress(): Boolean {
        var isDeleteInProgress = false
        try {
            val consentypes =
                listOf(ConsentTypeId.DI_CONNECT_UPLOAD)
                    .associateWith { consentid -> ConsentRepository.getConsentPrefs().getConsentStatus(consentid) }
            // A null status counts as no delete in progress. This early return also skips setting
            // the delete-card preference.
            val consent_upload_status = consentypes[ConsentTypeId.DI_CONNECT_UPLOAD] ?: return false
            val inProgress =
                listOf(ConsentStatusHolder.IN_PROGRESS, ConsentStatusHolder.CONFIRMED)
                    .contains(consent_upload_status.deleteStatus) ||
                        PreferencesUtil.getBooleanPreference("gdprDeleteInProgressOverride", true) == true
            if (!inProgress) {
                // Every check that finds no delete in progress also clears the delete card's
                // dismissal time, so a later delete shows the card again.
                PreferencesUtil.removePreference("doNotShowDeleteCardAgain", true)
            }
            isDeleteInProgress = inProgress
        } catch (e: Exception) {
            // Any failure during the lookup leaves the result false, so callers proceed as if no
            // delete is running.
            AppLogger.error2(
                "GDPRDeleteUtil",
                "Failed to fetch user roles. Defaulting to deletion not in progress",
                null,
            )
        }

        return isDeleteInProgress
    }

    /**
     * Shows the delete-in-progress dialog and refreshes the upload consent status in the background.
     */
    fun showDeleteInProgressDialog(context: Context) {
        MultiRoleHandler(
            context,
            null,
            context.getString(R.string.ui_common_warning_title),
            context.getString(R.string.ui_common_message_delete_in_progress)
        )
        // The refresh runs detached from the caller, and the dialog does not wait for it.
        scope.launch { RefreshConsentTask()() }
    }

    /**
     * Checks a possibly blocked intent in the lifecycle scope. Shows the delete-in-progress dialog
     * when a delete is in progress; otherwise invokes [onBlockedIntent] with the consentable when
     * its consent is required, or [onBlocked] when it is not.
     */
    fun launchBlockedCheck(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        blockedByGdprDeleteIntent: Intent,
        onBlocked: () -> Unit,
        onBlockedIntent: (Consentable) -> Unit,
    ) {
        // lifecycleScope cancels this when the owner is destroyed, and then neither callback runs.
        lifecycleOwner.lifecycleScope.launch {
            BlockedIntentLauncher(
                blockedByGdprDeleteIntent,
                context,
                onBlocked,
                onBlockedIntent
            )()
        }
    }
}
