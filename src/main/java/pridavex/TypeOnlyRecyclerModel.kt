/*
 * A stateless list model whose identity is its class alone: every TypeOnlyRecyclerModel is the
 * same item as any other instance.
 */
package pridavex

import app.chips.DiffItemBase
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel

class TypeOnlyRecyclerModel : DiffItemBase(), RecyclerModel {
    override fun isEqualTo(model: RecyclerModel) = this == model

    override fun isTheSameAs(other: RecyclerModel) = other.javaClass == TypeOnlyRecyclerModel::class.java

    /**
     * The null payload gives a full rebind.
     */
    override fun getChangePayload(model: RecyclerModel): Any? = null
}
