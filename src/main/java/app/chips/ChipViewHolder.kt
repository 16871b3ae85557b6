/*
 * Binds one chip by reading its DisplayChip from the adapter and handing the views back to
 * ChipAdapter, so that adapter's open methods do the filling. Mini chips are bound through the
 * title binding, all others through the button binding.
 */
package app.chips

import android.view.View
import app.adapter.ViewHolderBase
import app.binding.FrameButtonBinding
import app.binding.FrameTitleBinding

class ChipViewHolder(
    private val adapter: ChipAdapter,
    private val view: View,
) : ViewHolderBase(view) {
    /**
     * Lazy, so only the binding for the layout that was actually inflated is ever created.
     */
    private val textBinding by lazy { FrameTitleBinding.bind(view) }
    private val buttonBinding by lazy { FrameButtonBinding.bind(view) }

    override fun bind(position: Int) {
        val adapterPos = this.adapter
        val displayChip = adapterPos.getItem(position) as DisplayChip
        // A mini chip sets its text and untinted icon, then returns before buttonBinding is
        // touched.
        if (displayChip.isMini) {
            this.textBinding.titleText.text = (adapterPos.getItem(position) as DisplayChip).text
            adapterPos.applyIcon(
                this.view,
                this.textBinding.titleText,
                position,
                displayChip.drawableResId,
                null as Int?
            )
            return
        }
        val rootFrame = this.buttonBinding.rootFrame
        val actionButton = this.buttonBinding.actionButton
        val drawableResId = displayChip.drawableResId
        val isDisabled = displayChip.isDisabled
        adapterPos.bindButton(rootFrame, actionButton, position, drawableResId, isDisabled)
    }
}
