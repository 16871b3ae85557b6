/*
 * Base holder with two construction paths. A container view is stored as owner with no binding, or
 * a carousel adapter becomes owner and its binding is kept. The default bind follows the carousel
 * path, wiring both action buttons to the adapter and toggling the photo overlay. getBinding
 * returns the stored binding or binds itemView.
 */
package pridavex

import android.view.View
import app.adapter.ViewBindingProvider
import app.adapter.ViewHolderBase
import app.carousel.CarouselAdapter
import app.carousel.ClickListener
import app.converter.DecodeContext
import views.ViewVisibility
import com.garmin.android.apps.dive.ui.common.PhotoActionsOverlayItem
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem

abstract class GroupedViewHolder : ViewHolderBase, ViewBindingProvider {
    val owner: Any

    /** The binding the carousel constructor was given; null for the container-view holders. */
    private val carouselBinding: DecodeContext?

    constructor(containerView: View) : super(containerView) {
        owner = containerView
        carouselBinding = null
    }

    constructor(adapter: CarouselAdapter, binding: DecodeContext) : super(binding.root) {
        owner = adapter
        carouselBinding = binding
    }

    override fun bind(position: Int) {
        // This cast throws for holders built from a container view, so those subclasses override
        // bind.
        val adapter = owner as CarouselAdapter
        val item = adapter.getItem(position) as IDiffItem
        // The overlay shows only for a PhotoActionsOverlayItem whose flag is true.
        val photoActionsOverlay = if (item is PhotoActionsOverlayItem) item else null

        getBinding().primaryAction.setOnClickListener(ClickListener(adapter, 0))
        getBinding().secondaryAction.setOnClickListener(ClickListener(adapter, 1))
        ViewVisibility.setVisible(getBinding().photoActionsOverlay, photoActionsOverlay?.showPhotoActionsOverlay == true)
    }

    abstract fun getItem(position: Int): IDiffItem

    /** The carousel row's binding; a holder without one binds its row view when asked. */
    override fun getBinding(): DecodeContext = carouselBinding ?: DecodeContext.bind(itemView)
}
