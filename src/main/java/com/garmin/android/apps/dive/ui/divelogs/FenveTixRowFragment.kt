/*
 * Hosts a coordinator layout containing a carousel, a dive-log row and a card, and acts as a
 * bottom-sheet host whose callback is built around this fragment. The binding is held in a
 * FragmentBindingObserver. carouselView finds the carousel inside the bound root each time it is
 * read. showPageNumber must be set before onViewCreated to reach the carousel.
 */
package com.garmin.android.apps.dive.ui.divelogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.BottomSheetHost
import com.garmin.android.apps.dive.ui.common.carousel.LegacyCarouselView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.binding.CoordinatorBinding2
import app.dive.callbacks.FenveTixMapController
import app.dive.callbacks.SheetStateCallback
import fragment.binding.FragmentBindingObserver

class FenveTixRowFragment : Fragment(), BottomSheetHost {

    /**
     * Created when the fragment is constructed, so it exists before any view does.
     */
    override val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = SheetStateCallback(this)

    var sheetListener: FenveTixMapController? = null

    val bindingHolder = FragmentBindingObserver()

    /**
     * Null before onCreateView or whenever no binding is held. Each read searches the content view
     * again.
     */
    val carouselView: LegacyCarouselView?
        get() = (bindingHolder.binding as CoordinatorBinding2?)?.content?.findViewById(R.id.magazineCarousel)

    var showPageNumber: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dive_log_row_fragment, null, false)
        val root = view as CoordinatorLayout

        // Looks up a required child view, failing with its resource name when it is missing
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        findRequiredView<LegacyCarouselView>(R.id.magazineCarousel)
        findRequiredView<FenveTixRow>(R.id.dive_log_row_fragment_row)
        findRequiredView<CardView>(R.id.dive_log_row_fragment_card)
        // The coordinator root serves as both root and content, so carouselView searches the whole
        // layout.
        return bindingHolder.bind(CoordinatorBinding2(root, root), this, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This class applies the flag only here. Changing showPageNumber afterwards affects the
        // next view this fragment creates.
        carouselView?.showPageNumberView = showPageNumber
    }
}
