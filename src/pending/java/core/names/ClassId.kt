/*
 * Identifies a class by its package name, a dotted relative name that includes any outer classes,
 * and a local flag. Outer and nested ids come from taking the parent or child of the relative name
 * while keeping the package and the flag. The string forms use slashes within the package and dots
 * within the relative name, and equality and hashing cover all three fields.
 */
package core.names

import com.bumptech.glide.CommonHelpers

class ClassId {
    val packageFqName: FqName
    val relativeClassName: FqName
    val isLocal: Boolean

    constructor(packageFqName: FqName, relativeClassName: FqName, local: Boolean) {
        this.packageFqName = packageFqName
        this.relativeClassName = relativeClassName
        isLocal = local

        // Read only; the result is not used.
        relativeClassName.fqNameUnsafe.isRoot
    }

    constructor(packageFqName: FqName, topLevelName: Name) :
            this(packageFqName, CommonHelpers.n0(topLevelName), false)

    /**
     * For example, relative "Outer.Inner" has parent "Outer", so it is nested, while "Outer" has
     * the root as parent, so it is not.
     */
    val isNestedClass: Boolean
        get() = !relativeClassName.parent().fqNameUnsafe.isRoot

    val outerClassId: ClassId?
        get() {
            val parent = relativeClassName.parent()
            // A top-level class gives null. Otherwise the package and local flag are carried over
            // to the outer id.
            return if (!parent.fqNameUnsafe.isRoot) ClassId(
                this.packageFqName,
                parent,
                this.isLocal
            ) else null
        }

    val shortClassName: Name
        get() = relativeClassName.fqNameUnsafe.shortName()

    fun createNestedClassId(name: Name): ClassId =
        ClassId(
            packageFqName,
            relativeClassName.child(name),
            isLocal
        )

    fun asString(): String {
        if (packageFqName.fqNameUnsafe.isRoot) {
            // For example, package "a.b" with relative "C.D" gives "a/b/C.D", and a root package
            // gives just "C.D".
            return escapeFqName(relativeClassName)
        }
        return packageFqName.fqNameUnsafe.fqName.replace('.', '/') + "/" + escapeFqName(
            relativeClassName
        )
    }

    /**
     * Joins with a dot instead, so the example above gives "a.b.C.D".
     */
    fun asSingleFqName(): FqName =
        if (packageFqName.fqNameUnsafe.isRoot) relativeClassName
        else FqName(packageFqName.fqNameUnsafe.fqName + "." + relativeClassName.fqNameUnsafe.fqName)

    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other !is ClassId -> false
            packageFqName != other.packageFqName -> false
            relativeClassName != other.relativeClassName -> false
            else -> isLocal == other.isLocal
        }

    /**
     * Hashes the same three fields that equals compares, so equal ids hash alike.
     */
    override fun hashCode(): Int =
        (((packageFqName.hashCode() * 31) + relativeClassName.hashCode()) * 31) + isLocal.hashCode()

    /**
     * A leading "/" marks a root package, so "/C" differs from the plain "C".
     */
    override fun toString(): String =
        if (packageFqName.fqNameUnsafe.isRoot)
            "/${asString()}"
        else
            asString()

    companion object {
        @JvmStatic
        fun escapeFqName(fqName: FqName): String =
            fqName.fqNameUnsafe.fqName.run {
                // A relative name with a slash is wrapped in backticks, so "x/y" becomes "`x/y`"
                // and cannot be read as a package separator.
                if (contains('/')) {
                    "`$this`"
                } else {
                    this
                }
            }
    }
}
