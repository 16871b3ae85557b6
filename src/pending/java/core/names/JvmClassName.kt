/*
 * Pairs a package name with a relative name. toString turns the dots in the package into slashes
 * and appends "/" and the name, so package "a.b" with name "C" gives "a/b/C". Equality and the
 * hash cover both fields.
 */
package core.names

import com.bumptech.glide.CommonHelpers

class JvmClassName(val packageName: FqName, val relativeName: Name) {

    override fun equals(other: Any?): Boolean =
        this === other ||
                other is JvmClassName &&
                packageName == other.packageName &&
                relativeName == other.relativeName

    override fun hashCode(): Int =
        (packageName.hashCode() + 527) * 961 + relativeName.hashCode()

    override fun toString(): String =
        "${packageName.fqNameUnsafe.fqName.replace('.', '/')}/$relativeName"

    companion object {
        // Built once when the class is loaded.
        private val reservedPackageName: FqName = CommonHelpers.n0(NameConstants.RESERVED)
    }
}
