/*
 * Pairs width and height resolvers; DEFAULT uses FallbackSizeResolver for both, and toString
 * prints under the name Size.
 */
package app.size

data class Size2(
    val width: SizeResolver,
    val height: SizeResolver,
) {
    companion object {
        val DEFAULT = Size2(
            width = FallbackSizeResolver,
            height = FallbackSizeResolver
        )
    }

    override fun toString() =
        "Size(width=${width}, height=${height})"
}
