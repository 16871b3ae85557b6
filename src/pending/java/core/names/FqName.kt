/*
 * Wraps an FqNameUnsafe and caches its parent as an FqName. The parent is built on first request,
 * but child() sets it up front, so going up from a child returns the original instance. Equality
 * compares the wrapped values, and the hash uses the underlying string.
 */
package core.names

class FqName {
    constructor(fqName: String) {
        fqNameUnsafe = FqNameUnsafe(this, fqName)
    }

    constructor(fqName: FqNameUnsafe) {
        this.fqNameUnsafe = fqName
    }

    constructor(fqNameUnsafe: FqNameUnsafe, parentSafe: FqName) {
        this.fqNameUnsafe = fqNameUnsafe
        this.parentCache = parentSafe
    }

    val fqNameUnsafe: FqNameUnsafe

    /**
     * @throws IllegalStateException if this fqName is the root
     */
    fun parent(): FqName =
        parentCache ?: when {
            fqNameUnsafe.isRoot -> throw IllegalStateException("root")
            else -> {
                // When the unsafe form has no parent yet, computeParent is called and the parent
                // is read again.
                val parentUnsafe = fqNameUnsafe.parent() ?: run {
                    if (fqNameUnsafe.isRoot) throw IllegalStateException("root")
                    fqNameUnsafe.computeParent()

                    fqNameUnsafe.parent()!!
                }

                FqName(parentUnsafe).also {
                    parentCache = it
                }
            }
        }

    fun child(name: Name): FqName =
        FqName(this.fqNameUnsafe.child(name), this)

    @Transient
    private var parentCache: FqName? = null

    fun startsWithSegment(segment: Name): Boolean {
        val unsafe = fqNameUnsafe
        if (unsafe.isRoot) return false
        val fqName = unsafe.fqName
        val firstDot = fqName.indexOf('.')
        // For example, "ab.c" with segment "ab" has a first segment of length 2 that matches,
        // while segment "a" fails on length. A root name always gives false.
        val firstSegmentLength = if (firstDot == -1) fqName.length else firstDot
        val segmentName = segment.asString()
        return firstSegmentLength == segmentName.length &&
                unsafe.fqName.regionMatches(0, segmentName, 0, firstSegmentLength)
    }

    override fun equals(other: Any?): Boolean =
        this === other ||
                other is FqName &&
                fqNameUnsafe == other.fqNameUnsafe

    override fun hashCode(): Int =
        fqNameUnsafe.fqName.hashCode()

    override fun toString(): String =
        fqNameUnsafe.toString()

    companion object {
        @JvmStatic
        val ROOT: FqName = FqName("")
    }
}
