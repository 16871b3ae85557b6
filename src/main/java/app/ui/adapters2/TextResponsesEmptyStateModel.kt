/*
 * Models the empty-state row; each default instance gets a random UUID id, so separately created
 * models do not match.
 */
package app.ui.adapters2

import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel
import java.util.UUID

data class TextResponsesEmptyStateModel(val id: String = UUID.randomUUID().toString()) : RecyclerModel {

    override fun isTheSameAs(other: RecyclerModel): Boolean {
        return other is TextResponsesEmptyStateModel && id == other.id
    }
}
