/*
 * Base bottom sheet that chooses in onCreateView between a Compose screen that blocks the sheet
 * and an empty FrameLayout, then decides in onViewCreated whether to fill that frame. The Compose
 * screen is used only when the subclass implements GdprConsentSource, its consent is granted and a
 * GDPR delete is in progress, and isComposeView records which path was taken. On the frame path, a
 * consent type whose rule is required launches the consent intent through resultLauncher.
 * Otherwise attachContent adds the view from the subclass's createContentView to container.
 */
package com.garmin.android.apps.dive.ui.baseFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.garmin.android.apps.dive.ui.common.BlockedByGDPRDeleteIntent
import com.garmin.android.apps.dive.ui.tsb.divers.cards.CallbackDispatcher
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import consent2.ConsentStateMap
import app.gdpr.GdprConsentSource
import app.settings.bridge.SettingsBridge
import app.gdpr.GdprDeleteBlockedContent
import app.gdpr.GdprDeleteUtil
import app.dive.util3.AppLogger

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Set only on the FrameLayout paths of onCreateView, so it stays null when the Compose view is
     * shown and attachContent then does nothing.
     */
    var container: FrameLayout? = null

    /**
     * Registered in a property initializer because AndroidX allows registerForActivityResult only
     * before the fragment is created; results go to a CallbackDispatcher built from this fragment
     * and 19.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(this, 19))
    /**
     * Starts as true and is cleared only on the frame paths of onCreateView, so onViewCreated
     * relies on onCreateView having run first.
     */
    var isComposeView = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isComposeView) {
            return
        }

        val gdprSource = this as? GdprConsentSource ?: run {
            attachContent(savedInstanceState)
            return
        }

        val consentType = gdprSource.consentType

        if (consentType == null) {
            attachContent(savedInstanceState)
            return
        }

        // A consent type with no entry in ConsentStateMap is logged and treated as not required,
        // so the content is attached.
        val isRequired = ConsentStateMap.consentStates[consentType]?.isRequired()
            ?: run {
                AppLogger.warn("ConsentRuleManager", "No $consentType rule", null)
                false
            }

        // Ask for the missing consent before showing the content
        if (isRequired) {
            val intent: BlockedByGDPRDeleteIntent<*> = SettingsBridge.createUploadConsentIntent(
                requireContext(),
                consentType,
                true
            )
            resultLauncher.launch(intent)
            return
        }

        attachContent(savedInstanceState)
    }

    /**
     * Final so that every subclass goes through the consent and delete checks, and supplies its
     * layout through createContentView instead.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val gdprSource = this as? GdprConsentSource ?: run {
            isComposeView = false
            return FrameLayout(inflater.context).also { this.container = it }
        }

        // Example: consent granted with no delete in progress makes the second test true, so the
        // plain frame is returned.
        if (!gdprSource.isConsentGranted || !GdprDeleteUtil.isDeleteInProgress()) {
            isComposeView = false
            return FrameLayout(inflater.context).also { this.container = it }
        }

        val onDismiss = { dismiss() }
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Section 2 is the outermost level: the scaffold around the blocked-delete dialog.
                GdprDeleteBlockedContent(onDismiss, 2).invoke(currentComposer, 0)
            }
        }
    }

    fun attachContent(savedInstanceState: Bundle?) {
        val targetContainer = container ?: return
        val inflater = LayoutInflater.from(requireContext())
        val view =
            targetContainer.let { createContentView(inflater, it, savedInstanceState) }
        targetContainer.addView(view)
    }

    abstract fun createContentView(
        inflater: LayoutInflater,
        container: FrameLayout,
        savedInstanceState: Bundle?
    ): View
}
