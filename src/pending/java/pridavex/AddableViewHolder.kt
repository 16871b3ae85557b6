package pridavex

import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Bind only pushes values into these flows, and the composed content updates itself from them.
 */
abstract class AddableViewHolder(containerView: ComposeView) :
    GroupedViewHolder(containerView) {
    val itemState = MutableStateFlow<ActivityAction?>(null)
    val expandedState = MutableStateFlow<Boolean>(false)
    val selectableState = MutableStateFlow<Boolean>(false)
    val enabledState = MutableStateFlow<Boolean>(false)

    val readOnlyItem = itemState.asStateFlow()

    /**
     * The content is set once per holder; the cast holds because this constructor stores the
     * ComposeView as owner.
     */
    init {
        (owner as View? as ComposeView).setContent(
            ComposableLambdaKt.composableLambdaInstance(353295453, true, AddableViewHolderContent(this, 1))
        )
    }

    override fun bind(position: Int) {
        // A position whose item is not an ActivityAction is ignored, leaving the previous item's
        // state showing.
        val item = getItem(position) as? ActivityAction ?: return
        itemState.value = item
        selectableState.value = isSelectable(item)
        enabledState.value = isEnabled(item)
        expandedState.value = isExpanded(item)
    }

    abstract fun isSelectable(item: ActivityAction): Boolean
    abstract fun isEnabled(item: ActivityAction): Boolean
    abstract fun isExpanded(item: ActivityAction): Boolean
    abstract fun getChildItems(item: ActivityAction): List<Any>

    abstract fun composeContent(art: Composer)

    abstract fun onResize(z: Int, w: Int)
    abstract fun onItemClick(item: ActivityAction)
}
