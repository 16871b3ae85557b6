/*
 * Predicate over BuoyColorField values, chosen by kind. Kind 0 accepts a descriptor supertype that
 * is a ButtonTextPreview whose argument is an AdapterHolder. Any other kind accepts a supertype
 * that is either an AdapterHolder or a ButtonTextPreview. The two shared instances cover kinds 0
 * and 1.
 */
package app.metadata.filter

import descriptors.AdapterHolder
import descriptors.ButtonTextPreview
import types.BuoyColorField

class MemberFilter(private val kind: Int) : (BuoyColorField) -> Boolean {

    companion object {
        val getterFilter = MemberFilter(0)
        val propertyOrGetterFilter = MemberFilter(1)
    }

    override fun invoke(memberDescriptor: BuoyColorField): Boolean {
        when (kind) {
            0 -> {
                val containingClass = memberDescriptor.descriptor.supertype
                return containingClass != null && containingClass is ButtonTextPreview && containingClass.argument is AdapterHolder
            }

            else -> {
                val containingClass = memberDescriptor.descriptor.supertype

                return containingClass != null && (containingClass is AdapterHolder || containingClass is ButtonTextPreview)
            }
        }
    }
}
