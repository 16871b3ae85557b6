/*
 * Wraps a ClassSupertype as a Typed key whose type is the descriptor's defaultType; equality and
 * hashing both delegate to the descriptor.
 */
package app.descriptor

import declarations.ClassSupertype
import types.ItemValue

class ClassKey(val classDescriptor: ClassSupertype) : Typed {

    override val type: ItemValue get() = classDescriptor.defaultType

    override fun equals(other: Any?): Boolean {
        // A non-ClassKey argument yields null here, which never equals this key's non-null
        // descriptor.
        val otherKey = (other as? ClassKey)
        val otherDescriptor = otherKey?.classDescriptor
        return this.classDescriptor == otherDescriptor
    }

    override fun hashCode(): Int = classDescriptor.hashCode()

    override fun toString(): String {
        return "Class{${classDescriptor.defaultType}}"
    }
}
