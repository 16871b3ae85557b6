package app.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * The boxing and the members of Compose's value classes in the form that Java can call: the decompiled Java
 * code called the compiler's `box-impl`/`unbox-impl`/`equals-impl0`/... methods, whose names Java cannot write.
 * A Color is its packed 64-bit value and a Dp its float, as in those methods.
 */
object ValueClasses {
    @JvmStatic fun boxColor(value: Long): Any = Color(value.toULong())
    @JvmStatic fun unboxColor(color: Any?): Long = (color as Color).value.toLong()
    @JvmStatic fun colorEquals(a: Long, b: Long): Boolean = a == b
    @JvmStatic fun colorHashCode(value: Long): Int = Color(value.toULong()).hashCode()
    @JvmStatic fun colorToString(value: Long): String = Color(value.toULong()).toString()
    @JvmStatic fun dpEquals(a: Float, b: Float): Boolean = Dp(a) == Dp(b)
    @JvmStatic fun dpHashCode(value: Float): Int = Dp(value).hashCode()
    @JvmStatic fun dpToString(value: Float): String = Dp(value).toString()
}
