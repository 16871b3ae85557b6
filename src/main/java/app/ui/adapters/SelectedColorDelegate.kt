/*
 * Creates colour-swatch rows by inflating grid_item_color and wrapping it in a ModelViewHolder of
 * viewType 0. That holder reads context and iconSize from this delegate when binding
 * SelectedColorModel items.
 */
package app.ui.adapters

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.AccessibleViewHolder
import app.adapter.ItemDelegate
import app.adapter.ItemMover
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.logs.details.DiveShareStatsHolder

class SelectedColorDelegate(
    mContext: Context,
    val detailsListener: DiveShareStatsHolder,
) : ItemDelegate {

    val context: Context = mContext

    /**
     * 24dp converted to pixels once, at creation: for example 48 px at density 2. The holder
     * builds the swatch bitmap around this size.
     */
    val iconSize: Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        24f,
        mContext.resources.displayMetrics
    )

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, delegate: ItemMover): AccessibleViewHolder {
        val view = inflater.inflate(R.layout.grid_item_color, parent, false)
        return ModelViewHolder(this, view, delegate)
    }

    override fun getModelClass() = SelectedColorModel::class.java
}
