package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Makes the view holders of one model class for a [ReorderableAdapter]; the delegate's index in
 * the adapter's list is its view type.
 */
interface ItemDelegate {

    /** The model class whose items this delegate shows. */
    fun getModelClass(): Class<*>

    fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, delegate: ItemMover): AccessibleViewHolder
}
