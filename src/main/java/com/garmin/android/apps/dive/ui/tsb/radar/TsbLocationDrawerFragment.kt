/*
 * Hosts a diver card as bottom-sheet content, with a sheet callback that does nothing. The
 * fragment talks to its host through two state flows. It reads isDraggable to enable or disable
 * the card, and it writes its own height to stateFlow after every layout.
 */
package com.garmin.android.apps.dive.ui.tsb.radar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import fragment.binding.FragmentBindingObserver
import com.garmin.android.apps.dive.ui.common.BottomSheetHost
import com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbDiverCard
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.binding.DiverCardBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.orientation.BottomSheetNoOpCallback

class TsbLocationDrawerFragment : Fragment(), BottomSheetHost {
    private val viewBindingHelper: FragmentBindingObserver =
        FragmentBindingObserver()

    override val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = BottomSheetNoOpCallback()

    /**
     * Public so other code can set it. A value of 0 enables the diver card and any other value
     * disables it, applied while the view is at least STARTED.
     */
    val isDraggable = MutableStateFlow(0)

    /**
     * The drawer content's height in pixels, set on each layout; the stats screen sizes its
     * half-expanded drawer from it.
     */
    val stateFlow = MutableStateFlow(0)

    /**
     * Is null whenever the helper holds no binding, so callers must handle a missing card.
     */
    val diverCard: TsbDiverCard?
        get() = (viewBindingHelper.binding as DiverCardBinding?)?.diverCard

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DiverCardBinding.inflate(inflater, container, false)
        return viewBindingHelper.bind(binding, this, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every layout pass. Because StateFlow ignores a value equal to the current one,
        // collectors are notified only when the height changes.
        view.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ -> stateFlow.value = v.height }

        val viewLifecycleOwner = viewLifecycleOwner
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again when it returns.
            // Since StateFlow replays its current value, the card's enabled state is reapplied
            // each time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                isDraggable.collect { state ->
                    diverCard?.isEnabled = state == 0
                }
            }
        }
    }
}
