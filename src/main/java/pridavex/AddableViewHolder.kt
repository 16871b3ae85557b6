package pridavex

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Bind only pushes values into these flows, and the composed content updates itself from them.
 */
abstract class AddableViewHolder(containerView: ComposeView) :
    GroupedViewHolder(containerView) {
    val itemState = MutableStateFlow<DiveAddableItem?>(null)
    val expandedState = MutableStateFlow<Boolean>(false)
    val selectableState = MutableStateFlow<Boolean>(false)
    val enabledState = MutableStateFlow<Boolean>(false)

    val readOnlyItem = itemState.asStateFlow()

    /**
     * The content is set once per holder; the cast holds because this constructor stores the
     * ComposeView as owner.
     */
    init {
        (owner as View? as ComposeView).setContent {
            AddableViewHolderContent(this, 1).invoke(currentComposer, 0)
        }
    }

    override fun bind(position: Int) {
        // A position whose item is not a DiveAddableItem is ignored, leaving the previous item's
        // state showing.
        val item = getItem(position) as? DiveAddableItem ?: return
        itemState.value = item
        selectableState.value = isSelectable(item)
        enabledState.value = isEnabled(item)
        expandedState.value = isExpanded(item)
        bindDragHandle(position)
    }

    /**
     * Called at the end of each bind; holders whose rows can be dragged set up the touch handling
     * here.
     */
    open fun bindDragHandle(position: Int) {
    }

    abstract fun isSelectable(item: DiveAddableItem): Boolean
    abstract fun isEnabled(item: DiveAddableItem): Boolean
    abstract fun isExpanded(item: DiveAddableItem): Boolean
    abstract fun getChildItems(item: DiveAddableItem): List<Any>

    @Composable
    abstract fun ContentView()

    abstract fun onResize(z: Int, w: Int)
    abstract fun onItemClick(item: DiveAddableItem)
}
