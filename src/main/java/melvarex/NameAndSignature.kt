/*
 * Identifies a method by its owning class's internal name, its name, its parameter string and its
 * return type, and compares by all four.
 */
package melvarex

import kotlin.reflect.jvm.internal.impl.name.Name
internal class NameAndSignature(
    val classInternalName: String,
    val name: Name,
    val parameters: String,
    val returnType: String,
) {
    /**
     * For example, "a/B", "f", "I" and "V" give "a/B.f(I)V".
     */
    val descriptor: String =
        "$classInternalName.${name}($parameters)$returnType"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NameAndSignature) return false

        if (classInternalName != other.classInternalName) return false
        if (name != other.name) return false
        if (parameters != other.parameters) return false
        if (returnType != other.returnType) return false

        return true
    }

    /**
     * Combines the same four fields as equals with multiplier 31, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = classInternalName.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + parameters.hashCode()
        result = 31 * result + returnType.hashCode()
        return result
    }

    override fun toString(): String {
        return "NameAndSignature(classInternalName=$classInternalName, name=$name, parameters=$parameters, returnType=$returnType)"
    }
}
