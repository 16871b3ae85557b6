/*
 * Shows a themed compose sheet listing four privacy levels, with the one passed in the arguments
 * checked, and reports the chosen level back to the caller. Picking the current level just
 * dismisses the sheet. For the two Set result types a new pick is returned at once. For the two
 * Save result types it is stored on the view model and a save is launched in the view model's
 * scope. onViewCreated collects the view model's privacyState with PrivacySaveResultCollector,
 * which posts the fragment result and dismisses once a non-null value arrives; the level and
 * result type are re-read from the arguments on every access.
 */
package com.garmin.android.apps.dive.ui.divelogs

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.DismissableSheetHostFragment
import com.garmin.android.apps.dive.ui.common.compose.components.SimpleSelectSheetItem
import com.garmin.android.apps.dive.ui.common.compose.components.SimpleSelectSheetScreen
import consent.repository.ConsentTypeId
import app.dive.util.CommonUtils
import app.gdpr.GdprConsentSource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.ui.compose.DiveTheme

/**
 * Bottom sheet for picking a privacy level. The choice is returned as a fragment result under
 * "EditFenveTixPrivacyFragment" with key "PrivacyTypeKey". Requires a "StateKey" ResultType
 * argument.
 */
class EditPrivacyFragment : DismissableSheetHostFragment(), GdprConsentSource {

    /**
     * Scoped to this fragment through viewModels(), so the launched save and its state outlive
     * configuration changes of the view.
     */
    val viewModel: EditPrivacyViewModel by viewModels()

    val fullHeight: Boolean = true

    override fun createContentView(
        inflater: LayoutInflater,
        container: FrameLayout,
        savedInstanceState: Bundle?
    ): View {
        // Wraps the inflater's context in the sheet theme so the compose content resolves its
        // resources against that theme.
        val view = ComposeView(ContextThemeWrapper(inflater.context, R.style.Theme_Garmin_Base_Sheet))
        // Disposes the composition when the view tree's lifecycle is destroyed, tying it to the
        // fragment's view rather than the window.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Badge results offer "Following" where dive logs offer "Subscribers"
        val items = listOfNotNull(
            PrivacyTypeKey.Private,
            if (resultType.isBadgesResult) PrivacyTypeKey.Following else PrivacyTypeKey.Subscribers,
            PrivacyTypeKey.Groups,
            PrivacyTypeKey.Public
        ).map { privacyTypeKey ->
            SimpleSelectSheetItem(
                privacyTypeKey.name,
                privacyTypeKey.getTitle(view.context),
                privacyTypeKey.getDescription(view.context),
                privacyTypeKey.getIconRes(),
                this.privacyTypeKey == privacyTypeKey
            )
        }
        // The items are built once per view; their checked flag compares each level with the
        // argument, not with later picks.
        view.setContent {
            ContentView(view.context.getString(R.string.privacy), items)
        }
        return view
    }

    @Composable
    fun ContentView(title: String, items: List<SimpleSelectSheetItem>) {
        DiveTheme {
            // Item ids are enum names, so valueOf maps a selection back to its level.
            SimpleSelectSheetScreen(
                title = title,
                items = items,
                onSelect = { onPrivacyTypeSelected(this, PrivacyTypeKey.valueOf(it.id)) }
            )
        }
    }

