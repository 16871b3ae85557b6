/*
 * Lets DiffUtil match rows by endpoint alone, so an item whose status changes counts as the same
 * row with new contents, because the data class equality also compares status.
 */
package app.diver.list

import androidx.recyclerview.widget.DiffUtil

class TestItemDiffCallback :
    DiffUtil.ItemCallback<TestItem>() {
    override fun areItemsTheSame(
        oldItem: TestItem,
        newItem: TestItem
    ): Boolean =
        oldItem.endpoint == newItem.endpoint

    override fun areContentsTheSame(
        oldItem: TestItem,
        newItem: TestItem
    ): Boolean =
        oldItem == newItem
}
