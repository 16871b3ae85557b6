// Written for TextResponseActiveOptionsActivity: the text header row model that its list builds, which no file held.
package headers

import android.view.View
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel

/**
 * A header row that shows [text]. The id tells rows apart; [paddingSetter], when set, applies the
 * row's padding to its view.
 */
data class HeaderTextModel(val text: String, val id: String = text) : RecyclerModel {
    var paddingSetter: ((View) -> Unit)? = null

    override fun isTheSameAs(other: RecyclerModel): Boolean = other is HeaderTextModel && id == other.id
}