    /**
     * No consent type applies to this sheet.
     */
    override val consentType: ConsentTypeId?
        get() = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        CommonUtils.launchInViewLifecycle(
            this,
            viewModel.privacyState,
            com.garmin.android.apps.dive.ui.divelogs.PrivacySaveResultCollector(this)
        )
    }

    /**
     * The serial names give lower-case wire values, such as "public" for Public.
     */
    @Serializable
    enum class PrivacyTypeKey {
        @SerialName("public") Public,
        @SerialName("following") Following,
        @SerialName("subscribers") Subscribers,
        @SerialName("groups") Groups,
        @SerialName("private") Private;

        /**
         * Subscribers and Following share the followers title, description and icon, so the two
         * levels look alike in the sheet.
         */
        fun getTitle(context: Context): String = context.getString(
            when (this) {
                Public -> R.string.share_dialog_privacy_public_title
                Subscribers, Following -> R.string.share_dialog_privacy_followers_title
                Groups -> R.string.share_dialog_privacy_groups_title
                Private -> R.string.share_dialog_privacy_private_title
            }
        )

        fun getDescription(context: Context): String = context.getString(
            when (this) {
                Public -> R.string.share_dialog_privacy_note_for_public_action_description
                Subscribers, Following -> R.string.share_dialog_privacy_note_for_follower_recipients_description
                Groups -> R.string.share_dialog_privacy_note_for_group_recipients_description
                Private -> R.string.share_dialog_privacy_only_me_subtitle
            }
        )

        @DrawableRes
        fun getIconRes() = when (this) {
            Public -> R.drawable.cmn_ic_globe_mercator_filled
            Subscribers, Following -> R.drawable.cmn_ic_users_group_filled
            Groups -> R.drawable.cmn_ic_circle_nodes_filled
            Private -> R.drawable.cmn_ic_lock_filled
        }
    }

    enum class ResultType {
        FenveTixSaveResult, BadgesSaveResult, SetResult, BadgesSetResult
        ;

        /**
         * True for the two badge types, which list Following in place of Subscribers.
         */
        val isBadgesResult: Boolean
            get() = when (this) {
                FenveTixSaveResult -> false
                BadgesSaveResult -> true
                SetResult -> false
                BadgesSetResult -> true
            }
    }

    /**
     * Null when the argument is missing or holds another type; from API 33 the typed
     * getSerializable is used, below it a safe cast.
     */
    private val privacyTypeKey: PrivacyTypeKey?
        get() {
            val bundle = requireArguments()
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("PrivacyTypeKey", PrivacyTypeKey::class.java)
            } else {
                bundle.getSerializable("PrivacyTypeKey") as? PrivacyTypeKey
            }
        }

    /**
     * Throws IllegalStateException with "No state" when the "StateKey" argument is missing or not
     * a ResultType.
     */
    private val resultType: ResultType
        get() {
            val bundle = requireArguments()
            val resultType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("StateKey", ResultType::class.java)
            } else {
                bundle.getSerializable("StateKey") as? ResultType
            }
            return checkNotNull(resultType) { "No state" }
        }

    private class PrivacySaveResultCollector(
        private val fragment: EditPrivacyFragment
    ) : FlowCollector<PrivacyTypeKey?> {
        override suspend fun emit(value: PrivacyTypeKey?) {
            // A null value is skipped, so the sheet stays open until a non-null value arrives.
            if (value == null) return
            fragment.setFragmentResult(
                requestKey = "EditFenveTixPrivacyFragment",
                result = bundleOf("PrivacyTypeKey" to value)
            )
            fragment.dismiss()
        }
    }

    companion object {
        private fun onPrivacyTypeSelected(fragment: EditPrivacyFragment, privacyTypeKey: PrivacyTypeKey) {
            // Picking the level that was passed in dismisses without a result.
            if (fragment.privacyTypeKey != privacyTypeKey) {
                when (fragment.resultType) {
                    ResultType.FenveTixSaveResult,
                    ResultType.BadgesSaveResult -> {
                        // Stays null for BadgesSaveResult, whose save runs without an activity id.
                        var diveActivityId: Long? = null
                        if (fragment.resultType == ResultType.FenveTixSaveResult) {
                            val arguments = fragment.requireArguments()
                            diveActivityId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                // Long::class.javaObjectType is the boxed java.lang.Long, the type
                                // a stored Long is read back as.
                                arguments.getSerializable("DiveActivityIdKey", Long::class.javaObjectType)
                            } else {
                                arguments.getSerializable("DiveActivityIdKey") as? Long
                            }
                            // A dive log can only be saved once its activity id is known
                            if (diveActivityId == null) return
                        }
                        val viewModel = fragment.viewModel
                        // The chosen key is kept on the view model before the save starts.
                        viewModel.privacyTypeKey = privacyTypeKey
                        // Launched in viewModelScope, so the save is not cancelled with the view;
                        // its outcome reaches the fragment through privacyState.
                        viewModel.viewModelScope.launch {
                            PrivacySaveCoroutine(viewModel, diveActivityId, privacyTypeKey).run()
                        }
                    }
                    ResultType.SetResult,
                    ResultType.BadgesSetResult -> {
                        // The Set result types return the level at once, with no save.
                        fragment.setFragmentResult(
                            requestKey = "EditFenveTixPrivacyFragment",
                            result = bundleOf("PrivacyTypeKey" to privacyTypeKey)
                        )
                        fragment.dismiss()
                    }
                }
            } else {
                fragment.dismiss()
            }
        }
    }
}
