package app.fenvetix.edit

import androidx.recyclerview.widget.DiffUtil

/**
 * Both the identity check and the content check are left to the items themselves.
 */
internal class EditItemDiffCallback : DiffUtil.ItemCallback<ContentType>() {
	override fun areItemsTheSame(oldItem: ContentType, newItem: ContentType) = oldItem.isItemTheSameAs(newItem)
	override fun areContentsTheSame(oldItem: ContentType, newItem: ContentType) = oldItem.areContentsTheSame(newItem)
}
