package pridavex

import app.chips.DiffItemBase
import app.diffutil.areModelsEqual
import app.diffutil.validateRecyclerModel
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel

/**
 * Has no state, so any two instances are the same item; only the class is compared.
 */
class TypeOnlyRecyclerModel : DiffItemBase(), RecyclerModel {
    override fun isEqualTo(model: RecyclerModel) = areModelsEqual(this, model)

    /**
     * Needs the exact class; subclasses do not match.
     */
    override fun isTheSameAs(other: RecyclerModel) = other.javaClass == TypeOnlyRecyclerModel::class.java

    /**
     * Validates only; the null payload gives a full rebind.
     */
    override fun getChangePayload(model: RecyclerModel): Any? {
        validateRecyclerModel(model)
        return null
    }
}
