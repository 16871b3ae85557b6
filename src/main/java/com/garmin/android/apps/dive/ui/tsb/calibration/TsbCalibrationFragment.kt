/*
 * Shows the calibration-in-progress screen: a scroll layout hosting TsbCalibrationView, whose step
 * display follows isLoading. The layout is inflated and wrapped in its binding by hand. The
 * activity-scoped view model supplies errors, which are toasted and then handed to the activity's
 * advanceStep. An indented title on the host activity replaces the one set by showStepFragment.
 */
package com.garmin.android.apps.dive.ui.tsb.calibration

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.viewbinding.ViewBindings
import app.ui.compose.DiveTheme
import binding.ViewBindingHolder
import com.garmin.android.apps.dive.R
import app.binding.ScrollComposeBinding
import kotlinx.coroutines.flow.MutableStateFlow
import app.auth4.LiveDataObserver
import app.lifecycle3.UnitConversions
import tsb.calibration.FragmentCalibrationLambda

class TsbCalibrationFragment : Fragment() {

    private val bindingHolder = ViewBindingHolder<ScrollComposeBinding>()
    private val viewBinder: ScrollComposeBinding by bindingHolder
    /**
     * Scoped to the activity, so it is the same instance TsbCalibrationActivity reads and writes.
     */
    internal val viewModel by lazy { ViewModelProvider(requireActivity())[TsbCalibrationViewModel::class.java] }
    /**
     * Starts false and is passed to TsbCalibrationView as showSteps. Any write to it recomposes
     * that view.
     */
    val isLoading = MutableStateFlow(false)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated by hand instead of through a generated inflate method. ScrollComposeBinding is
        // then built from the root and the compose view.
        val view = inflater.inflate(
            R.layout.fragment_tsb_calibration_imu_settle, container, false
        )
        // Works like a generated binding: if the layout lacks composeView, it throws
        // NullPointerException naming the missing id.
        val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.composeView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.composeView)
            )
        // The cast requires the layout's root to be a NestedScrollView, or it throws
        // ClassCastException.
        return bindingHolder.bind(ScrollComposeBinding(view as NestedScrollView, composeView), this, null)
    }

    override fun onResume() {
        super.onResume()
        // A non-null error is toasted, then advanceStep is called. advanceStep acts on whatever
        // step the view model holds at that moment.
        LiveDataObserver.observeFresh(viewModel.errorLiveData, this) {
            if (it != null) {
                Toast.makeText(requireContext(), it.message, Toast.LENGTH_LONG).show()
                (requireActivity() as TsbCalibrationActivity).advanceStep()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adjustedTitle = SpannableString(requireContext().getString(R.string.tsb_calibration_loading_header))
        // The span covers the whole string, so every line of the title is indented by 16 dp. The
        // next line's cast requires the host to be TsbCalibrationActivity.
        adjustedTitle.setSpan(
            LeadingMarginSpan.Standard(UnitConversions.dpToPx(16, requireContext()), 0),
            0, adjustedTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        (activity as TsbCalibrationActivity).title = adjustedTitle
        viewBinder.composeView.run {
            // Ties disposal of the composition to the view tree's lifecycle, which here is the
            // fragment's view lifecycle, rather than to window detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                DiveTheme {
                    // Collects only while the lifecycle is at least STARTED, so updates made while
                    // stopped appear on return.
                    val showSteps by isLoading.collectAsStateWithLifecycle()
                    // Each callback builds a new FragmentCalibrationLambda bound to this fragment,
                    // with its own index, and invokes it.
                    TsbCalibrationView(
                        showSteps,
                        { FragmentCalibrationLambda(this@TsbCalibrationFragment, 1).invoke() },
                        { FragmentCalibrationLambda(this@TsbCalibrationFragment, 2).invoke() }
                    )
                }
            }
        }
    }
}
