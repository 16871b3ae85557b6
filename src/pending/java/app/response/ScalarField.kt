/*
 * Describes a response field whose value is a custom scalar: it passes 9 and the shared field
 * details to FieldDescriptor and keeps the scalar type. Equality and the hash add scalarType to
 * the parent's result.
 */
package app.response

import com.garmin.android.apps.dive.type.CustomType

class ScalarField(
    responseName: String,
    fieldName: String,
    arguments: kotlin.collections.Map<String, kotlin.Any?>,
    conditional: Boolean,
    conditionals: List<FieldDescriptorCondition>,
    val scalarType: CustomType,
) : FieldDescriptor(9, responseName, fieldName, arguments, conditional, conditionals) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScalarField) return false
        if (!super.equals(other)) return false

        return scalarType == other.scalarType
    }

    override fun hashCode(): Int {
        return super.hashCode() * 31 + scalarType.hashCode()
    }
}
