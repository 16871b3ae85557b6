/*
 * Hosts the review editor in a non-cancelable bottom sheet and turns EditReviewViewModel's UI
 * state into dialogs, popups, a fragment result and dismissal. createContentView binds the layout
 * by hand and installs ReviewContent, which collects uiStateFlow. While a request runs, a blurred
 * loading view covers the editor. An error shows a profanity dialog for HTTP 422 and an error
 * popup otherwise. A result is sent to the caller under the "EditReviewBottomSheetFragment" key,
 * and then the sheet closes.
 */
package com.garmin.android.apps.dive.ui.explore.reviews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import fragment.binding.FragmentBindingObserver
import com.apollographql.apollo.exception.ApolloHttpException
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.baseFragment.BaseBottomSheetFragment
import com.garmin.android.apps.dive.ui.common.LoggedErrorException
import com.garmin.android.apps.dive.ui.common.compose.components.OkDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.reviews.ReviewMapper
import common.isLoading
import app.binding.ComposeConstraintBinding
import app.reviews.EditReviewSheetAction
import app.reviews.EditReviewView
import app.controls.ControlsHelper
import app.ui.compose2.showBlurredLoadingView
import app.dive.helpers.POIReview
import snackbar.SnackbarPosition

class EditReviewBottomSheetFragment : BaseBottomSheetFragment() {
    /**
     * Holds the binding made in createContentView; viewBinding reads it back later, for example to
     * anchor the error popup.
     */
    private val viewBindingProperty = FragmentBindingObserver()

    /**
     * The factory is built by EditReviewSheetAction and cast to ViewModelProvider.Factory;
     * viewModels scopes the view model to this fragment.
     */
    val viewModel: EditReviewViewModel by viewModels(
        factoryProducer = { EditReviewSheetAction(this, 0).invoke() as ViewModelProvider.Factory },
    )

    private val controlsHelper = ControlsHelper(21)

    override fun createContentView(
        inflater: LayoutInflater,
        parent: FrameLayout,
        savedInstanceState: Bundle?,
    ): View {
        // Bound by hand so that a missing child view is reported by its resource name
        val view = layoutInflater.inflate(R.layout.compose_constraint, null, false)
        // missingId follows the lookup in progress, so the exception below names the first child
        // that was not found.
        var missingId = R.id.coordinator
        val coordinator = ViewBindings.findChildViewById<CoordinatorLayout>(view, R.id.coordinator)
        if (coordinator != null) {
            missingId = R.id.compose_view
            val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.compose_view)
            if (composeView != null) {
                val binding = ComposeConstraintBinding(view as ConstraintLayout, coordinator, composeView)
                // With both children found, the binding goes to the observer along with a block
                // that installs ReviewContent in the ComposeView.
                return viewBindingProperty.bind(binding, this) { composeView.setContent { ReviewContent() } }
            }
        }
        // Reached only when a child is missing; for example, if the coordinator exists but the
        // compose view does not, the message carries the resource name of compose_view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @Composable
    fun ReviewContent() {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            val uiState = viewModel.uiStateFlow.collectAsState().value
            // This is keyed on uiState, so each new state resets the flag to whether that state
            // carries an error. It is set false when the dialog is dismissed or the popup is
            // shown.
            val profanityErrorRemember = rememberSaveable(uiState) { mutableStateOf(uiState?.error != null) }

            // A null state, a non-Apollo error or any other code gives false.
            val isProfanityError = (uiState?.error as? ApolloHttpException)?.code() == 422

            // A profanity rejection shows the prohibited-content notice; the blurred loading view
            // below covers a running submit.
            EditReviewView(
                reviewSubmissionRejected = isProfanityError,
                viewModel = viewModel,
                isSubmitting = false,
                onExitClick = { dismiss() },
            )

            // Order matters: loading takes precedence over an error flag, which takes precedence
            // over a result, so at most one branch runs per composition.
            when {
                uiState.isLoading() -> showBlurredLoadingView()
                profanityErrorRemember.value -> {
                    // A non-422 error clears the flag first, so the next recomposition for the
                    // same state skips this branch and the popup is not repeated.
                    if (isProfanityError) {
                        OkDialog(
                            onDismiss = { profanityErrorRemember.value = false },
                            title = stringResource(R.string.PROFANITY_ALERT),
                            message = stringResource(R.string.EDIT_REVIEW_WRITE_REVIEW_PROFANITY_ALERT_TITLE),
                        )
                    } else {
                        // Show normal edit error snack bar
                        profanityErrorRemember.value = false
                        // viewBinding(null) fetches the stored binding without a block, and the
                        // popup anchors on its coordinator.
                        controlsHelper.showPopup(
                            (viewBinding(null) as ComposeConstraintBinding).coordinator,
                            LoggedErrorException(requireContext(), null),
                            SnackbarPosition.Bottom,
                        )
                    }
                }

                // Reached only when the state is not loading and no error flag is set.
                uiState?.result != null -> {
                    val reviewBundle =
                        Bundle().apply {
                            putParcelable(
                                "updatedReviewKey",
                                ReviewMapper.toReviewData(uiState.result),
                            )
                        }
                    setFragmentResult(
                        "EditReviewBottomSheetFragment",
                        reviewBundle,
                    )
                    (activity as? BaseActivity)?.showMessageSnackbar(
                        message = getString(reviewErrorStringIds.random()),
                    )
                    // Dismissal runs inside LaunchedEffect, after composition, rather than
                    // directly in the composable body.
                    LaunchedEffect(Unit) { dismiss() }
                }
            }
        }
    }

    fun viewBinding(block: ((ComposeConstraintBinding) -> Unit)?): ViewBinding =
        viewBindingProperty.getBinding(block) as ComposeConstraintBinding

    companion object {
        @JvmField
        val reviewErrorStringIds = listOf(
            R.string.EDIT_REVIEW_SUBMIT_REVIEW_FAILED_TITLE_1,
            R.string.EDIT_REVIEW_SUBMIT_REVIEW_FAILED_TITLE_2,
            R.string.EDIT_REVIEW_SUBMIT_REVIEW_FAILED_TITLE_3,
            R.string.EDIT_REVIEW_SUBMIT_REVIEW_FAILED_TITLE_4,
            R.string.EDIT_REVIEW_SUBMIT_REVIEW_FAILED_TITLE_5,
            R.string.EDIT_REVIEW_SUBMIT_REVIEW_FAILED_TITLE_6,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.Theme_SubCompanion_BottomSheetDialogTheme)
        // Back presses and outside taps do not close the sheet; it closes through onExitClick or
        // after a result.
        isCancelable = false
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog exists by onViewCreated; the flag makes dismiss() animate the sheet out.
        dialog?.setOnShowListener {
            (it as BottomSheetDialog).dismissWithAnimation = true
        }
    }
}
