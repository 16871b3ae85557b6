/*
 * Shows TestItem rows: each view holder inflates endpoint_list_item and keeps the adapter, so it
 * can fetch its item at bind time, while getItem casts the base adapter's entries to TestItem.
 */
package app.diver.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.adapter.DelegatingListAdapter
import app.adapter.ViewHolderBase
import com.garmin.android.apps.dive.R

class TestItemAdapter(context: Context, diffUtilCallback: DiffUtil.ItemCallback<TestItem>) : DelegatingListAdapter(context, diffUtilCallback) {
    override fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater, viewType: Int): ViewHolderBase {
        val item = inflater.inflate(R.layout.endpoint_list_item, parent, false)
        val clickListener = TestItemViewHolder(this, item)
        return clickListener
    }

    override fun getItem(position: Int): TestItem = super.getItem(position) as TestItem
}
