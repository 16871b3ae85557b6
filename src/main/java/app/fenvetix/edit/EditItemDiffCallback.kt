/*
 * Lets DiffUtil compare edit rows by passing both identity and content checks to each IDiffItem's
 * own comparison methods.
 */
package app.fenvetix.edit

import androidx.recyclerview.widget.DiffUtil
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem

internal class EditItemDiffCallback : DiffUtil.ItemCallback<IDiffItem>() {
	override fun areItemsTheSame(oldItem: IDiffItem, newItem: IDiffItem) = oldItem.isItemTheSameAs(newItem)
	override fun areContentsTheSame(oldItem: IDiffItem, newItem: IDiffItem) = oldItem.areContentsTheSame(newItem)
}
