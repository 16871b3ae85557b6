package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base view holder of the app's list adapters: the adapter hands each holder the position of the
 * item that it shows. Holders that show no data keep the empty bind.
 */
abstract class ViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bind(position: Int) {}
}
