/*
 * A function object over a list, with its behaviour chosen by kind. Kinds 0 to 6 read the item at
 * the given index and return null. Other kinds bind every element, in list order, as a string
 * parameter of the SQLite program passed in.
 */
package wifisettings.ui.compose

import kotlin.jvm.internal.Lambda

/**
 * Shared one-argument lambda over [list]; [kind] selects the behaviour.
 */
class StatementBinder(
    private val list: ArrayList<*>,
    private val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(it: Any?): Any? {
        when (kind) {
            0, 1, 2, 3, 4, 5, 6 -> {
                val index = (it as Number).toInt()
                list[index]
                return null
            }
            else -> {
                val statement = it as androidx.sqlite.db.SupportSQLiteProgram
                var idx = 1

                // Statement parameters are 1-based
                for (element in list) {
                    // Each element must be a String or the cast throws; an empty list binds
                    // nothing.
                    statement.bindString(idx++, element as String)
                }
                return Unit
            }
        }
    }
}
