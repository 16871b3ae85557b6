/*
 * Adapter for device records that diffs through the supplied item callback and builds each row as
 * a title-and-subtitle view inside a generic holder.
 */
package app.diagnostic.support

import app.adapter.DelegatingListAdapter
import app.adapter.ViewHolderBase
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import app.clicks.GenericViewHolder

class DeviceListAdapter(context: Context, callback: DiffUtil.ItemCallback<DeviceRecord>) :
    DelegatingListAdapter(context, callback) {

    override fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater, viewType: Int): ViewHolderBase {
        // The view type is ignored, so every row gets the same layout.
        return GenericViewHolder(this, TitleSubtitleRow(parent.context), 2)
    }
}
