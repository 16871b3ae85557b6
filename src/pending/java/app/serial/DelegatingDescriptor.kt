/*
 * Wraps another Descriptor under a different serial name. getSerialName returns the wrapper's own
 * name, while the inline flag, kind, annotations, size and every per-element lookup forward to the
 * wrapped descriptor.
 */
package app.serial

import app.helpers.PairingHelper
import rendering.RenderingHelper

class DelegatingDescriptor(
	@JvmField val serialName: String, // use this instead of this.original's serialName to construct descriptor with another name
	@JvmField val original: Descriptor // delegate all other members to this descriptor
) : Descriptor {

	override val isInline: Boolean
		get() = original.isInline

	override fun isActive(): Boolean = original.isActive()
	override fun indexOf(name: String): Int = original.indexOf(name)
	override fun getElement(index: Int): Descriptor = original.getElement(index)

	override val annotations: List<Annotation>
		get() = original.annotations

	override val kind: PairingHelper
		get() = original.kind

	override fun getElementName(index: Int): String = original.getElementName(index)
	override fun getElementAnnotations(index: Int): List<Annotation> = original.getElementAnnotations(index)
	override fun getSerialName(): String = serialName
	override fun isElementOptional(index: Int): Boolean = original.isElementOptional(index)
	override fun size(): Int = original.size()

	/**
	 * Equality needs both the name and the wrapped descriptor to match. So one descriptor wrapped
	 * under two names gives unequal objects, and a wrapper never equals its own unwrapped
	 * original.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is DelegatingDescriptor) return false

		if (serialName != other.serialName) return false
		if (original != other.original) return false

		return true
	}

	/**
	 * Combines the same two fields that equals compares, so equal wrappers always have equal
	 * hashes.
	 */
	override fun hashCode(): Int {
		var result = serialName.hashCode()
		result = 31 * result + original.hashCode()
		return result
	}

	override fun toString(): String = RenderingHelper.describe(this)
}
