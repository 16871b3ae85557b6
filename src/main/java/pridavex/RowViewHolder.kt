/*
 * Binds one of three row layouts chosen by kind: a title header, a data row, or a section header
 * with an optional disclaimer. The binding is made lazily through SwitchingSupplier with a code
 * picked from kind, then reused. Each bind casts it to the layout matching kind before copying the
 * item's text in.
 */
package pridavex

import android.view.View
import app.binding.DataRowBinding
import app.binding.ButtonFrameTextBinding
import app.binding.SectionHeaderBinding
import app.factory.SwitchingSupplier
import app.logs.stats.DataRowItem
import app.logs.stats.SectionHeaderContainer
import views.ViewVisibility

abstract class RowViewHolder(open val rootView: View, val kind: Int) : GroupedViewHolder(rootView) {

    companion object {
        const val HEADER = 0
        const val DATA_ROW = 1
        const val WITH_DISCLAIMER = 2
    }

    /**
     * Built on first access and reused by every later bind; kind cannot change, so neither does
     * the supplier code.
     */
    val rowBinding: Lazy<Any?> =
        lazy(
            SwitchingSupplier(
                this,
                when (kind) {
                    DATA_ROW -> 18
                    WITH_DISCLAIMER -> 19
                    else -> 16
                }
            )
        )

    override fun bind(position: Int) {
        when (kind) {
            HEADER -> {
                val item = getItem(position)
                // An item that is not a HeaderItem leaves the row untouched, while the other kinds
                // throw on a wrong item type.
                val header = item as? HeaderItem
                header?.let {
                    (rowBinding.value as ButtonFrameTextBinding).label.text = it.title
                    ViewVisibility.setVisible((rowBinding.value as ButtonFrameTextBinding).frame, false)
                }
            }

            DATA_ROW -> {
                val item = getItem(position)
                val container = item as? DataRowItem
                    ?: throw IllegalStateException("List item not of type DataRowContainer")
                (rowBinding.value as DataRowBinding).descriptor.text = container.dataDescriptor
                ViewVisibility.setVisible((rowBinding.value as DataRowBinding).expandedValue, container.isExpandedDescription)
                // When isExpandedDescription is true, expandedValue is shown and gets dataValue;
                // when false, it is hidden and value gets dataValue.
                if (container.isExpandedDescription) {
                    (rowBinding.value as DataRowBinding).expandedValue.text = container.dataValue
                } else {
                    (rowBinding.value as DataRowBinding).value.text = container.dataValue
                }
            }

            else -> {
                // WITH_DISCLAIMER rows reach this branch; the item must be a
                // SectionHeaderContainer or bind throws IllegalStateException.
                val item = getItem(position)
                val container = item as? SectionHeaderContainer
                    ?: throw IllegalStateException("List item not of type SectionHeaderContainer")
                (rowBinding.value as SectionHeaderBinding).headerText.text = container.sectionHeader
                // The header action and privacy icon are always hidden for these rows.
                ViewVisibility.setVisible((rowBinding.value as SectionHeaderBinding).headerAction.rootView, false)
                // The disclaimer shows only when disclaimerText is not null.
                ViewVisibility.setVisible((rowBinding.value as SectionHeaderBinding).disclaimer, container.disclaimerText != null)
                (rowBinding.value as SectionHeaderBinding).disclaimer.text = container.disclaimerText
                ViewVisibility.setVisible((rowBinding.value as SectionHeaderBinding).privacyIcon, false)
            }
        }
    }
}
