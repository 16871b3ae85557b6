/*
 * A function object that casts its argument to String?, throwing ClassCastException for any
 * non-string value.
 */
package net.jalvovia

internal object StringIdentity : (Any?) -> String? {
    override fun invoke(value: Any?) = value as String?
}
