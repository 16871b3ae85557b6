/*
 * Builds the row view for DiverConfig items: an inline text field in title mode with fixed colors.
 * The view is wrapped in a TransmitterViewHolder that keeps a reference back to this delegate, so
 * row callbacks can reach it.
 */
package app.transmitters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.adapter.AccessibleViewHolder
import app.adapter.ItemDelegate
import app.adapter.ItemMover
import app.inlinefield.InlineTextFieldMode
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.tsb.dto.DiverConfig
import com.garmin.android.apps.dive.ui.common.ClearSemanticsSetter

class TransmitterDelegate(
    val interactionHandler: TransmitterListener
): ItemDelegate {

    override fun getModelClass(): Class<*> {
        return DiverConfig::class.java
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        delegate: ItemMover
    ): AccessibleViewHolder {
        val context = parent.context

        // The title uses the same color whether or not the field is being edited; only the
        // non-editing value color is set separately.
        val view = ClearSemanticsSetter(InlineTextFieldMode.Title, context, null, 0)
        view.nonEditingTitleColor = ContextCompat.getColor(context, R.color.brightBlueNew)
        view.editingTitleColor = ContextCompat.getColor(context, R.color.brightBlueNew)
        view.nonEditingValueColor = ContextCompat.getColor(context, R.color.dive_inline_field_non_editing_value_color)

        return TransmitterViewHolder(this, view, delegate)
    }
}
