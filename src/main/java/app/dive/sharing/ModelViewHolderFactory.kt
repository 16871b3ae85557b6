/*
 * Adapter delegate keyed by an integer type. The placeholder type yields placeholder models and
 * rows, and every other value yields selectable-image models and data-bound rows. getModelClass
 * and createViewHolder branch on the same type, so a delegate's model class and its view holder
 * always correspond.
 */
package app.dive.sharing

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.AccessibleViewHolder
import app.adapter.ItemDelegate
import app.adapter.ItemMover
import app.binding.DecodeContext
import app.ui.adapters.ModelViewHolder
import app.ui.adapters.TitleSubtitleRowViewHolder
import com.garmin.android.apps.dive.R
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel

/**
 * Factory for composite adapter to get the correct view holder based on model class.
 */
class ModelViewHolderFactory(
    private val type: Int
) : ItemDelegate {

    override fun getModelClass(): Class<out RecyclerModel?> {
        return when (type) {
            PLACEHOLDER -> ImagePlaceholderModel::class.java
            else -> SelectableImageModel::class.java
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        itemMover: ItemMover
    ): AccessibleViewHolder {
        return when (type) {
            PLACEHOLDER -> {
                // attachToRoot is false because the recycler attaches the row itself, and parent
                // only supplies layout params.
                val view = inflater.inflate(R.layout.an_image_placeholder, parent, false)
                TitleSubtitleRowViewHolder(view, itemMover, 4)
            }
            else -> {
                val binding = DecodeContext.inflate(inflater, parent)
                ModelViewHolder(binding, itemMover)
            }
        }
    }

    companion object {

        val PLACEHOLDER = 0
    }
}
