/*
 * Lets DiffUtil compare RecyclerModel items by passing identity, content-equality and
 * change-payload questions to each model's own isTheSameAs, isEqualTo and getChangePayload, so
 * each model type sets its own diff rules.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel

class RecyclerModelDiffCallback : DiffUtil.ItemCallback<RecyclerModel>() {
    override fun areContentsTheSame(oldItem: RecyclerModel, newItem: RecyclerModel) =
        oldItem.isEqualTo(newItem)

    override fun areItemsTheSame(oldItem: RecyclerModel, newItem: RecyclerModel) =
        oldItem.isTheSameAs(newItem)

    override fun getChangePayload(oldItem: RecyclerModel, newItem: RecyclerModel): Any? {
        return oldItem.getChangePayload(newItem)
    }
}
