package visibility

import yf.X_2
import yf.a0_2
import yf.b0_2
import yf.c0_2
import yf.g0_2

class ProtectedAndPackageVisibility(
    name: String,
    isPublicAPI: Boolean
) : g0_2(name, isPublicAPI) {
    override fun b(): String = "protected/*protected and package*/"

    /**
     * Matches itself by equality rather than identity, and returns null for X_2.c instead of a
     * number.
     */
    override fun a(visibility: g0_2): Int? = when {
        this == visibility -> 0
        visibility === X_2.c -> null
        visibility === a0_2.c -> 1
        visibility === b0_2.c -> 1
        else -> -1
    }

    override fun c(): g0_2 = c0_2.c

    companion object {
        @JvmField
        val PROTECTED_AND_PACKAGE = ProtectedAndPackageVisibility("protected_and_package", true)
    }
}
