package visibility

import yf.a0_2
import yf.b0_2
import yf.c0_2
import yf.g0_2

class PackagePrivateVisibility(
    name: String,
    isPublicAPI: Boolean
) : g0_2(name, isPublicAPI) {
    override fun b(): String = "public/*package*/"

    /**
     * The same instance gives 0, a0_2.c or b0_2.c gives 1, and any other visibility gives -1.
     */
    override fun a(visibility: g0_2): Int? = when {
        this === visibility -> 0
        visibility === a0_2.c -> 1
        visibility === b0_2.c -> 1
        else -> -1
    }

    override fun c(): g0_2 = c0_2.c

    companion object {
        @JvmField
        val PACKAGE = PackagePrivateVisibility("package", false)
    }
}
