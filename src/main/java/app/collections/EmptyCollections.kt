package app.collections

/**
 * The shared empty, read-only set. Java callers take the object itself (INSTANCE); Kotlin callers
 * name it EMPTY_SET or instance.
 */
object EmptyCollections : Set<Any?> by emptySet() {
    @JvmField
    val EMPTY_SET: Set<Any?> = this

    val instance: Set<Any?> get() = this

    override fun equals(other: Any?): Boolean = other is Set<*> && other.isEmpty()

    override fun hashCode(): Int = 0

    override fun toString(): String = "[]"
}
