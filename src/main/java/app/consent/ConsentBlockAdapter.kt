package app.consent

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import app.adapter.DelegatingListAdapter
import app.adapter.ViewHolderBase
import app.clicks.GenericViewHolder
import com.garmin.android.consent.data.api.model.ConsentBodyBlock

/**
 * Lists the copy blocks of a consent text, one text row each; emphasis blocks are styled by the
 * holder.
 */
class ConsentBlockAdapter(
    context: Context,
    blocks: List<ConsentBodyBlock>?,
) : DelegatingListAdapter(context, BlockDiffCallback()) {

    init {
        submitList(blocks)
    }

    override fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater, viewType: Int): ViewHolderBase =
        GenericViewHolder(this, TextView(parent.context), 3)

    private class BlockDiffCallback : DiffUtil.ItemCallback<ConsentBodyBlock>() {
        override fun areItemsTheSame(oldItem: ConsentBodyBlock, newItem: ConsentBodyBlock) = oldItem == newItem

        override fun areContentsTheSame(oldItem: ConsentBodyBlock, newItem: ConsentBodyBlock) = oldItem == newItem
    }
}
